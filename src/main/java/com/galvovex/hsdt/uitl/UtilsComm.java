/*
 * Static helpers shared across screens: network checks, one app-wide progress dialog, brightness
 * and keyboard control, password visibility toggling, MD5 hashing, asset reading, and date and
 * timestamp formatting. Most methods stand alone. The shared state is mProgressDialog, which every
 * show method dismisses and replaces so only one dialog exists at a time, and lastClickTime, which
 * only isDoubleClick reads and updates. Callers pair a show method with dismissProgressDialog,
 * which clears the reference. The date helpers build a new SimpleDateFormat on every call instead
 * of sharing one.
 */
package com.galvovex.hsdt.uitl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.hsdt.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsComm {

    private static MaterialDialog mProgressDialog;

    public static String common_weburl = "";
    //推送消息id
    public static String pushActivityId = "-1";

    /**
     * 3DES (DESede) key for ID-card numbers (TestDemo.encryptMode/decryptMode). A plain 24-byte
     * key of this build; the server stand-in must use the same bytes.
     */
    public static final byte[] YLkeyBytes = "hsdt-idcard-3des-key-024".getBytes();

    /**
     * Time in milliseconds of the last click isDoubleClick accepted; it starts at 0, so the first
     * call is never treated as a double click.
     */
    private static long lastClickTime;

    public static void setWindowBrightness(Activity mActivity, float brightness) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0到1,调整亮度暗到全亮
        lp.screenBrightness = brightness;
        // The new brightness takes effect only once the attributes are set back on the window, and
        // it applies to this activity's window alone, not to the system brightness setting.
        window.setAttributes(lp);
    }

    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        // getActiveNetwork and NetworkCapabilities need Android 6.0 (API 23), so older devices
        // fall back to the NetworkInfo check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return isNetworkAvailable(context);
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities =
                        manager.getNetworkCapabilities(manager.getActiveNetwork());
                // With no active network, getNetworkCapabilities gives null, which counts as
                // unusable.
                if (networkCapabilities == null) {
                    return false;
                }
                // NET_CAPABILITY_INTERNET means the network claims internet access; it does not
                // prove a host is reachable, which is what isNetUseful tests by pinging.
                isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            return isNetUsable;
        }
    }

    public static boolean isNetUseful() {
        Runtime runtime = Runtime.getRuntime();
        Process localProcess = null;
        try {
            // Sends one ping with a one-second deadline (-c 1 -w 1); waitFor blocks the calling
            // thread until ping exits.
            localProcess = runtime.exec("ping -c 1 -w 1 www.baidu.com");
            int status = localProcess.waitFor();
            // Exit status 0 means a reply arrived; any other status, or an exception such as the
            // command failing to start, gives false.
            if (status == 0)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            // The finally block runs on every path, so the child process is destroyed even after
            // an exception.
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
            // A network that is present but not yet connected, such as one still connecting, gives
            // false.
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getCurTimeString() {

        final String formatstr = "%010d";

        // Gives whole seconds since the epoch, zero-padded to at least ten digits; e.g. 5000 ms
        // gives "0000000005".
        String strtime = String.format(formatstr, (System.currentTimeMillis() / 1000));

        return strtime;
    }

    public static void showProgressDialog(String titleStr, Context mActivity) {
        // Any dialog already shown is dismissed first, so only one exists and the old reference is
        // not lost.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // cancelable(false) means back or an outside tap cannot close this dialog; only
        // dismissProgressDialog or the next show call closes it. progress(true, 100) shows an
        // indeterminate spinner.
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

        // This variant has no progress bar and no title, only white content text on a transparent
        // background, and the user can cancel it.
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
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // cancelable(true) lets back or an outside tap close this dialog; mProgressDialog still
        // points to it until the next show or dismissProgressDialog call.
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
            // Only a showing dialog is dismissed, but the reference is cleared in every case so
            // the next show starts fresh.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        mProgressDialog = null;
    }

    public static String byteArrayToStr(byte[] byteArray) throws UnsupportedEncodingException {
        if (byteArray == null) {
            return null;
        }
        // ISO-8859-1 maps each byte 0–255 to the character with the same code, so every byte
        // survives and getBytes("ISO-8859-1") restores the array; null in gives null out.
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
        // A missing setting reads as 0 and counts as off.
        return Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }



    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits (request and reply signatures).
     */
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked with 0xff so negative bytes print as exactly two hex digits;
                // e.g. byte -1 gives "ff", not "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked instead of being declared.
            throw new RuntimeException(e);
        }
    }

    /**
     * 防止重复点击: true when the previous accepted call was less than one second ago.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected call leaves lastClickTime unchanged, so the one-second window counts from the
        // last accepted click; e.g. clicks at t, t+600 and t+1200 ms: the second is rejected, and
        // the third is accepted because 1200 ≥ 1000.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 密码显示/隐藏: each tap on the eye toggles between plain and hidden text; the eye is selected
     * while the text shows.
     */
    public static void initEyePWD(final EditText editText, final ImageView imageView) {
        // The field starts hidden with the eye unselected, so the selected state and the
        // transformation stay in step from the first tap.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        imageView.setSelected(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !imageView.isSelected();
                imageView.setSelected(show);
                editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * 隐藏软键盘 of the view that has focus.
     */
    public static void hintKbTwo(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden; the same
        // applies when the input service is absent.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 只允许字母、数字和汉字: every other character is removed.
     */
    public static String stringFilter(String str) {
        return str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }

    /**
     * 是否安装了支付宝: whether an app answers the alipays:// scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        // resolveActivity gives null when no activity on the device handles the intent.
        return componentName != null;
    }

    /**
     * 读取 assets 下的文件 (UTF-8 text), e.g. the line timetables line1_zdxx.json. An unreadable
     * file gives "".
     */
    public static String getOriginalFundData(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The file is copied in 4096-byte chunks until read returns -1 at end of stream. The
            // whole buffer is then decoded at once, so a multi-byte UTF-8 character split across
            // two chunks still decodes correctly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 比较两个 yyyyMMdd 日期: 1 when date1 is later, -1 when it is earlier, 0 when equal or
     * unparsable.
     */
    public static int compare_date(String date1, String date2) {
        // The parser is lenient by default, so out-of-range fields such as month 13 roll over into
        // the next year instead of failing. Parsing uses the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Equal times fall through the if and the else-if to the final return 0, the same
            // result a ParseException gives.
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * yyyyMMddHHmmss → yyyy-MM-dd HH:mm:ss; text that does not parse is returned as it is.
     */
    public static String dateConvertion(String str) {
        return convertDate(str, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyyMMddHHmmss → yyyy年MM月dd日 HH:mm:ss; text that does not parse is returned as it is.
     */
    public static String dateConvertionZw(String str) {
        return convertDate(str, "yyyy年MM月dd日 HH:mm:ss");
    }

    private static String convertDate(String str, String pattern) {
        try {
            // Any failure, including null or text that does not match the input pattern, is
            // caught; parsing and formatting both use the device's default time zone and locale.
            Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(str);
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Date → yyyy-MM-dd HH:mm:ss.
     */
    public static String dateToStrLong(Date dateDate) {
        // The result uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateDate);
    }

    /**
     * 毫秒时间戳 → 日期文字 in format (null or empty: yyyy-MM-dd HH:mm:ss). An empty or "null"
     * stamp gives "".
     */
    public static String timeStamp2Date(String millis, String format) {
        return timeStamp(millis, format, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒时间戳 → 月日时分 in format (null or empty: MM月dd日 HH:mm). An empty or "null" stamp
     * gives "".
     */
    public static String timeStamp2Month(String millis, String format) {
        return timeStamp(millis, format, "MM月dd日 HH:mm");
    }

    private static String timeStamp(String millis, String format, String defaultFormat) {
        if (millis == null || millis.isEmpty() || millis.equals("null")) {
            return "";
        }
        // A null or empty format falls back to the caller's default, so the two public wrappers
        // differ only in that default.
        if (format == null || format.isEmpty()) {
            format = defaultFormat;
        }
        // Long.valueOf throws NumberFormatException for non-numeric text, and an invalid pattern
        // throws IllegalArgumentException; neither is caught here. The value is read as
        // milliseconds, so "1000" is one second after the epoch in the device's zone.
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(millis)));
    }

}
