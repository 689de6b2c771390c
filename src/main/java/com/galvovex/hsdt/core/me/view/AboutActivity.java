/*
 * Shows an About screen whose rows either dial a fixed service number or copy a social-media
 * handle to the clipboard with a toast. A dial row first stores its number in callNunber and then
 * checks the CALL_PHONE permission. If the permission is granted, the call is placed half a second
 * later. Otherwise a runtime request is made, and the call is placed from
 * onRequestPermissionsResult once it is granted. The presenter-facing view methods return null or
 * do nothing.
 */
package com.galvovex.hsdt.core.me.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.contract.GongGaoMsgContract;
import com.galvovex.hsdt.core.me.presenter.GongGaoMsgPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity<GongGaoMsgPresenter> implements GongGaoMsgContract.View {
    /**
     * Number chosen by the last dial row; it is set before the permission check because the
     * delayed call, possibly after the permission dialog, reads it later.
     */
    String callNunber;
    /**
     * Bound to the main looper so the delayed runnables start activities and show toasts on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("关于我们");
        // Registers one click handler for back, the three dial rows and the two copy rows; onClick
        // tells them apart by view id.
        setOnClickListener(null, R.id.liner_back, R.id.lin_about_swhz, R.id.lin_about_kfdh, R.id.lin_about_cjr, R.id.lin_about_wxgzh, R.id.lin_about_dyzh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.lin_about_swhz:
                callNunber = "0000-1000001";
                // Each dial row passes true, so the dial branch of openOrGet runs from every one
                // of them.
                checkForOpenOrGet(true);
                break;
            case R.id.lin_about_kfdh:
                callNunber = "0000-1000002";
                checkForOpenOrGet(true);
                break;
            case R.id.lin_about_cjr:
                callNunber = "0000-1000003";
                checkForOpenOrGet(true);
                break;
            case R.id.lin_about_wxgzh:
                // Copy rows only fill the clipboard and tell the user where to paste; nothing is
                // launched.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, " 示例交通"));
                Toast.makeText(this, "微信公众号已复制到剪切板，请您前往微信搜索关注", Toast.LENGTH_LONG).show();
                break;
            case R.id.lin_about_dyzh:
                ClipboardManager cms = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cms.setPrimaryClip(ClipData.newPlainText(null, "6.9 jp:/ 【示例交通的个人主页】长按复制此条消息，长按复制打开抖音搜索，查看TA的更多作品##EXAMPLE0000##[抖音口令]"));
                Toast.makeText(this, "抖音号已复制到剪切板，请您前往抖音搜索关注", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public Context getContxet() {
        return mContext;
    }

    @Override
    public RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper() {
        return null;
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onLoadSuccess() {

    }

    //判断权限有没有获取,有打开，没有获取权限
    public static final int STORAGE_AND_CAMERA_PERMISSIONS = 2;
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code only
     * reaches super.
     */
    public static final int CALL_PHONE_PERMISSIONS = 12001;


    private void checkForOpenOrGet(boolean isOpenFeedback) {
        // Without the permission, only a request is made here and the dial happens later in
        // onRequestPermissionsResult; with it, the dial is posted right away.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSIONS);
        } else {
            openOrGet(isOpenFeedback);
        }
    }


    private void openOrGet(final boolean isOpenFeedback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpenFeedback) {
                    Uri data = Uri.parse("tel:" + callNunber);

                    // Permission is checked again inside the runnable because ACTION_CALL needs it
                    // when the activity starts; if it is missing, the user is sent to system
                    // settings instead of dialing.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //请到设置中打开电话权限
                        Toast.makeText(mActivity, "请到设置中打开电话权限", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        }, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE_PERMISSIONS: {
                // An empty grant array, as when the request is interrupted, counts as a denial and
                // only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Uri data = Uri.parse("tel:" + callNunber);

                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                //请到设置中打开电话权限
                                Toast.makeText(mActivity, "请到设置中打开电话权限", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }, 500);

                } else {
                    ToastUtils.show("拨打电话权限未打开");
                }
            }
                break;

        }
        // Passed to the base class for every request code, after the dial case has been handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
