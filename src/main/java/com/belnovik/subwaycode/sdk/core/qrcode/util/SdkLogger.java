/*
 * Wraps android.util.Log under the fixed tag "RPSDK_QRCODE". Prefixing "" turns a null message
 * into the text "null".
 */
package com.belnovik.subwaycode.sdk.core.qrcode.util;

import android.util.Log;

/**
 * 乘车码流程日志 (tag "RPSDK_QRCODE"), one method per level.
 */
public class SdkLogger {
    private static final String TAG = "RPSDK_QRCODE";

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, "" + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }
}
