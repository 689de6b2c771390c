/*
 * Bridges a JuTui splash ad into WindMill's custom splash adapter. loadAd requests a splash for
 * the server placementId, and the JuTui listener forwards load, show, click, close and show-error
 * events to the splash callbacks. The bidding data kept in mBiddingAdData serves only bid
 * reporting, while readiness and showing depend on the JuTui ad's own validity.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jutui.ads.core.JuTuiAdSlot;
import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;
import com.jutui.ads.core.splash.JuTuiSplashAd;
import com.jutui.ads.core.splash.JuTuiSplashListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public class JutuiAdsSplashAdapter extends WMCustomSplashAdapter {
    private JuTuiSplashAd splashAd;
    private IJuTuiBiddingAdData mBiddingAdData;
    @Override
    public void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // A null context ends the load with a load failure before any JuTui object is built.
            if (context == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),"activity is null"));
                return;
            }

            String placementId = (String) serverExtras.get("placementId");
            // The slot is sized with width 1080 and height 1920 and given a fetch time of 5000.
            JuTuiAdSlot slot = new JuTuiAdSlot.Builder()
                    .setSlotId(placementId)
                    .setAdType(5)
                    .setHeight(1920)
                    .setWidth(1080)
                    .setFetchTime(5000)
                    .build();
            splashAd = new JuTuiSplashAd(context, slot, new JuTuiSplashListener() {
                @Override
                public void onNoAd(AdError adError) {
                    callLoadFail(new WMAdapterError(adError.getCode(), adError.getMessage()));
                }

                @Override
                public void onAdLoaded(IJuTuiBiddingAdData ad) {
                    mBiddingAdData=ad;
                    // For bidding type 1 the eCPM goes out truncated, so 30.9 becomes "30", before
                    // load success is reported.
                    if (getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf((int) mBiddingAdData.getEcpm())));
                    }
                    callLoadSuccess();
                }

                @Override
                public void onAdDismissed() {
                    callSplashAdClosed();
                }

                @Override
                public void onAdPresent() {
                    callSplashAdShow();
                }

                @Override
                public void onAdClicked() {
                    callSplashAdClick();
                }

                @Override
                public void onShowError(AdError adError) {
                    callSplashAdShowError(new WMAdapterError(adError.getCode(),adError.getMessage()));
                }
            });
            splashAd.loadAd();
        }catch (Exception e){
            // Prints the stack trace and reports the message with the adapter load error code;
            // asynchronous failures arrive through onNoAd instead.
            e.printStackTrace();
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> map) {
        try {
            // The ad is drawn into the container WindMill passes in; when JuTui reports it
            // invalid, nothing is shown and no callback fires.
            if(splashAd.isValid()){
                splashAd.show(viewGroup);
            }
        }catch (Exception e){
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // Readiness needs a constructed ad that JuTui still considers valid; mBiddingAdData is not
        // checked.
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void destroyAd() {
        if(splashAd!=null){
            splashAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> map) {
        if(mBiddingAdData!=null){
            if(isWin){
                // price is parsed as a double and truncated, so "9.99" is sent as 9.
                mBiddingAdData.notifyWin(Double.valueOf(price).intValue());
            }else {
                // Losses always carry PRICE_FILTER and an empty extra string.
                mBiddingAdData.notifyLoss(Double.valueOf(price).intValue(),IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER,"");
            }
        }
    }
}
