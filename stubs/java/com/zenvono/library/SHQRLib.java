// Stand-in for SHQRLib, the set-up class of the Shanghai metro Bluetooth ride-code library
// (package com.zenvono.library, a vendor AAR not served by any registry): keeps the settings the
// app gives it (log switch, app code/seed, pay type) for SHQRCode84.
package com.zenvono.library;

import android.app.Activity;
import android.util.Log;

public class SHQRLib {

    static boolean isPrintLog;
    static Activity activity;
    static String appCode;
    static String appSeed;
    static int payType;

    public static void setIsPrintLog(boolean printLog) {
        isPrintLog = printLog;
    }

    public static void init(Activity activity, String appCode, String appSeed) {
        SHQRLib.activity = activity;
        SHQRLib.appCode = appCode;
        SHQRLib.appSeed = appSeed;
        log("init appCode=" + appCode);
    }

    public static void setPayType(int payType) {
        SHQRLib.payType = payType;
        log("payType=" + payType);
    }

    static void log(String msg) {
        if (isPrintLog) {
            Log.d("SHQRLib", msg);
        }
    }
}
