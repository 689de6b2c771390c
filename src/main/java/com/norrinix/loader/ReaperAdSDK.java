/*
 * Static SDK entry point. init stores the application context, app id and key, and sets the inited
 * flag that ReaperLoadManager checks before loading. The single load manager is created when the
 * class loads, so getLoadManager returns it even before init.
 */
package com.norrinix.loader;

import android.content.Context;

/**
 * Reaper 广告 SDK 入口：init 记下 appid / appkey 并标记已初始化；广告由 getLoadManager() 加载。
 */
public class ReaperAdSDK {
    private static final String SDK_VERSION = "1.0.0";
    private static final ReaperLoadManager LOAD_MANAGER = new ReaperLoadManager();

    private static boolean inited;
    private static Context sContext;
    private static String sAppId;
    private static String sAppKey;

    public static void init(Context context, String appid, String appkey) {
        sContext = context.getApplicationContext();
        sAppId = appid;
        sAppKey = appkey;
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static ReaperLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
