package com.galvovex.hsdt.uitl;

import android.util.Log;

/**
 * 日志工具: writes to logcat under the tag "hsdt" (objects and lists through String.valueOf).
 */
public class LoggerUtils {
    private static final String TAG = "hsdt";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
