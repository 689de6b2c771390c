/*
 * Handles a tap on a push notification. It reads the payload, extracts a message id and an action,
 * opens a screen and then finishes itself. onCreate loads the private "common_thing" preferences
 * before calling handleOpenClick, which uses them to remember the last message id it handled, so a
 * repeated id only opens MainActivity with an empty action. The route taken depends on whether
 * MainActivity.isHas is null and whether UserUtils returns a user id. Every path finishes this
 * activity, and paths that pass the duplicate check report the click to JPush.
 */
package com.galvovex.hsdt.push;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.galvovex.hsdt.MainActivity;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.view.MyMsgActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UserUtils;

public class PushLauncherActivity extends Activity {
	private static final String TAG = "PushLauncherActivity";
	private static final String KEY_MSGID = "msg_id";
	private static final String KEY_WHICH_PUSH_SDK = "rom_type";
	private static final String KEY_TITLE = "n_title";
	private static final String KEY_CONTENT = "n_content";
	private static final String KEY_EXTRAS = "n_extras";
	SharedPreferences sharedPreferences;
	String action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be loaded before handleOpenClick, which reads and writes "isMsgId" through this
		// field.
		sharedPreferences = getSharedPreferences("common_thing",MODE_PRIVATE);
		setContentView(R.layout.layout_launcher);
		handleOpenClick();
	}

	private void handleOpenClick() {
		Log.d(TAG, "用户点击打开了通知");
		// 自定义打开的界面
		String message = null;
		// The intent's data URI string is tried first; only when it is empty is the
		// "JMessageExtra" extra used.
		if (getIntent().getData() != null) {
			message = getIntent().getData().toString();
		}
		if (TextUtils.isEmpty(message) && getIntent().getExtras() != null) {
			message = getIntent().getExtras().getString("JMessageExtra");
		}
		Log.w(TAG, "msg content is " + message);
		// With no payload there is nothing to parse, so MainActivity opens with an empty action
		// and the click is not reported.
		if (TextUtils.isEmpty(message)) {
			Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("action","");
			intent1.putExtras(bundle);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
			return;
		}
		//解析message
		try {
			String JSon = message;
			JSONObject object = JSONObject.parseObject(JSon,JSONObject.class);
			String msg_id = object.getString(KEY_MSGID);
			// The channel code is narrowed to a byte and passed as is to reportNotificationOpened
			// at the end; getPushSDKName maps the same codes to names.
			byte rom_type = (byte) object.getIntValue(KEY_WHICH_PUSH_SDK);
			object.getString(KEY_TITLE);
			object.getString(KEY_CONTENT);
			String extras = object.getString(KEY_EXTRAS);
			StringBuilder sb = new StringBuilder();
			sb.append("extras:"+extras);
			LoggerUtils.d(sb.toString());
			// Null, blank or "{}" extras give an empty action. Otherwise the "action" key is read,
			// so {"action":"msg"} gives "msg", while {"station":"A"} gives "" because a missing
			// key becomes an empty string.
			if (extras == null || extras.trim().equals("") || extras.trim().equals("{}")){
				action = "";
			}else {
				JSONObject extrasjson = JSONObject.parseObject(extras,JSONObject.class);
				if (extrasjson==null||extrasjson.isEmpty()){
					action = "";
				}else {
					action = extrasjson.getString("action");
					LoggerUtils.d("action extras:"+action);
					if (action==null){
						action = "";
					}
				}
			}

			// Both branches run the same duplicate check. After it, the null branch always starts
			// MainActivity; the other branch opens a screen only for the "msg" action and
			// otherwise just finishes.
			if(MainActivity.isHas==null){
				//判断oldId跟newdId 是否相同   为了防止出现重复的推送
				String oldMsgId = sharedPreferences.getString("isMsgId","0");
				LoggerUtils.d("oldMsgId："+oldMsgId+"  newMsgId: "+msg_id);
				if (msg_id.equals(oldMsgId)){
					Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("action","");
					intent1.putExtras(bundle);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
					finish();
					return;
				}
				// commit writes synchronously, so the id is stored before any activity is started.
				sharedPreferences.edit().putString("isMsgId",msg_id).commit();//保存消息ID
				if (!UserUtils.getUserId().equals("")){
					if(action.equals("")){
						Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("action","");
						intent1.putExtras(bundle);
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent1);
						finish();
					}else {
						if (!UserUtils.getUserId().equals("")){
							Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("action",action);
							// 进出站推送带的站点、票价、时间等字段一并交给 MainActivity
							JSONObject carried = JSONObject.parseObject(extras,JSONObject.class);
							// Each value goes through getString, so nested objects reach
							// MainActivity as their JSON text; the "action" key is written again
							// with the value already read.
							for (String key : carried.keySet()) {
								bundle.putString(key, carried.getString(key));
							}
							intent1.putExtras(bundle);
							intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent1);
							finish();
						}else {
							Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
							intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent1);
							finish();
						}
					}
				}else {
					// Without a user id, MainActivity opens with no bundle, so it receives no
					// action extra.
					Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
					finish();
				}
				}else{
				String oldMsgId = sharedPreferences.getString("isMsgId","0");
				LoggerUtils.d("oldMsgId："+oldMsgId+"  newMsgId: "+msg_id);
				if (msg_id.equals(oldMsgId)){
					Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("action","");
					intent1.putExtras(bundle);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
					finish();
					return;
				}
				sharedPreferences.edit().putString("isMsgId",msg_id).commit();//保存消息ID
				if (!UserUtils.getUserId().equals("")){
					if (action !=null){
						if(action.equals("")){
							finish();
						}else if(action.equals("msg")){
							// The message list opens after 500 ms on this thread's looper, while
							// the click is reported at once, before the delayed start runs.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									Intent i = new Intent(PushLauncherActivity.this, MyMsgActivity.class);
									Bundle bundle = new Bundle();
									i.putExtras(bundle);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
									finish();
								}
							},500);
						}else {
							finish();
						}
					}else {
						finish();
					}

				}else {
					finish();
				}
			}

			// 上报点击的消息
			JPushInterface.reportNotificationOpened(this, msg_id, rom_type);
		}catch(Exception e){
			// Any exception from parsing or the branches above lands here. MainActivity opens
			// with an empty action and the click is not reported.
			Log.w(TAG, "parse notification error");
			Intent intent1 = new Intent(PushLauncherActivity.this, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("action","");
			intent1.putExtras(bundle);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
		}

	}

	/**
	 * Maps a channel code to a lower-case channel name. Code 0, codes 6 and 7, and any other
	 * unlisted code all give "jpush".
	 */
	private String getPushSDKName(byte rom_type){
		String name;
		switch (rom_type){
			case 0:
				name = "jpush";
				break;
			case 1:
				name = "xiaomi";
				break;
			case 2:
				name = "huawei";
				break;
			case 3:
				name = "meizu";
				break;
			case 4:
				name = "oppo";
				break;
			case 5:
				name = "vivo";
				break;
			case 8:
				name = "fcm";
				break;
			default:
				name = "jpush";
		}
		return name;
	}
}
