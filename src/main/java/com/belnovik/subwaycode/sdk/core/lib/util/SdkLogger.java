package com.belnovik.subwaycode.sdk.core.lib.util;

import android.util.Log;

/**
 * SDK 基础日志 (tag "RPSDK").
 */
public class SdkLogger {

    public static void log(String msg) {
        Log.d("RPSDK", "" + msg);
    }
}
