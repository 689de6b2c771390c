/*
 * Bridges DMAdSdk template interstitials into the WindMill mediation SDK's custom interstitial
 * interface. loadAd requests a template for the placementId in mediaParams. On success it stores
 * the template, attaches the interaction listener and starts rendering. Load success, plus the bid
 * price when bidding is on, is reported only after a successful render leaves the ad ready.
 * showAd, isReady, destroyAd and notifyBiddingResult all act on the stored templateAd.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;

import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaLog;

import java.util.HashMap;
import java.util.Map;

public class DomobAdCustomInterstitialAdapter extends WMCustomInterstitialAdapter {
    /**
     * Set only in onSuccess, so it stays null until an ad arrives; each later successful load
     * replaces it.
     */
    private DMTemplateAd templateAd;

    @Override
    public void loadAd(Context activity, Map<String, Object> innerAdParams, Map<String, Object> mediaParams) {
        try {
            // A non-String value throws ClassCastException, which ends in callLoadFail through the
            // outer catch.
            String placementId = (String) mediaParams.get("placementId");
            PandaLog.e("多梦==差评模板");
            DMAdConfig dmAdConfig = new DMAdConfig()
                    .setInteractionAdClickCloseDialog(true)
                    .setCodeId(placementId);
            DMAdSdk.getInstance().loadInteractionAdTemplate(activity, dmAdConfig, new DMLoadTemplateAdListener() {
                @Override
                public void onFailed(int code, String message) {
                    PandaLog.e("多梦==onFailed" + code + "=====" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onSuccess(DMTemplateAd iAdTemplate) {
                    // A null ad counts as a load failure, so that the mediation SDK is never left
                    // without an answer.
                    if (iAdTemplate == null) {
                        callLoadFail(new WMAdapterError(111111, "广告数据为空"));
                        return;
                    }
                    templateAd = iAdTemplate;
                    templateAd.setTemplateAdListener(new DMTemplateAd.AdInteractionListener() {
                        @Override
                        public void onAdClose() {
                            //插屏广告关闭
                            PandaLog.e("多梦==插屏广告->关闭");
                            callVideoAdClosed();
                        }

                        @Override
                        public void onAdShow() {
                            //插屏广告曝光
                            PandaLog.e("多梦==插屏广告->曝光");
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            //插屏广告点击
                            PandaLog.e("多梦==插屏广告->被点击");
                            callVideoAdClick();
                        }

                        @Override
                        public void onRenderFail(int i, String s) {
                            //广告渲染失败
                            PandaLog.e("多梦==onRenderFail__" + i + "___" + s);
                            // Render failure is reported as a load failure, because load success
                            // itself depends on rendering.
                            callLoadFail(new WMAdapterError(i, s));
                        }

                        @Override
                        public void onRenderSuccess() {
                            //广告渲染成功，就绪后上报竞价并回调加载成功
                            if (templateAd.isReady()) {
                                long biddingPrice = templateAd.getBidPrice();
                                // The price is reported only when getBiddingType() is 1, and
                                // always before callLoadSuccess; the long price is sent as its
                                // decimal string.
                                if (getBiddingType() == 1) {
                                    callLoadBiddingSuccess(new BidPrice(String.valueOf(biddingPrice)));
                                }
                                callLoadSuccess();
                            }
                        }
                    });
                    // Rendering starts only after the listener is attached, so that
                    // onRenderSuccess and onRenderFail reach it.
                    iAdTemplate.startRender();
                }
            });
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> extraParams) {
        try {
            // Shows only when a template exists and reports ready; otherwise it raises a play
            // error with "ad unready".
            if (templateAd != null && templateAd.isReady()) {
                templateAd.showInteractionAd(activity);
            } else {
                PandaLog.e("多梦==222");
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ad unready"));
            }
        } catch (Throwable throwable) {
            PandaLog.e("多梦==3333");
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "Error " + throwable.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public void destroyAd() {
        // The reference is not cleared after destroy, so isReady afterwards depends on what
        // templateAd.isReady() returns.
        if (templateAd != null) {
            templateAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWinner, String price, Map<String, Object> extraInfo) {
        if (templateAd != null) {
            if (isWinner) {
                // The price string is parsed as a double and truncated to int, so "12.9" becomes
                // 12. A null or non-numeric price throws here.
                templateAd.biddingSuccess(Double.valueOf(price).intValue());
            } else {
                // A lost auction is always reported with the reason BUY_THROUGH_OTHER_CHANNEL.
                templateAd.biddingFailed(Double.valueOf(price).intValue(), DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }
}
