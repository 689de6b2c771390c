/*
 * Runs the system-permission management screen: each row opens a system settings page, and the
 * status texts are refreshed every time the activity resumes. The location, storage, camera and
 * recording rows all go through PermissionUtil.gotoPermission. The push row opens the app's
 * notification settings and falls back to the app details page if that launch throws. Because the
 * checks are done in onResume rather than initView, a change the user makes in system settings
 * shows as soon as they come back. The SettingContract.View callbacks are empty except onYanLoad,
 * which shows a progress dialog.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;
import com.galvovex.hsdt.core.me.contract.SettingContract;
import com.galvovex.hsdt.core.me.presenter.SettingPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.PermissionUtil;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@ContentView(R.layout.activity_quanxian)
public class QuanXianActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    /**
     * This field is reassigned on every onResume before the permission checks use it.
     */
    PackageManager pm;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("系统权限管理");
        setOnClickListener(null, R.id.liner_back,
                R.id.linear_qx_locaiton,
                R.id.linear_qx_wenjian,
                R.id.linear_qx_xiangji,
                R.id.linear_qx_luyin,
                R.id.linear_qx_push);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.linear_qx_locaiton:
                // The four permission rows all call the same helper, so no row opens a page
                // specific to its own permission.
                PermissionUtil.gotoPermission(mContext);
                break;
            case R.id.linear_qx_wenjian:
                PermissionUtil.gotoPermission(mContext);
                break;
            case R.id.linear_qx_xiangji:
                PermissionUtil.gotoPermission(mContext);
                break;
            case R.id.linear_qx_luyin:
                PermissionUtil.gotoPermission(mContext);
                break;
            case R.id.linear_qx_push:
                pushIsEnable();
                break;

        }
    }


    /**
     * First tries the per-app notification settings screen. It passes the package and uid both as
     * the standard Settings extras and under the "app_package" and "app_uid" keys.
     */
    public void pushIsEnable() {
        try {
            //跳转到本应用的通知设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            //出现异常则跳转到应用设置界面
            Intent intent = new Intent();

            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app, built
            // here from this app's own package name.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        //权限管理器
        pm = getPackageManager();
        //确认写入存储卡的权限
        boolean permission = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.galvovex.hsdt") == PackageManager.PERMISSION_GRANTED);
        // All four permission rows follow the same pattern: granted shows "allowed, go change",
        // anything else shows "not yet allowed, go set".
        if (permission) {
            setText(R.id.tx_qx_wenjian, "已允许，去修改");
        } else {
            setText(R.id.tx_qx_wenjian, "暂未允许，去设置");
        }

        //判断是否允许了位置权限
        boolean permission1 = (pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", "com.galvovex.hsdt") == PackageManager.PERMISSION_GRANTED);
        // Logs only the location result; the other checks are not logged.
        LoggerUtils.d(permission1+"");
        if (permission1) {
            setText(R.id.tx_qx_locaiton, "已允许，去修改");
        } else {
            setText(R.id.tx_qx_locaiton, "暂未允许，去设置");
        }


        //判断是否允许相机权限
        boolean permission2 = (pm.checkPermission("android.permission.CAMERA", "com.galvovex.hsdt") == PackageManager.PERMISSION_GRANTED);
        if (permission2) {
            setText(R.id.tx_qx_xiangji, "已允许，去修改");
        } else {
            setText(R.id.tx_qx_xiangji, "暂未允许，去设置");
        }

        //判断是否允许录音权限
        boolean permission3 = (pm.checkPermission("android.permission.RECORD_AUDIO", "com.galvovex.hsdt") == PackageManager.PERMISSION_GRANTED);
        if (permission3) {
            setText(R.id.tx_qx_luyin, "已允许，去修改");
        } else {
            setText(R.id.tx_qx_luyin, "暂未允许，去设置");
        }

        //判断是否允许通知权限
        boolean permission4 = areNotificationsEnabled(mContext);
        if (permission4) {
            setText(R.id.tx_qx_push, "已允许，去修改");
        } else {
            setText(R.id.tx_qx_push, "暂未允许，去设置");
        }

    }


    /**
     * 判断是否开启了通知权限
     */
    public  boolean areNotificationsEnabled(Context context) {
        // On API 26 and above, this returns false if notifications are off for the whole app or if
        // any single channel has IMPORTANCE_NONE. For example, three channels with one blocked
        // gives false. With no channels the loop does nothing and the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上还要检查每个通知渠道是否被关闭
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                int importance = channel.getImportance();
                if (importance == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }

            return true;
        } else {//8.0以下直接利用NotificationManagerCompat判断通知权限
            // Below API 26 there are no channels, so the app-level compat check is the whole
            // answer.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onUpdateSuccess(QueryVersionBean bean) {

    }

    @Override
    public void onUpdateFailed(String reason) {

    }

    @Override
    public void onYanLoad() {
        // Only this callback does anything; it shows a "requesting" progress dialog.
        UtilsComm.showProgressDialog("请求中...", mContext);
    }

    @Override
    public void onYaSuccess() {

    }

    @Override
    public void onYaFailed(String reason) {

    }

    @Override
    public void onYaPaySuccess() {

    }


}
