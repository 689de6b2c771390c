/*
 * Loads a feed template ad from the Domob SDK and presents it to the WindMill framework as one
 * express native ad item. loadAd first releases any earlier ad, then requests a template, attaches
 * the click, show, render and dislike listeners, and starts rendering. Load success is reported
 * from solveData, which runs only after a successful render of a ready ad. The single item in
 * wmNativeAdDataList is shared with the SDK callbacks, and those callbacks forward clicks and
 * exposures to it. The listener fields stay null until the host calls the item's setters.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DomobAdCustomNativeAdapter extends WMCustomNativeAdapter {

    /**
     * The current template ad. It is set in onSuccess and released and nulled by destroyAd. The
     * item's view, render and destroy methods read it through this field.
     */
    private DMTemplateAd ad;

    /**
     * Holds at most the one item built by solveData. The SDK click and show callbacks forward to
     * index 0 only when the list is non-empty.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    private WMNativeAdData wmNativeAdData;
    /**
     * Set through the item's setInteractionListener, so it is null until the host registers one;
     * every use checks for null first.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    /**
     * Set through the item's setDislikeInteractionCallback and null until then.
     */
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> serverParams) {

        try {

            // A non-String value under placementId throws ClassCastException, and the catch below
            // reports that as a load failure.
            String slotId = (String) serverParams.get("placementId");

            // Releases any ad held from an earlier load before a new one is requested.
            destroyAd();

            DMAdConfig adConfig = new DMAdConfig()
                    .setCodeId(slotId)
                    .setCloseVideoSound(true)    //视频静音
                    .setCloseDislikeDialog(true);//关闭不喜欢弹框

            // Loading and rendering are asynchronous. These callbacks can run after loadAd
            // returns, and exceptions thrown inside them are not caught by this try block.
            DMAdSdk.getInstance().loadFeedAdTemplate(context, adConfig, new DMLoadTemplateAdListener() {

                @Override
                public void onFailed(int error, String message) {
                    callLoadFail(new WMAdapterError(error, message));
                }

                @Override
                public void onSuccess(DMTemplateAd ad) {
                    // The ad is stored before its listeners are attached, so the render callbacks
                    // can read isReady and the bid price through the field.
                    DomobAdCustomNativeAdapter.this.ad = ad;
                    DomobAdCustomNativeAdapter.this.ad.setTemplateAdListener(new DMTemplateAd.AdListener() {
                        @Override
                        public void onAdClick() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADClicked(getAdInFo());
                            }
                            // Events that arrive before solveData has built an item are passed
                            // only to the host listener, if one is set.
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdClick(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADExposed(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdShow(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onRenderSuccess() {

                            // Render success also requires isReady(); if the ad is not ready, the
                            // load fails with a fixed code and no item is built.
                            if (DomobAdCustomNativeAdapter.this.ad.isReady()) {
                                //渲染成功逻辑处理
                                if (getBiddingType() == 1) {
                                    // With bidding type 1, the bid is reported before load
                                    // success. The price is turned into text by concatenation, so
                                    // a bid of 250 becomes "250".
                                    callLoadBiddingSuccess(new BidPrice(DomobAdCustomNativeAdapter.this.ad.getBidPrice() + ""));
                                }
                                solveData();
                            } else {
                                callLoadFail(new WMAdapterError(111111 ,"广告素材为空"));
                            }
                        }

                        @Override
                        public void onRenderFail(int error, String message) {
                            //渲染失败逻辑处理
                            callLoadFail(new WMAdapterError(error, message));
                        }
                    });

                    DomobAdCustomNativeAdapter.this.ad.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onItemClick(int index, String msg) {

                            if (mDislikeInteractionCallback != null) {
                                // Any dislike choice is reported as position 0 with an empty
                                // reason and true, whatever index and msg the SDK passed.
                                mDislikeInteractionCallback.onSelected(0, "", true);
                            }
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                    // Rendering starts only after both listeners are set, so the render result
                    // arrives at the listener above.
                    DomobAdCustomNativeAdapter.this.ad.startRender();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Only failures thrown synchronously inside loadAd reach this point, and they are
            // reported with the framework's adapter-load code.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    private void solveData() {

        // Clearing first keeps exactly one item in the list, even when a render succeeds again.
        wmNativeAdDataList.clear();

        // An express item: the SDK's rendered template view is shown as it is. The text, image,
        // media and binding members therefore return empty values or do nothing.
        WMNativeAdData nativeAdData = new WMNativeAdData() {

            @Override
            public View getExpressAdView() {
                //该方法返回模板广告的view
                if (ad.getTemplateView() != null) {
                    // Returns the template view of whichever ad the field holds now, which is null
                    // once destroyAd has run.
                    return ad.getTemplateView();
                }
                return null;
            }

            @Override
            public int getNetworkId() {
                // Reports the adapter's channel id as the network id.
                return DomobAdCustomNativeAdapter.this.getChannelId();
            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            @Override
            public boolean isExpressAd() {
                return true;
            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public int getAdPatternType() {
                return 0;
            }

            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public String getDesc() {
                return "";
            }

            @Override
            public String getIconUrl() {
                return "";
            }

            @Override
            public Bitmap getAdLogo() {
                return null;
            }

            @Override
            public List<String> getImageUrlList() {
                return null;
            }

            @Override
            public List<WMImage> getImageList() {
                return null;
            }

            @Override
            public String getCTAText() {
                return "";
            }

            @Override
            public View getAdChoice() {
                return null;
            }

            @Override
            public void bindViewForInteraction(Context container, View view, List<View> clickViewList, List<View> creativeViewList, View dislikeView) {

            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {

            }

            @Override
            public void bindMediaView(Context container, ViewGroup viewGroup) {

            }

            @Override
            public void bindImageViews(Context container, List<ImageView> imageViews, int defaultImageRes) {

            }

            // Tags the template view and hands it to the host's render-success callback, passing 0
            // for both size arguments.
            @Override
            public void render() {
                if (ad.getTemplateView() != null) {
                    ad.getTemplateView().setTag("nativeAd");
                }
                if (mNativeAdInteractionListener != null) {
                    mNativeAdInteractionListener.onADRenderSuccess(DomobAdCustomNativeAdapter.this.getAdInFo(), ad.getTemplateView(), 0, 0);
                }

            }

            @Override
            public void destroy() {
                //用于销毁ad，释放内存
                if (ad != null) {
                    // Destroys the ad but leaves the field set; the adapter's destroyAd also nulls
                    // it.
                    ad.destroy();
                }
            }

            @Override
            public void startVideo() {

            }

            @Override
            public void pauseVideo() {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void resumeVideo() {

            }

            @Override
            public void setMediaListener(NativeADMediaListener listener) {

            }

            @Override
            public void setDownloadListener(AppDownloadListener listener) {
                //APP下载类回调设置
            }

            @Override
            public void setInteractionListener(WMNativeAdData.NativeAdInteractionListener listener) {
                // Stored on the adapter rather than on the item, so the SDK callbacks in loadAd
                // can reach it.
                mNativeAdInteractionListener = listener;
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, WMNativeAdData.DislikeInteractionCallback callback) {
                mDislikeInteractionCallback = callback;
            }
        };
        wmNativeAdDataList.add(nativeAdData);
        // Load success is reported with the same one-item list that getNativeAdDataList returns.
        callLoadSuccess(wmNativeAdDataList);
    }

    /**
     * Returns false before the first successful load and after destroyAd.
     */
    @Override
    public boolean isReady() {
        //返回广告缓存是否准备好
        return ad != null && ad.isReady();
    }

    @Override
    public void destroyAd() {
        //用来释放SDK内存的方法，需做非空判断
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String winPrice, Map<String, Object> bidInfo) {

        if (ad != null) {
            if (isWin) {
                // winPrice is parsed as a double and truncated, so "12.9" gives 12. A non-numeric
                // string throws NumberFormatException, which nothing here catches. When no ad is
                // held, nothing is sent.
                ad.biddingSuccess(Double.valueOf(winPrice).intValue());
            } else {
                // A loss always gives the other-channel reason, with the price truncated the same
                // way.
                ad.biddingFailed(Double.valueOf(winPrice).intValue(), DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live list rather than a copy, so callers see it change when solveData runs.
        return wmNativeAdDataList;
    }


}
