package com.galvovex.hsdt.uitl;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.hsdt.R;

import java.io.UnsupportedEncodingException;

public class UtilsCommOrigin {

    private static MaterialDialog mProgressDialog;

    public static String common_weburl = "";
    //推送消息id
    public static String pushActivityId = "-1";

    public static void setWindowBrightness(Activity mActivity, float brightness) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0到1,调整亮度暗到全亮
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        // getActiveNetwork() only exists from API 23, so older devices use the NetworkInfo check.
        if (Build.VERSION.SDK_INT < 23) {
            return isNetworkAvailable(context);
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 23) {
                NetworkCapabilities networkCapabilities =
                        manager.getNetworkCapabilities(manager.getActiveNetwork());
                // No active network yields null capabilities, which reads as offline.
                if (networkCapabilities == null) {
                    return false;
                }
                // This only says the network claims internet access, not that a server is
                // reachable.
                isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            return isNetUsable;
        }
    }

    public static boolean isNetUseful() {
        Runtime runtime = Runtime.getRuntime();
        Process localProcess = null;
        try {
            // Blocks the calling thread for up to about one second; exit status 0 means a reply
            // arrived.
            localProcess = runtime.exec("ping -c 1 -w 1 www.baidu.com");
            int status = localProcess.waitFor();
            if (status == 0)
                return true;
            else
                return false;
        } catch (Exception exception1) {
            // Failing to start ping, or being interrupted while waiting, reads as no network.
            return false;
        } finally {
            if (localProcess != null) {
                localProcess.destroy();
            }
            runtime.gc();
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getCurTimeString() {

        // Seconds since the epoch, zero-padded to ten digits, e.g. 5 becomes "0000000005".
        final String formatstr = "%010d";

        String strtime = String.format(formatstr, (System.currentTimeMillis() / 1000));

        return strtime;
    }

    public static void showProgressDialog(String titleStr, Context mActivity) {
        // Only one progress dialog is tracked, so showing a new one first dismisses the old one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // The back key cannot close this spinner, so dismissProgressDialog() must be called.
        mProgressDialog = new MaterialDialog.Builder(mActivity)
                .progress(true, 100).title(titleStr)
                .cancelable(false)
                .content("加载中,请稍候")
                .contentColor(ContextCompat.getColor(mActivity, R.color.dark_color))
                .titleColor(ContextCompat.getColor(mActivity, R.color.dark_color))
                .show();
    }

    public static void showProgressDialogNotitle(Context mActivity) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // Transparent background with white text; the user can cancel it.
        mProgressDialog = new MaterialDialog.Builder(mActivity)
                .backgroundColor(ContextCompat.getColor(mActivity, R.color.transparent))
                .contentColor(ContextCompat.getColor(mActivity, R.color.white))
                .titleColor(ContextCompat.getColor(mActivity, R.color.white))
                .cancelable(true)
                .content("加载中,请稍候")
                .show();
    }

    public static void showProgressNotCancelDialog(String titleStr,
                                                   Context mActivity) {
        // This dialog can be cancelled by the user.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        mProgressDialog = new MaterialDialog.Builder(mActivity)
                .progress(true, 100).title(titleStr)
                .cancelable(true)
                .content("请稍候……")
                .contentColor(ContextCompat.getColor(mActivity, R.color.dark_color))
                .titleColor(ContextCompat.getColor(mActivity, R.color.dark_color))
                .show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // Clearing the reference even when it is not showing drops the held Context and skips a
        // needless dismiss later.
        mProgressDialog = null;
    }

    public static String byteArrayToStr(byte[] byteArray) throws UnsupportedEncodingException {
        if (byteArray == null) {
            return null;
        }
        // ISO-8859-1 maps each byte to the char of the same value (0 to 255), so any input decodes
        // and converts back unchanged.
        return new String(byteArray, "ISO-8859-1");
    }

    /**
     * 读取飞行模式(航空模式)的状态。
     *
     * @param context 上下文
     * @return true: 开启，false: 关闭
     */
    public static boolean IsAirModeOn(Context context) {
        //获取ContentResolver
        ContentResolver cr = context.getContentResolver();
        // A missing setting reads as 0, meaning off.
        return Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }


}
