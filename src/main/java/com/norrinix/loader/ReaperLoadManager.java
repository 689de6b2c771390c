/*
 * Loads banner-position ads on the main thread. Each request gets a random id. The posted task
 * fails the request if the SDK is not inited or the location id is empty; otherwise it returns a
 * list holding one BannerPositionAdCallBack. reportPV only logs.
 */
package com.norrinix.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norrinix.AdLogger;
import com.norrinix.loader.adspace.ReaperBannerPositionAdSpace;
import com.norrinix.loader.listener.BannerPositionAdCallBack;
import com.norrinix.loader.listener.BannerPositionAdListenerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reaper 广告加载：广告位 PV 上报与 banner 位广告加载。广告服务不在本机，加载结果是一个占位广告
 * （灰底 "AD" 字样，带关闭标记），在主线程回调。
 */
public class ReaperLoadManager {
    private static final String TAG = "ReaperLoadManager";
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void reportPV(String locationId) {
        AdLogger.log(TAG, "reportPV locationId: " + locationId);
    }

    public void loadBannerPositionAd(final ReaperBannerPositionAdSpace adSpace, final Activity activity,
                                     final BannerPositionAdListenerImpl listener) {
        // The id is created before posting and is the value onFailed receives.
        final String requestId = UUID.randomUUID().toString();
        // Posting means the listener is always called later on the main thread, even when this
        // method is called there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ReaperAdSDK.isInited()) {
                    listener.onFailed(requestId, "sdk not init");
                    return;
                }
                // Both null and "" count as empty through TextUtils.isEmpty.
                if (TextUtils.isEmpty(adSpace.getLocationId())) {
                    listener.onFailed(requestId, "locationId is empty");
                    return;
                }
                List<BannerPositionAdCallBack> list = new ArrayList<>();
                list.add(new BannerPositionAdCallBack(activity, adSpace, listener));
                listener.onBannerPositionAdLoaded(list);
            }
        });
    }
}
