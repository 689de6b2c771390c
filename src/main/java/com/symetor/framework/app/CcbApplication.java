/*
 * Application subclass that stores itself in a static field in onCreate, so framework code can
 * reach the app without being passed a Context.
 */
package com.symetor.framework.app;

import android.app.Application;

/**
 * 银行框架的 Application：创建时记下自己，供框架内 getInstance() 取用（缓存目录等）。
 */
public class CcbApplication extends Application {

    private static CcbApplication instance;

    /**
     * Returns null if called before onCreate has run.
     */
    public static CcbApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
