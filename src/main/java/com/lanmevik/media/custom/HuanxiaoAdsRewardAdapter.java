/*
 * Connects an HXRewardVideoAd to the mediation layer's reward adapter. loadAd builds a muted
 * request for the server-configured slot, registers only a load listener and starts loading. The
 * interaction listener is attached later in showAd, just before display, so reward, play, click
 * and close events are routed from that point on. The field holds whichever ad object the load
 * callback returns, and isReady, showAd, destroyAd and notifyBiddingResult all act on it.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.rewardvideo.HXRewardVideoAd;
import com.huanxiao.sdk.api.rewardvideo.HXRewardVideoAdInteractionListener;
import com.huanxiao.sdk.api.rewardvideo.HXRewardVideoAdListener;
import com.huanxiao.sdk.api.rewardvideo.HXRewardVideoAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class HuanxiaoAdsRewardAdapter extends WMCustomRewardAdapter {
    /**
     * Set twice during a load: first to the constructed ad, then to the instance passed to
     * onAdLoadSuccess when that instance is non-null.
     */
    private HXRewardVideoAd rewardVideoAd;
    @Override
    public void loadAd(Context context, Map<String, Object> localMap, Map<String, Object> serverDataMap) {
        try {
            String mPid = (String)serverDataMap.get("placementId");
            HXRewardVideoAdRequest request = (new HXRewardVideoAdRequest.Builder()).setSlotId(mPid).setMute(true).build();
            this.rewardVideoAd = new HXRewardVideoAd(context, request, new HXRewardVideoAdListener() {
                public void onAdLoadSuccess(HXRewardVideoAd ad) {
                    if (ad != null) {
                        // Later calls use the instance the SDK supplied, so the reported eCPM and
                        // any show go to the object that actually loaded.
                        HuanxiaoAdsRewardAdapter.this.rewardVideoAd = ad;
                        if (HuanxiaoAdsRewardAdapter.this.getBiddingType() == 1) {
                            // Only when getBiddingType returns 1, and before callLoadSuccess. The
                            // eCPM is cast to int, so a value of 9.99 would be reported as "9".
                            HuanxiaoAdsRewardAdapter.this.callLoadBiddingSuccess(new BidPrice(String.valueOf((int) HuanxiaoAdsRewardAdapter.this.rewardVideoAd.getECPM())));
                        }

                        HuanxiaoAdsRewardAdapter.this.callLoadSuccess();
                    } else {
                        // A null ad in the success callback is reported as a load failure with
                        // adapter code 111111.
                        HuanxiaoAdsRewardAdapter.this.callLoadFail(new WMAdapterError(111111, "广告无填充"));
                    }

                }

                public void onAdLoadError(AdError adError) {
                    HuanxiaoAdsRewardAdapter.this.callLoadFail(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }
            });
            this.rewardVideoAd.loadAd();
        } catch (Exception e) {
            // Exceptions from building the request, constructing the ad or starting the load
            // become a load failure with the adapter load code.
            this.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    public void showAd(final Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        try {
            if (this.rewardVideoAd == null || this.rewardVideoAd == null) {
                return;
            }

            // The listener is replaced on every showAd call, so only the most recent one receives
            // events.
            this.rewardVideoAd.setInteractionListener(new HXRewardVideoAdInteractionListener() {
                public void onUserRewarded() {
                    // The reward is always reported with true, since this callback carries no
                    // arguments.
                    HuanxiaoAdsRewardAdapter.this.callVideoAdReward(true);
                }

                public void onAdShow() {
                    HuanxiaoAdsRewardAdapter.this.callVideoAdShow();
                }

                public void onVideoAdPlayError(AdError adError) {
                    // Play errors and show errors both map to callVideoAdPlayError, carrying the
                    // SDK code and message.
                    HuanxiaoAdsRewardAdapter.this.callVideoAdPlayError(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }

                public void onVideoAdPlayEnd() {
                    HuanxiaoAdsRewardAdapter.this.callVideoAdPlayComplete();
                }

                public void onAdClick() {
                    HuanxiaoAdsRewardAdapter.this.callVideoAdClick();
                }

                public void onAdClose() {
                    HuanxiaoAdsRewardAdapter.this.callVideoAdClosed();
                }

                // Play start is not forwarded; callVideoAdShow comes from onAdShow instead.
                public void onVideoAdPlayStart() {
                }

                public void onAdShowError(AdError adError) {
                    HuanxiaoAdsRewardAdapter.this.callVideoAdPlayError(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }
            });
            this.rewardVideoAd.showAd(activity);
        } catch (Exception e) {
            // Exceptions from setting the listener or from showing become a play error with the
            // adapter play code and the exception message.
            this.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }

    }

    public boolean isReady() {
        return this.rewardVideoAd != null && this.rewardVideoAd.isReady();
    }

    public void destroyAd() {
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.destroy();
        }

    }

    public void notifyBiddingResult(boolean isSuccess, String winPrice, Map<String, Object> loseReason) {
        if (this.rewardVideoAd != null) {
            if (isSuccess) {
                // winPrice is parsed as a double and truncated for both outcomes, so "7.6" becomes
                // 7; loseReason is unused.
                this.rewardVideoAd.win(Double.valueOf(winPrice).intValue());
            } else {
                this.rewardVideoAd.loss(Double.valueOf(winPrice).intValue());
            }
        }

    }
}
