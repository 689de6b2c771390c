/*
 * Splash ad helpers. SplashLoadCallback only stores the loaded AdInfo and a ready flag, which stay
 * null and false until onAdLoaded and setReady are called.
 */
package com.norrinix;

/**
 * 开屏广告工具。
 */
public class SplashAdUtils {

    /**
     * 开屏加载回调：记下加载到的广告和是否可以展示。
     */
    public static class SplashLoadCallback {
        private AdInfo adInfo;
        private boolean ready;

        public void onAdLoaded(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }
    }
}
