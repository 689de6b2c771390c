/*
 * Loads a reward video template ad from the Domob SDK and passes its lifecycle to the WindMill
 * reward adapter callbacks. When the SDK reports render success with a non-null ad, the ad is
 * stored and, for bidding type 1, its bid price is reported. Playback listeners are then attached
 * and load success is reported. showAd plays the stored ad only if it is ready. templateAd is the
 * state shared by load, show, readiness, bidding and destroy, and the close callback clears it.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.domob.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaLog;

import java.util.HashMap;
import java.util.Map;

public class DomobAdCustomRewardVideoAdapter extends WMCustomRewardAdapter {

    /**
     * Set on render success and cleared when the ad closes.
     */
    private DMTemplateAd templateAd;

    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {

        try {

            // A non-String value under placementId throws ClassCastException, which is reported as
            // a load failure.
            String slotId = (String) serverExtras.get("placementId");
            DMAdConfig adConfig = new DMAdConfig().setCodeId(slotId);
            // The adapter waits for onRenderSuccess, and the separate onLoadSuccess callback does
            // nothing.
            DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, adConfig, new DMRewardAdListener() {

                @Override
                public void onRenderSuccess(DMTemplateAd ad) {

                    // A null ad from the SDK is treated as a load failure with a fixed code.
                    if (ad == null) {
                        callLoadFail(new WMAdapterError(111111 ,"广告数据为空"));
                        return;
                    }
                    DomobAdCustomRewardVideoAdapter.this.templateAd = ad;
                    // The price is read once as a long, so 120 is reported as the text "120".
                    long price = templateAd.getBidPrice();
                    if (getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                    }
                    // The listeners are set before load success is reported, so they are in place
                    // before showAd can play the ad.
                    ad.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
                        @Override
                        public void onAdShow() {
                            PandaLog.e("多梦==曝光");
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            PandaLog.e("多梦==被点击");
                            callVideoAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            // The ad is destroyed and the field cleared on close, so afterwards
                            // isReady is false and notifyBiddingResult and destroyAd find nothing
                            // to act on.
                            PandaLog.e("多梦==广告关闭");
                            //关闭广告
                            if (templateAd != null) {
                                templateAd.destroy();
                            }
                            templateAd = null;
                            callVideoAdClosed();
                        }

                        @Override
                        public void onVideoComplete() {
                            //广告素材播放完成，视频未跳过，完整的播放了
                            PandaLog.e("多梦==广告素材播放完成，视频未跳过，完整的播放了");
                            // The field is kept until close.
                            callVideoAdPlayComplete();
                        }

                        @Override
                        public void onSkipVideo() {
                            // A skip is only logged and reaches no framework callback.
                            PandaLog.e("多梦==广告未播放完跳过");
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            PandaLog.e("多梦==奖励是否允许发放: " + isRewardValid + " ,奖励类型: " + rewardType);
                            //奖励发放结果
                            callVideoAdReward(isRewardValid);
                        }

                        @Override
                        public void onVideoError() {
                            // Playback errors are reported with a fixed code, without any detail
                            // from the SDK.
                            callVideoAdPlayError(new WMAdapterError(11111, "播放失败"));
                        }
                    });
                    callLoadSuccess();
                }

                @Override
                public void onRenderFail(int error, String message) {
                    callLoadFail(new WMAdapterError(error, message));
                }

                @Override
                public void onLoadFail(int error, String message) {
                    callLoadFail(new WMAdapterError(error, message));
                }

                @Override
                public void onLoadSuccess(DMTemplateAd ad) {

                }
            });
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtras, Map<String, Object> serverExtras) {
        //调用SDK 广告view展现API
        try {
            // If no ready ad is held, nothing is shown and no callback fires.
            if (templateAd != null && templateAd.isReady()){
                templateAd.showRewardVideoAd(activity);
            }

        } catch (Exception e) {
            // A failure while showing is reported as a play error.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }


    /**
     * Becomes false once the ad closes, because onAdClose clears the field.
     */
    @Override
    public boolean isReady() {
        //返回广告缓存是否准备好
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public void destroyAd() {
        //用来释放SDK内存的方法，需做非空判断
        if (templateAd != null) {
            // Destroys the ad but does not null the field. After a close the field is already
            // null, so this does nothing.
            templateAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String winPrice, Map<String, Object> bidInfo) {
        if (templateAd != null) {
            if (isWin) {
                // winPrice is parsed as a double and truncated, so "8.7" gives 8. A non-numeric
                // string throws NumberFormatException, which is not caught here.
                templateAd.biddingSuccess(Double.valueOf(winPrice).intValue());
            } else {
                // A loss always gives the other-channel reason code.
                templateAd.biddingFailed(Double.valueOf(winPrice).intValue(), DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }
}
