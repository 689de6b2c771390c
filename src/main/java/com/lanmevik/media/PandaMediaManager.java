/*
 * Sets up shared static state once at startup, then starts the aggregation SDK on a pool thread.
 * The ad config is fetched and parsed on that same thread before the SDK start call.
 */
package com.lanmevik.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanmevik.media.data.YTJsonAdMessageModel;
import com.lanmevik.media.utils.PandaLog;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;
import com.windmill.sdk.WindMillAd;

import java.util.UUID;

/**
 * 广告聚合初始化，保存各广告适配器共用的全局数据：应用 Context、设备标识、调试开关和广告配置。
 */
public class PandaMediaManager {
    /** 应用 Context，图片加载等使用 */
    public static Context mContext;
    /** 本应用生成的设备标识（首次初始化时生成并保存） */
    public static String DeviceId;
    /** 调试开关，各广告 SDK 的调试模式跟随它 */
    public static boolean isDebug;
    /** 广告配置；adAppData.appList 为是否允许各广告 SDK 读取敏感数据，未下发时为 null（按不允许处理） */
    public static YTJsonAdMessageModel YTAdMessageData;

    /**
     * 初始化：保存 Context、生成/读取设备标识；在子线程取广告配置后启动聚合 SDK（各广告 SDK 初始化时读 YTAdMessageData）。
     */
    public static void init(Context context, final String appId, boolean debug) {
        // The application context is kept, not the caller's, so the static field does not hold on
        // to an activity.
        mContext = context.getApplicationContext();
        isDebug = debug;
        SharedPreferences sp = mContext.getSharedPreferences("panda_media", Context.MODE_PRIVATE);
        // The id is read first and generated only when absent, so it stays the same across
        // launches while the app's data is kept; a random UUID without dashes is 32 hex
        // characters.
        DeviceId = sp.getString("device_id", null);
        if (DeviceId == null) {
            DeviceId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", DeviceId).apply();
        }
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                String data = PandaServerUtil.getAdMessage(appId);
                // Empty responses and those starting with "Error" are skipped; the SDK is still
                // started, with YTAdMessageData null if it was never set.
                if (!TextUtils.isEmpty(data) && !data.startsWith("Error")) {
                    try {
                        YTAdMessageData = JSON.parseObject(data, YTJsonAdMessageModel.class);
                    } catch (Exception e) {
                        PandaLog.e("ad message " + e.getMessage());
                    }
                }
                WindMillAd.sharedAds().startWithAppId(mContext, appId);
            }
        });
    }
}
