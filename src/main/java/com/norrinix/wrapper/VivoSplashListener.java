/*
 * Handles the lifecycle callbacks of a splash ad. onAdReady records the response, settles bidding,
 * stores the price and builds a SplashShowCallback. It then either hands the ad to the requester's
 * bidding display or marks it ready and shows it directly. Show, skip, click and dismiss events
 * are posted to the SplashAdListener on the UI thread when one is set, and exposure and click
 * events are also dispatched. The adLoaded flag, set by SplashShowCallback when the ad is
 * displayed, decides whether a later failure also dismisses the splash.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.AdClickEvent;
import com.norrinix.AdExposureEvent;
import com.norrinix.AdInfo;
import com.norrinix.AdLogger;
import com.norrinix.EventDispatcher;
import com.norrinix.SplashAdUtils;
import com.norrinix.UiThreadRunner;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoSplashListener extends VIVOSDKWrapper.VIVOAdRequester.SplashAdDelegate {
    /**
     * Package-private, like container, because SplashShowCallback reaches through them to the
     * wrapper, its context and the view group.
     */
    final VIVOSDKWrapper.VIVOAdRequester requester;
    private final AdInfo adInfo;
    private final SplashAdListener listener;
    private final Activity activity;
    final ViewGroup container;
    private final SplashAdUtils.SplashLoadCallback loadCallback;

    private SplashAdCallBack splashCallback;
    /**
     * False until SplashShowCallback.showSplashAd sets it through setAdLoaded; only onAdFailed
     * reads it.
     */
    private boolean adLoaded;

    public VivoSplashListener(VIVOSDKWrapper.VIVOAdRequester requester,
                       AdInfo adInfo,
                       SplashAdListener listener,
                       Activity activity,
                       ViewGroup container,
                       SplashAdUtils.SplashLoadCallback loadCallback) {
        // The superclass is an inner class of the requester, so it must be bound to that enclosing
        // instance before anything else runs.
        requester.super();
        this.requester = requester;
        this.adInfo = adInfo;
        this.listener = listener;
        this.activity = activity;
        this.container = container;
        this.loadCallback = loadCallback;
    }

    public void onAdReady(View view) {
        AdLogger.log(VIVOSDKWrapper.getTag(), "onSplashRenderSuccess");

        // This fresh AdInfo from the provider, not the constructor's field, is the one priced and
        // registered below; the other callbacks keep logging and reporting the field.
        AdInfo adInfo = requester.adInfoProvider.get();
        requester.hasResponse = true;

        boolean isBidding = requester.needsBidding();
        if (isBidding) {
            requester.notifyBidWin();
        }

        int ecpm = splashAd.getPrice();
        AdLogger.log(VIVOSDKWrapper.getTag(), "requestSplashAd onAdReady. ECPM: " + ecpm
                + ", PriceLevel: " + splashAd.getPriceLevel());
        // A zero or negative price leaves the provider's price untouched, while getPrice returning
        // 800 sets it to 800.
        if (ecpm > 0) {
            adInfo.setPrice(ecpm);
        }

        splashCallback = new SplashShowCallback(this, view, adInfo);
        splashCallback.registerAdInfo(adInfo);
        loadCallback.onAdLoaded(adInfo);
        // Bidding ads go through the requester's own display step; others are marked ready and
        // shown at once with the load callback's AdInfo.
        if (isBidding) {
            requester.showSplash(loadCallback);
        } else {
            loadCallback.setReady(true);
            requester.splashShower.show(activity, loadCallback.getAdInfo());
        }
    }

    public void onAdShow() {
        AdLogger.log(VIVOSDKWrapper.getTag(), "onAdShow. uuid: " + adInfo.getUuid());
        if (listener != null) {
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashAdShow();
                }
            });
        } else {
            AdLogger.log(VIVOSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onSplashAdShow. uuid: " + adInfo.getUuid());
        }

        // Exposure is both reported and dispatched, with eventType 1 as on click.
        AdExposureEvent event = new AdExposureEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        event.report();
        EventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    public void onAdFailed(VivoAdError vivoAdError) {
        requester.hasResponse = true;
        AdLogger.log(VIVOSDKWrapper.getTag(),
                "onNoAD has response " + requester.hasResponse);

        // A failure after display still closes the splash, so the listener can get a dismiss as
        // well as the failure handling below.
        if (adLoaded) {
            AdLogger.log(VIVOSDKWrapper.getTag(),
                    "mSplashAdLoaded bt onNoAD");
            notifyAdDismiss(listener, adInfo);
        }

        // Under bidding the error is not passed up; the requester moves on to its next ad.
        if (requester.needsBidding()) {
            // 下一个广告
            requester.loadNextAd();
        } else {
            AdLogger.log(VIVOSDKWrapper.getTag(), "onNoAD. uuid: "
                    + adInfo.getUuid() + ", errorCode:"
                    + vivoAdError.getCode() + ", errorMsg:" + vivoAdError.getMsg());
            requester.onAdLoadFailedCallback(activity, vivoAdError.getCode(), vivoAdError.getMsg());
        }
    }

    public void onAdTimeOver() {
        notifyAdDismiss(listener, adInfo);
    }

    public void onAdSkip() {
        // 点击跳过的回调
        AdLogger.log(VIVOSDKWrapper.getTag(), "onAdSkip. uuid: " + adInfo.getUuid());
        if (listener != null) {
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashJumpClicked();
                }
            });
        } else {
            AdLogger.log(VIVOSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onJumpClicked. uuid: "
                            + adInfo.getUuid());
        }
    }

    public void onAdClick() {
        AdLogger.log(VIVOSDKWrapper.getTag(), "onADClicked. uuid: " + adInfo.getUuid());
        if (listener != null) {
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashAdClick();
                }
            });
        } else {
            AdLogger.log(VIVOSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onSplashAdClick. uuid: "
                            + adInfo.getUuid());
        }

        // Unlike onAdShow, the click event is dispatched without report().
        AdClickEvent clickEvent = new AdClickEvent();
        clickEvent.adInfo = adInfo;
        clickEvent.eventType = 1;
        EventDispatcher.getInstance().dispatch(requester.wrapper.context, clickEvent);
    }

    public static boolean setAdLoaded(VivoSplashListener listener, boolean loaded) {
        return listener.adLoaded = loaded;
    }

    public static SplashAdCallBack getSplashCallback(VivoSplashListener listener) {
        // Null until onAdReady has run.
        return listener.splashCallback;
    }

    /**
     * The listener is a final parameter so the posted Runnable can capture it; when both arguments
     * are null nothing happens.
     */
    private void notifyAdDismiss(final SplashAdListener listener, AdInfo adInfo) {
        if (listener != null) {
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashAdDismiss();
                }
            });
        } else if (adInfo != null) {
            AdLogger.log(VIVOSDKWrapper.getTag(), "listener is null, not reaper_callback onSplashAdDismiss. uuid: " + adInfo.getUuid());
        }
    }
}
