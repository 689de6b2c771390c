/*
 * Relays bidding prices for a loaded splash ad to the listener's inherited splashAd and, when
 * asked to show, swaps the ad view into the listener's container and dispatches a SplashShowEvent.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdInfo;
import com.norrinix.AdLogger;
import com.norrinix.EventDispatcher;
import com.norrinix.LossReasonHelper;
import com.norrinix.SplashShowEvent;
import com.norrinix.loader.listener.SplashAdCallBack;

public class SplashShowCallback extends SplashAdCallBack {
    private final VivoSplashListener listener;
    private final View view;
    private final AdInfo adInfo;

    public SplashShowCallback(VivoSplashListener listener, View view, AdInfo adInfo) {
        this.listener = listener;
        this.view = view;
        this.adInfo = adInfo;
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public void sendLossNotification(AdInfo adInfo, int winnerECPM, int reason, String adnId) {
        AdLogger.log(VIVOSDKWrapper.getTag(), "requestSplashAd#sendLossNotification price: "
                + winnerECPM + ", reason: " + reason + ", adnId: " + adnId);
        // LossReasonHelper maps the numeric reason for the wrapper's platform before it is passed
        // on with the winning price.
        listener.splashAd.sendLossNotification(
                LossReasonHelper.getLossReason(listener.requester.wrapper.getPlatform(), reason),
                winnerECPM);
    }

    @Override
    public void sendWinNotification(int price, int secondECPM, String adnId, int adnBiddingFloor, int sdkBiddingFloor) {
        AdLogger.log(VIVOSDKWrapper.getTag(), "requestSplashAd#sendWinNotification price: "
                + price + ", secondPrice: " + secondECPM);
        // Reports the second price when known, otherwise the own bid: price 500 with secondECPM
        // 300 sends 300, while secondECPM 0 sends 500.
        if (secondECPM > 0) {
            listener.splashAd.sendWinNotification(secondECPM);
        } else {
            listener.splashAd.sendWinNotification(price);
        }
    }

    @Override
    public void showSplashAd() {
        // Set before display so that a later onAdFailed on the listener also dismisses the splash.
        VivoSplashListener.setAdLoaded(listener, true);
        // Clearing first leaves the container holding only this ad view.
        listener.container.removeAllViews();
        listener.container.addView(view);
        EventDispatcher.getInstance().dispatch(listener.requester.wrapper.context, new SplashShowEvent(adInfo));
    }
}
