/*
 * Writes info-level messages to the Android log under the caller's tag, printing a null message as
 * "null".
 */
package com.symetor.framework.util;

import android.util.Log;

/**
 * 银行框架日志输出，按调用方的 tag 写到系统日志。
 */
public class CcbLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
