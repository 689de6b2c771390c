/*
 * Routes the push SDK's broadcasts by their action. A custom message is forwarded as a local
 * broadcast to MainActivity only while that activity is in the foreground. An opened notification
 * starts PushLauncherActivity with its fields packed into one JSON string. Other actions are
 * ignored.
 */
package com.galvovex.hsdt.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.galvovex.hsdt.ExampleUtil;
import com.galvovex.hsdt.MainActivity;

/**
 * 极光推送接收器（推送 SDK 发来的广播）：
 * 自定义消息 → 应用在前台时把附加字段交给 MainActivity（MESSAGE_RECEIVED_ACTION / KEY_EXTRAS，
 * action 为 intostation / outstation 时打开进站 / 出站页面）；
 * 用户点击通知 → PushLauncherActivity（JMessageExtra：msg_id、rom_type、n_title、n_content、n_extras）。
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// An intent without extras has nothing to forward, so it is dropped before its action is
		// checked.
		if (bundle == null) {
			return;
		}
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			JSONObject message = new JSONObject();
			message.put("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
			message.put("rom_type", 0);
			message.put("n_title", bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
			message.put("n_content", bundle.getString(JPushInterface.EXTRA_ALERT));
			message.put("n_extras", bundle.getString(JPushInterface.EXTRA_EXTRA));
			Intent i = new Intent(context, PushLauncherActivity.class);
			i.putExtra("JMessageExtra", message.toJSONString());
			// NEW_TASK is required because a receiver's context is not an Activity. CLEAR_TOP
			// removes activities above an existing PushLauncherActivity instead of stacking
			// another copy.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}

	//send msg to MainActivity
	private void processCustomMessage(Context context, Bundle bundle) {
		// While MainActivity is not in the foreground the message is dropped, not queued.
		if (MainActivity.isForeground) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
			msgIntent.putExtra(MainActivity.KEY_MESSAGE, message);
			if (!ExampleUtil.isEmpty(extras)) {
				try {
					JSONObject extraJson = JSONObject.parseObject(extras);
					// Extras are attached only when they parse to a non-empty JSON object. Text
					// that is not JSON is logged, and the message still goes out without
					// KEY_EXTRAS.
					if (extraJson != null && extraJson.size() > 0) {
						msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
					}
				} catch (Exception e) {
					Log.w(TAG, "extras is not json: " + extras);
				}
			}
			// The local broadcast is delivered only inside this process.
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}
}
