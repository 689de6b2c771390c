/*
 * Bridges a JuTui interstitial ad into WindMill's custom interstitial adapter. loadAd builds a
 * slot from the server placementId and starts a JuTui load, and the JuTui listener forwards each
 * event to the matching WindMill callback. The listener stores the loaded bidding data, which
 * isReady, showAd and notifyBiddingResult all need alongside interstitialAd, so a load must
 * succeed before any of them can act. showAd defers the actual JuTui show to a Runnable posted on
 * the activity's decor view.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jutui.ads.core.JuTuiAdSlot;
import com.jutui.ads.core.interstitial.JuTuiInterstitialAd;
import com.jutui.ads.core.interstitial.JuTuiInterstitialListener;
import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaLog;

import java.util.HashMap;
import java.util.Map;

public class JutuiAdsInterstitialAdapter extends WMCustomInterstitialAdapter {
    /**
     * Reassigned on every loadAd call, so a non-null value alone does not mean an ad is loaded;
     * that is why the readiness checks also test interstitialAdData.
     */
    private JuTuiInterstitialAd interstitialAd;
    /**
     * Set only in onAdLoaded; it supplies the eCPM used for the bid and receives the win or loss
     * notice.
     */
    private IJuTuiBiddingAdData interstitialAdData;
    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // placementId must be a String in serverExtras; any other type throws
            // ClassCastException, which the catch below turns into a load failure with the adapter
            // load error code.
            String placementId = (String) serverExtras.get("placementId");
            JuTuiAdSlot slot = new JuTuiAdSlot.Builder()
                    .setSlotId(placementId)
                    .setAdType(2)
                    .setFetchTime(5000)
                    .build();

            interstitialAd = new JuTuiInterstitialAd(context, slot, new JuTuiInterstitialListener() {
                @Override
                public void onAdLoaded(IJuTuiBiddingAdData ad) {
                    PandaLog.e("jutui==onAdLoaded");
                    interstitialAdData=ad;
                    // For bidding type 1 the eCPM is reported as the bid before load success; the
                    // int cast truncates, so an eCPM of 12.7 is sent as the price "12".
                    if (getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf((int) interstitialAdData.getEcpm())));
                    }
                    callLoadSuccess();
                }

                @Override
                public void onNoAd(AdError adError) {
                    PandaLog.e("jutui==onNoAd"+adError.getCode()+"====="+adError.getMessage());
                    callLoadFail(new WMAdapterError(adError.getCode(), adError.getMessage()));
                }

                @Override
                public void onAdPresent() {
                    PandaLog.e("jutui==onAdPresent");
                    callVideoAdShow();
                }

                @Override
                public void onAdDismissed() {
                    PandaLog.e("jutui==onAdDismissed");
                    callVideoAdClosed();
                }

                @Override
                public void onAdClicked() {
                    PandaLog.e("jutui==onAdClicked");
                    callVideoAdClick();
                }
                // A show error from JuTui is passed to WindMill through the play-error callback.
                public void onShowError(AdError adError) {
                    PandaLog.e("jutui==onShowError");
                    callVideoAdPlayError(new WMAdapterError(adError.getCode(),adError.getMessage()));
                }
            });
            interstitialAd.loadAd();
        }catch (Exception e){
            // Only synchronous failures of slot building, construction or loadAd land here;
            // asynchronous load failures arrive through onNoAd.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        try{
            // Both the ad object and the loaded data must exist; otherwise a play error is
            // reported at once and nothing is posted.
            if(interstitialAd==null||null==interstitialAdData){
                PandaLog.e("jutui==222");
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),"ad unready"));
                return;
            }else {
                // Show only once the activity window is attached
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        View decorView = activity.getWindow().getDecorView();
                        // A null window token means the decor view is not yet attached to a
                        // window, so that case reports a play error instead of showing.
                        if (decorView != null && decorView.getWindowToken() != null) {
                            interstitialAd.show(activity);
                        } else {
                            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),
                                    "ad unready"));
                        }
                    }
                });
            }

        }catch (Throwable e) {
            // Catching Throwable also covers errors from getting the window or posting, but
            // anything thrown later inside the posted Runnable runs outside this try.
            PandaLog.e("jutui==3333");
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "Error " + e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on both fields being set; the JuTui ad's own validity is not
        // consulted.
        if(interstitialAd==null||null==interstitialAdData){
            return false;
        }
        return true;
    }

    @Override
    public void destroyAd() {
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> map) {
        // Does nothing when no ad has been loaded.
        if(interstitialAdData!=null){
            if(isWin){
                // price must parse as a double and is truncated toward zero, so "15.8" is sent as
                // 15; a null or non-numeric price throws out of this method.
                interstitialAdData.notifyWin(Double.valueOf(price).intValue());
            }else {
                // Every loss is reported with the PRICE_FILTER reason and an empty extra string.
                interstitialAdData.notifyLoss(Double.valueOf(price).intValue(),IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER,"");
            }
        }
    }
}
