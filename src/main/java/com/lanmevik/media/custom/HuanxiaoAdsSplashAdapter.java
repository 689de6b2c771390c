/*
 * Connects an HXSplashAd to the mediation layer's splash adapter, with the adapter itself serving
 * as the SDK load listener. loadAd builds a muted request for the server-configured slot and
 * starts loading. onAdLoadSuccess keeps the returned ad, reports the bid when bidding applies,
 * wires the interaction listener and only then calls callLoadSuccess. showAd later draws the
 * loaded ad into the ViewGroup supplied at show time.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.splash.HXSplashAd;
import com.huanxiao.sdk.api.splash.HXSplashAdInteractionListener;
import com.huanxiao.sdk.api.splash.HXSplashAdListener;
import com.huanxiao.sdk.api.splash.HXSplashAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaLog;

import java.util.Map;

public class HuanxiaoAdsSplashAdapter extends WMCustomSplashAdapter implements HXSplashAdListener {
    /**
     * Assigned in loadAd and then replaced by the instance passed to onAdLoadSuccess; showAd,
     * isReady and notifyBiddingResult all read it.
     */
    private HXSplashAd splashAd;

    @Override
    public void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> extra, Map<String, Object> serverExtra) {
        try {
            // A null context fails the load at once, with the adapter load code and no SDK call.
            // The viewGroup passed to loadAd is not used.
            if (context == null) {
                this.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
            } else {
                String mPid = (String)serverExtra.get("placementId");
                PandaLog.e("欢笑loadAd"+mPid);
                HXSplashAdRequest request = (new HXSplashAdRequest.Builder()).setSlotId(mPid).setMute(true).build();
                // Passing this makes onAdLoadSuccess and onAdLoadError below the load callbacks
                // for this ad.
                this.splashAd = new HXSplashAd(context, request, this);
                this.splashAd.loadAd();
            }
        } catch (Exception e) {
            PandaLog.e("欢笑loadAd1"+e.getMessage());
            e.printStackTrace();
            // Exceptions from the request, the ad constructor or loadAd are logged and become a
            // load failure with the adapter load code.
            this.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> map) {
        try {
            if (this.splashAd != null) {
                // The ad is drawn into the viewGroup given at show time; the activity argument is
                // not used.
                this.splashAd.showAd(viewGroup);
            }
        } catch (Exception e) {
            this.callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }

    }

    public void destroyAd() {
    }

    public boolean isReady() {
        return this.splashAd != null && this.splashAd.isReady();
    }

    public void notifyBiddingResult(boolean isSuccess, String winPrice, Map<String, Object> loseReason) {
        if (this.splashAd != null) {
            if (isSuccess) {
                // winPrice is parsed as a double and truncated, so "3.5" is sent as 3, for both
                // win and loss.
                this.splashAd.win(Double.valueOf(winPrice).intValue());
            } else {
                this.splashAd.loss(Double.valueOf(winPrice).intValue());
            }
        }

    }

    public void onAdLoadSuccess(HXSplashAd hxSplashAd) {
        PandaLog.e("欢笑onAdLoadSuccess");
        if (hxSplashAd != null) {
            this.splashAd = hxSplashAd;
            if (this.getBiddingType() == 1) {
                // Reported only when getBiddingType returns 1, and before callLoadSuccess, with
                // the eCPM cast to int.
                this.callLoadBiddingSuccess(new BidPrice(String.valueOf((int) hxSplashAd.getECPM())));
            }

            // Set before callLoadSuccess, so skip, show, show-error, click and close events reach
            // the mediation layer once the ad is shown.
            this.splashAd.setInteractionListener(new HXSplashAdInteractionListener() {
                public void onAdSkip() {
                    HuanxiaoAdsSplashAdapter.this.callSplashAdSkipped();
                }

                public void onAdShow() {
                    HuanxiaoAdsSplashAdapter.this.callSplashAdShow();
                }

                public void onAdShowError(AdError adError) {
                    HuanxiaoAdsSplashAdapter.this.callSplashAdShowError(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }

                public void onAdClick() {
                    HuanxiaoAdsSplashAdapter.this.callSplashAdClick();
                }

                public void onAdClose() {
                    HuanxiaoAdsSplashAdapter.this.callSplashAdClosed();
                }
            });
            this.callLoadSuccess();
        } else {
            // A null ad in the success callback becomes a load failure with adapter code 111111.
            this.callLoadFail(new WMAdapterError(111111, "广告无填充"));
        }

    }

    public void onAdLoadError(AdError adError) {
        PandaLog.e("欢笑onAdLoadError"+adError.toString());
        // The SDK code and message pass through unchanged after being logged.
        this.callLoadFail(new WMAdapterError(adError.getCode(), adError.getMsg()));
    }
}
