/*
 * Holds the application context for vivo ad requests and reports the platform name. Each
 * VIVOAdRequester pairs one Activity with a bidding flag, an AdInfoProvider used for log context
 * and a SplashShower that displays the splash. showSplash marks the load callback ready before
 * handing its AdInfo to the shower. The win, next-ad and failure hooks only write log lines.
 * SplashAdDelegate is an abstract base for receivers of vivo splash events, and it keeps the
 * splash ad in a field.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdInfo;
import com.norrinix.AdLogger;
import com.norrinix.SplashAdUtils;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Reaper 对 vivo 广告 SDK 的封装：平台名 "vivo"，VIVOAdRequester 负责一次请求（是否竞价、展示开屏、
 * 失败回调），SplashAdDelegate 接收 vivo 开屏回调。
 */
public class VIVOSDKWrapper {
    private static final String TAG = "VIVOSDKWrapper";

    final Context context;

    public VIVOSDKWrapper(Context context) {
        // Keeps the application context rather than the one passed in, so the wrapper does not
        // hold on to an Activity beyond its lifetime.
        this.context = context.getApplicationContext();
    }

    public static String getTag() {
        return TAG;
    }

    public String getPlatform() {
        return "vivo";
    }

    /** 提供本次请求的广告信息。 */
    public interface AdInfoProvider {
        AdInfo get();
    }

    /** 把加载好的开屏展示出来。 */
    public interface SplashShower {
        void show(Activity activity, AdInfo adInfo);
    }

    /**
     * 一次 vivo 广告请求。
     */
    public static class VIVOAdRequester {
        final VIVOSDKWrapper wrapper;
        final AdInfoProvider adInfoProvider;
        final SplashShower splashShower;
        private final Activity activity;
        private final boolean bidding;
        boolean hasResponse;

        public VIVOAdRequester(VIVOSDKWrapper wrapper, Activity activity, boolean bidding,
                               AdInfoProvider adInfoProvider, SplashShower splashShower) {
            this.wrapper = wrapper;
            this.activity = activity;
            this.bidding = bidding;
            this.adInfoProvider = adInfoProvider;
            this.splashShower = splashShower;
        }

        boolean needsBidding() {
            return bidding;
        }

        void notifyBidWin() {
            // adInfoProvider.get() is called for every log line, so the provider must return a
            // non-null AdInfo here, or getUuid() throws.
            AdLogger.log(TAG, "notifyBidWin. uuid: " + adInfoProvider.get().getUuid());
        }

        /**
         * 竞价胜出后展示：标记可展示并交给 splashShower。
         */
        void showSplash(SplashAdUtils.SplashLoadCallback loadCallback) {
            // setReady(true) runs before show(), so the callback already counts as ready when the
            // shower reads its AdInfo.
            loadCallback.setReady(true);
            splashShower.show(activity, loadCallback.getAdInfo());
        }

        /**
         * 本平台没有下一个广告可请求，只记日志。
         */
        void loadNextAd() {
            AdLogger.log(TAG, "loadNextAd: no next ad. uuid: " + adInfoProvider.get().getUuid());
        }

        /**
         * Only the code and msg reach the log; no listener is notified from here.
         */
        void onAdLoadFailedCallback(Activity activity, int code, String msg) {
            AdLogger.log(TAG, "onAdLoadFailed. code: " + code + ", msg: " + msg);
        }

        /**
         * 接收 vivo 开屏回调；splashAd 为这次请求的 vivo 开屏广告。
         */
        public abstract class SplashAdDelegate implements UnifiedVivoSplashAdListener {
            /**
             * Protected so subclasses can store the vivo splash ad they receive. As a non-static
             * inner class, each delegate belongs to one VIVOAdRequester.
             */
            protected UnifiedVivoSplashAd splashAd;
        }
    }
}
