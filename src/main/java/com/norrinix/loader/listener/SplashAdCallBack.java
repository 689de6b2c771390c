/*
 * Base class for a loaded splash ad. It records the ad info and the time it was registered, and
 * subclasses supply the bidding win and loss notices, the show step and their own validity rule.
 */
package com.norrinix.loader.listener;

import com.norrinix.AdInfo;

/**
 * 开屏广告加载好之后交给 Reaper 的展示回调：竞价结果通知、展示，以及按注册时间判断是否仍在有效期内。
 */
public abstract class SplashAdCallBack {
    private AdInfo mAdInfo;
    /**
     * Stays 0 until registerAdInfo() runs, which makes the timed isAdValidity(int) return false.
     */
    private long mRegisterTime;

    public void registerAdInfo(AdInfo adInfo) {
        this.mAdInfo = adInfo;
        this.mRegisterTime = System.currentTimeMillis();
    }

    public AdInfo getAdInfo() {
        return mAdInfo;
    }

    /**
     * 注册后 minutes 分钟内有效。
     */
    public boolean isAdValidity(int minutes) {
        // Example: minutes = 30 gives 30 * 60000 = 1,800,000 ms. The long literals promote minutes
        // to long, so the product cannot overflow int.
        return mRegisterTime > 0 && System.currentTimeMillis() - mRegisterTime < minutes * 60L * 1000L;
    }

    public abstract boolean isAdValidity();

    public abstract void sendLossNotification(AdInfo adInfo, int winnerECPM, int reason, String adnId);

    public abstract void sendWinNotification(int price, int secondECPM, String adnId, int adnBiddingFloor, int sdkBiddingFloor);

    public abstract void showSplashAd();
}
