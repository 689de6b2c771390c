/*
 * Wraps android.util.Log. The debug flag comes from the app's FLAG_DEBUGGABLE bit when init runs.
 */
package org.bridato.zhx.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志工具：info 总是输出；log / debug 仅在应用可调试 (debuggable) 时输出，init 时读取该标志。
 */
public class LogUtil {

    /**
     * The flag is true until init runs, so messages logged before init are printed even in a build
     * that is not debuggable.
     */
    private static boolean debug = true;

    public static void init(Application application) {
        debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // Prepending "" makes a null message print as the text "null" instead of passing null
            // to Log.
            Log.v(tag, "" + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, "" + msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
