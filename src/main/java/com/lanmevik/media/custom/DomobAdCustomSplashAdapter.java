/*
 * Loads a splash template ad from the Domob SDK and passes it to the WindMill splash adapter.
 * Loading takes two SDK steps: onLoadSuccess starts rendering, and onRenderSuccess stores the ad.
 * The render step also reports the bid price for bidding type 1, attaches the show, click and
 * close listeners and reports load success. showAd then places the stored ad, if it is ready, into
 * the container the host passes in. The templateAd field is shared by show, readiness, bidding and
 * destroy.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.domob.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaLog;

import java.util.Map;

public class DomobAdCustomSplashAdapter extends WMCustomSplashAdapter {

    private DMTemplateAd templateAd;

    @Override
    public void loadAd(Context context, ViewGroup container, Map<String, Object> localExtras, Map<String, Object> serverExtras) {

        try {

            // A null context fails at once with the adapter-load code and never reaches the SDK.
            if (context == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }

            // A non-String value under placementId throws ClassCastException, which the catch
            // reports as a load failure.
            String slotId = (String) serverExtras.get("placementId");

            PandaLog.e("多梦loadAd" + slotId);

            DMAdConfig adConfig = new DMAdConfig();
            adConfig.setTemplateViewSize(0, 0);
            adConfig.setCodeId(slotId);

            // The callbacks run asynchronously, so exceptions thrown inside them are not caught by
            // this try block.
            DMAdSdk.getInstance().loadSplashAdTemplate(context, adConfig, new DMSplashAdListener() {
                @Override
                public void onLoadFail(int error, String message) {
                    PandaLog.e("多梦onAdLoadError" + error + "__" + message);
                    callLoadFail(new WMAdapterError(error, message));
                }

                @Override
                public void onLoadSuccess(DMTemplateAd ad) {

                    PandaLog.e("多梦onLoadSuccess11111");
                    // Only rendering starts here; the ad is stored later, in onRenderSuccess.
                    ad.startRender();
                }

                @Override
                public void onRenderFail(int error, String message) {
                    callLoadFail(new WMAdapterError(error, message));
                }

                @Override
                public void onRenderSuccess(DMTemplateAd ad) {

                    // A null ad from the SDK is treated as a load failure with a fixed code.
                    if (ad == null) {
                        callLoadFail(new WMAdapterError(111111 ,"广告数据为空"));
                        return;
                    }
                    PandaLog.e("多梦onRenderSuccess");
                    templateAd = ad;
                    // The price is read as a long, so 300 becomes "300" in the bid report.
                    long price = templateAd.getBidPrice();
                    if (getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                    }
                    // The listeners are attached before load success is reported, so they are in
                    // place before showAd runs.
                    ad.setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                        @Override
                        public void onAdShow() {
                            PandaLog.e("多梦开屏广告->曝光");
                            callSplashAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            PandaLog.e("多梦开屏广告->被点击");
                            callSplashAdClick();
                        }

                        /**
                         * 开屏广告关闭
                         */
                        @Override
                        public void onAdClose(int i) {
                            PandaLog.e("多梦开屏广告结束,closeType = " + i);
                            // The close type is only logged, and every close type leads to the
                            // same closed callback.
                            callSplashAdClosed();
                        }
                    });
                    callLoadSuccess();
                }
            });

        } catch (Exception e) {
            PandaLog.e("多梦loadAd1" + e.getMessage());
            e.printStackTrace();
            // Only exceptions thrown synchronously while setting up the request reach here.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtras) {
        //调用SDK 广告view展现API
        try {
            if (templateAd != null && templateAd.isReady()){
                // The ad is shown in the container passed to showAd, not the one given to loadAd.
                // If no ready ad is held, nothing happens.
                templateAd.showSplashAd(container);
            }

        } catch (Exception e) {
            // Exceptions while showing are reported as a show error with the framework's play
            // code.
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * Returns false until render success has stored a ready ad.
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
            // Destroys the ad but leaves the field set.
            templateAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String winPrice, Map<String, Object> bidInfo) {
        if (templateAd != null) {
            if (isWin) {
                // winPrice is parsed as a double and truncated, so "15.5" gives 15. A non-numeric
                // string throws NumberFormatException, which is not caught here.
                templateAd.biddingSuccess(Double.valueOf(winPrice).intValue());
            } else {
                // A loss always gives the other-channel reason code.
                templateAd.biddingFailed(Double.valueOf(winPrice).intValue(), DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }
}
