/*
 * Writes error-level log lines under the single tag "PandaMedia".
 */
package com.lanmevik.media.utils;

import android.util.Log;

/**
 * 广告日志。
 */
public class PandaLog {
    private static final String TAG = "PandaMedia";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
