/*
 * Writes debug lines under its own tag. A null message prints as "null".
 */
package com.belnovik.subwaycode.sdk.qrcode.core.util;

import android.util.Log;

/**
 * 签约结果页日志 (tag "RPSDK_SIGN").
 */
public class LogUtil {

    public static void log(String msg) {
        Log.d("RPSDK_SIGN", "" + msg);
    }
}
