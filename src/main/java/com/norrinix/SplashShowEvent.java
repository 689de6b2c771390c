/*
 * Immutable event carrying the AdInfo of a splash ad placed into its container.
 */
package com.norrinix;

/**
 * 开屏广告已放入容器的事件。
 */
public class SplashShowEvent {
    public final AdInfo adInfo;

    public SplashShowEvent(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String toString() {
        return "SplashShowEvent{" + adInfo + "}";
    }
}
