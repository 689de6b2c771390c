/*
 * Connects an HXInterstitialAd to the mediation layer's interstitial adapter. loadAd builds a
 * muted request for the server-configured slot, registers a load listener and an interaction
 * listener, then starts loading. Each SDK event is forwarded to the matching callLoad* or
 * callVideoAd* method. showAd displays the ad only once the SDK reports it ready, and
 * notifyBiddingResult forwards the auction outcome to the same held ad.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.interstitial.HXInterstitialAd;
import com.huanxiao.sdk.api.interstitial.HXInterstitialAdInteractionListener;
import com.huanxiao.sdk.api.interstitial.HXInterstitialAdListener;
import com.huanxiao.sdk.api.interstitial.HXInterstitialAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class HuanxiaoAdsInterstitialAdapter extends WMCustomInterstitialAdapter {
    /**
     * Created in loadAd and reused by showAd, isReady and notifyBiddingResult; it is null before
     * the first load.
     */
    private HXInterstitialAd hxInterstitialAd;

    @Override
    public void loadAd(Context context, Map<String, Object> localMap, Map<String, Object> serverDataMap) {
        try {
            String mPid = (String)serverDataMap.get("placementId");
            HXInterstitialAdRequest request = (new HXInterstitialAdRequest.Builder()).setSlotId(mPid).setMute(true).build();
            this.hxInterstitialAd = new HXInterstitialAd(context, request, new HXInterstitialAdListener() {
                public void onAdLoadSuccess(HXInterstitialAd hxInterstitialAd) {
                    // The price is reported only when getBiddingType returns 1, and before
                    // callLoadSuccess. The eCPM is cast to int, so a value of 15.8 would be
                    // reported as "15".
                    if (HuanxiaoAdsInterstitialAdapter.this.getBiddingType() == 1) {
                        HuanxiaoAdsInterstitialAdapter.this.callLoadBiddingSuccess(new BidPrice(String.valueOf((int) HuanxiaoAdsInterstitialAdapter.this.hxInterstitialAd.getECPM())));
                    }

                    HuanxiaoAdsInterstitialAdapter.this.callLoadSuccess();
                }

                public void onAdLoadError(AdError adError) {
                    HuanxiaoAdsInterstitialAdapter.this.callLoadFail(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }
            });
            // Registered before loadAd, so the listener is in place whenever showAd is reached.
            this.hxInterstitialAd.setInteractionListener(new HXInterstitialAdInteractionListener() {
                public void onAdShow() {
                    HuanxiaoAdsInterstitialAdapter.this.callVideoAdShow();
                }

                public void onAdShowError(AdError adError) {
                    HuanxiaoAdsInterstitialAdapter.this.callVideoAdPlayError(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }

                public void onAdClick() {
                    HuanxiaoAdsInterstitialAdapter.this.callVideoAdClick();
                }

                public void onAdClose() {
                    HuanxiaoAdsInterstitialAdapter.this.callVideoAdClosed();
                }
            });
            this.hxInterstitialAd.loadAd();
        } catch (Exception e) {
            // Exceptions from the request, the ad constructor or loadAd, including a
            // ClassCastException for a non-String placementId, become a load failure with the
            // adapter load code.
            this.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        try {
            // A missing or not-ready ad produces a play error with the message "ad unready"
            // instead of a show attempt.
            if (this.hxInterstitialAd != null && this.hxInterstitialAd.isReady()) {
                this.hxInterstitialAd.showAd(activity);
            } else {
                this.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ad unready"));
            }
        } catch (Throwable e) {
            // Catches Throwable, not just Exception, so errors thrown during display also surface
            // as a play error whose message is prefixed with "Error ".
            this.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "Error " + e.getMessage()));
        }

    }

    public void destroyAd() {
    }

    public boolean isReady() {
        return this.hxInterstitialAd != null && this.hxInterstitialAd.isReady();
    }

    public void notifyBiddingResult(boolean isSuccess, String winPrice, Map<String, Object> loseReason) {
        if (this.hxInterstitialAd != null) {
            if (isSuccess) {
                // winPrice is parsed as a double and truncated, so "20.5" is passed as 20, for
                // both win and loss; loseReason is not read.
                this.hxInterstitialAd.win(Double.valueOf(winPrice).intValue());
            } else {
                this.hxInterstitialAd.loss(Double.valueOf(winPrice).intValue());
            }
        }

    }
}
