package com.galvovex.hsbase;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 基础库的 Application: holds the main-thread handler and the application context that the base
 * library's helpers use (ToastUtil posts to handler and builds its toast on instance). The app's
 * own Application (com.galvovex.hsdt.App) extends it.
 */
public class Base extends Application {
    public static Handler handler;
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
    }
}
