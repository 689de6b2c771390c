/*
 * Bridges a JuTui reward video ad into WindMill's custom reward adapter, mapping JuTui listener
 * events onto WindMill callbacks, including completion, reward and skip. loadAd creates the JuTui
 * ad and keeps its bidding data once loaded. isReady, showAd and notifyBiddingResult read the two
 * fields that loadAd fills. Showing runs directly on the calling thread, with no window check.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;

import com.jutui.ads.core.JuTuiAdSlot;
import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;
import com.jutui.ads.core.reward.JuTuiRewardVideoAd;
import com.jutui.ads.core.reward.JuTuiRewardVideoAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaLog;

import java.util.HashMap;
import java.util.Map;

public class JutuiAdsRewardAdapter extends WMCustomRewardAdapter {
    /**
     * Filled only by a non-null onAdLoaded result; it carries the eCPM and takes the win or loss
     * notice.
     */
    private IJuTuiBiddingAdData rewardAdData;
    private JuTuiRewardVideoAd rewardVideoAd;
    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            String placementId = (String) serverExtras.get("placementId");
            JuTuiAdSlot slot=new JuTuiAdSlot.Builder()
                    .setSlotId(placementId)
                    .setAdType(18)
                    .build();
            rewardVideoAd=new JuTuiRewardVideoAd(context, slot, new JuTuiRewardVideoAdListener() {
                @Override
                public void onAdPresent() {
                    PandaLog.e("jutui==onAdPresent");
                    callVideoAdShow();
                }

                @Override
                public void onAdClicked() {
                    callVideoAdClick();
                    PandaLog.e("jutui==onAdClicked");
                }

                @Override
                public void onVideoCached() {
                    // Caching is only logged; WindMill learns of the load through onAdLoaded, not
                    // here.
                    PandaLog.e("jutui==onVideoCached");
                }

                @Override
                public void onVideoAdComplete() {
                    PandaLog.e("jutui==onVideoAdComplete");
                    callVideoAdPlayComplete();
                }

                @Override
                public void onVideoRewarded() {
                    PandaLog.e("jutui==onVideoRewarded");
                    // Every JuTui reward event is reported as a granted reward by passing true.
                    callVideoAdReward(true);
                }

                @Override
                public void onVideoSkipped() {
                    PandaLog.e("jutui==onVideoSkipped");
                    callVideoAdSkipped();
                }

                @Override
                public void onShowError(AdError adError) {
                    PandaLog.e("jutui==onShowError");
                    callVideoAdPlayError(new WMAdapterError(adError.getCode(),adError.getMessage()));
                }

                @Override
                public void onAdDismissed() {
                    PandaLog.e("jutui==onAdDismissed");
                    callVideoAdClosed();
                }

                @Override
                public void onNoAd(AdError adError) {
                    PandaLog.e("jutui==adError");
                    callLoadFail(new WMAdapterError(adError.getCode(), adError.getMessage()));
                }

                @Override
                public void onAdLoaded(IJuTuiBiddingAdData ad) {
                    PandaLog.e("jutui==onAdLoaded");
                    // A null ad is ignored: neither load success nor load failure is reported, and
                    // rewardAdData keeps its previous value.
                    if (ad != null) {
                        rewardAdData=ad;
                        if (getBiddingType() == 1) {
                            // For bidding type 1 the truncated eCPM goes out as the bid first, so
                            // 8.9 becomes "8", and load success follows.
                            callLoadBiddingSuccess(new BidPrice(String.valueOf((int) rewardAdData.getEcpm())));
                        }
                        callLoadSuccess();
                    }
                }
            });
            rewardVideoAd.loadAd();
        }catch (Exception e){
            // Covers synchronous failures only, such as a non-String placementId; asynchronous
            // ones come through onNoAd.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        try {
            // If either field is missing, the call returns without showing and without any
            // WindMill callback.
            if (rewardVideoAd != null && rewardAdData != null) {
                rewardVideoAd.show(activity);
            }
        }catch (Exception e){
            // An exception during show is reported through the playback-error callback, using the
            // play error code.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // Besides both fields being set, the JuTui ad must still report itself valid, so this can
        // turn false even after a successful load.
        if(rewardAdData!=null&&rewardVideoAd!=null&&rewardVideoAd.isValid()){
            return true;
        }
        return false;
    }

    @Override
    public void destroyAd() {
        if(rewardVideoAd!=null){
            rewardVideoAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> map) {
        if(rewardAdData!=null){
            if(isWin){
                // The WindMill price string is parsed as a double and truncated, so "20.5" is
                // reported as 20; a null or non-numeric price throws from here.
                rewardAdData.notifyWin(Double.valueOf(price).intValue());
            }else {
                // Losses always use PRICE_FILTER with an empty extra string.
                rewardAdData.notifyLoss(Double.valueOf(price).intValue(),IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER,"");
            }
        }
    }
}
