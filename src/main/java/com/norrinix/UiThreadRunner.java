/*
 * Posts runnables onto the main thread's queue through one shared Handler. They run later, even
 * when posted from that thread.
 */
package com.norrinix;

import android.os.Handler;
import android.os.Looper;

/**
 * 把回调切到主线程执行。
 */
public class UiThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
