package com.lanmevik.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmevik.media.data.YTJsonAdMessageModel;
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
     * 初始化：保存 Context、生成/读取设备标识，并启动聚合 SDK。
     */
    public static void init(Context context, String appId, boolean debug) {
        mContext = context.getApplicationContext();
        isDebug = debug;
        SharedPreferences sp = mContext.getSharedPreferences("panda_media", Context.MODE_PRIVATE);
        DeviceId = sp.getString("device_id", null);
        if (DeviceId == null) {
            DeviceId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", DeviceId).apply();
        }
        WindMillAd.sharedAds().startWithAppId(mContext, appId);
    }
}
