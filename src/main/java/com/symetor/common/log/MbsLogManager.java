/*
 * Writes info-level messages to the Android log under one fixed tag. The "" + msg turns a null
 * message into the text "null".
 */
package com.symetor.common.log;

import android.util.Log;

/**
 * 银行框架日志管理：把日志写到系统日志 (tag "MbsLog")。
 */
public class MbsLogManager {

    private static final String TAG = "MbsLog";

    public static void logI(String msg) {
        Log.i(TAG, "" + msg);
    }
}
