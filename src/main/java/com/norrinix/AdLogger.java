/*
 * Writes debug-level log lines under the caller's tag.
 */
package com.norrinix;

import android.util.Log;

/**
 * Reaper 日志输出。
 */
public class AdLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
