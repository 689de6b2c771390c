/*
 * Connects one express-style native ad from the HX SDK to the mediation layer's custom native
 * adapter. loadAd reads the slot id and an optional size, builds an HXNativeAd with a load
 * listener and an interaction listener, then starts the load. On success it wraps the SDK's
 * express view in a single WMNativeAdData and passes the list to callLoadSuccess. The wrapper
 * stores the mediation listeners on the adapter's fields, so the SDK's show, click and close
 * callbacks can reach them, and those callbacks report against element 0 of wmNativeAdDataList.
 * Bidding outcomes and destruction go straight to the held HXNativeAd.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.natives.HXNativeAd;
import com.huanxiao.sdk.api.natives.HXNativeAdInteractionListener;
import com.huanxiao.sdk.api.natives.HXNativeAdListener;
import com.huanxiao.sdk.api.natives.HXNativeAdRequest;
import com.huanxiao.sdk.api.natives.HXNativeAdResponse;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.lanmevik.media.utils.PandaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuanxiaoAdsFlowAdapter extends WMCustomNativeAdapter {
    /**
     * Set in loadAd before loading starts, and read by every SDK callback, by the wrapper's
     * destroy and by the bidding methods; it stays null until loadAd has built the ad.
     */
    private HXNativeAd nativeAd;
    /**
     * Holds at most one wrapper. It is cleared and refilled on each successful load, and the same
     * instance goes to callLoadSuccess and to getNativeAdDataList.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList();
    /**
     * Supplied by the mediation layer through the wrapper's setInteractionListener. Until then it
     * is null, so render, show and click skip notifying it.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    /**
     * Supplied through the wrapper's setDislikeInteractionCallback; the SDK's close event is
     * reported to it as a dislike selection.
     */
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Slot id from the server config. A missing key gives null, and a non-String value
            // throws ClassCastException, which the outer catch turns into a load failure.
            String mPid = (String)serverExtra.get("placementId");
            // Defaults used when localExtra gives no size or gives a zero: width 340 and height 0,
            // both applied before the PandaUtils.dip2px step below.
            int mWidth = 340;
            int mHeight = 0;
            if (localExtra != null) {
                try {
                    Object widthObj = localExtra.get("ad_key_width");
                    // A non-Integer value makes the cast throw, and the inner catch then keeps the
                    // defaults for any dimension not yet read. An Integer 0 counts as unset, so a
                    // caller width of 0 still yields 340.
                    if (widthObj != null && (Integer)widthObj != 0) {
                        mWidth = Integer.parseInt(String.valueOf(widthObj));
                    }

                    Object heightObj = localExtra.get("ad_key_height");
                    if (heightObj != null && (Integer)heightObj != 0) {
                        mHeight = Integer.parseInt(String.valueOf(heightObj));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both dimensions pass through PandaUtils.dip2px with the same context before they
            // reach the request builder.
            HXNativeAdRequest request = (new HXNativeAdRequest.Builder()).setSlotId(mPid).setWidthInPx(PandaUtils.dip2px(context, mWidth)).setHeight(PandaUtils.dip2px(context, mHeight)).build();
            // The listener callbacks read nativeAd through the outer instance, and loadAd is only
            // called after this assignment and the interaction listener are both in place.
            this.nativeAd = new HXNativeAd(context, request, new HXNativeAdListener() {
                public void onAdLoadSuccess(List<HXNativeAdResponse> list) {
                    // Success depends only on getExpressAdView; the response list passed to this
                    // callback is not read.
                    final View adView = HuanxiaoAdsFlowAdapter.this.nativeAd.getExpressAdView();
                    if (adView != null) {
                        // The price is reported only when getBiddingType returns 1, and it is
                        // reported before callLoadSuccess. The price is the string form of getECPM
                        // as returned, without the int cast the other adapters apply.
                        if (HuanxiaoAdsFlowAdapter.this.getBiddingType() == 1) {
                            HuanxiaoAdsFlowAdapter.this.callLoadBiddingSuccess(new BidPrice(HuanxiaoAdsFlowAdapter.this.nativeAd.getECPM() + ""));
                        }

                        // Cleared so that a repeated successful load leaves exactly one wrapper,
                        // which the interaction callbacks below address as element 0.
                        HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.clear();
                        // The wrapper exposes only the express view. isExpressAd returns true and
                        // the text, image and icon getters return empty strings or null, so the
                        // content is delivered through render and the view it reports.
                        WMNativeAdData wmNativeAdData = new WMNativeAdData() {
                            public void render() {
                                if (adView != null) {
                                    // The view is tagged with the literal string "nativeAd" before
                                    // it is handed over in the render-success callback.
                                    adView.setTag("nativeAd");
                                }

                                if (HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener != null) {
                                    // Reports success synchronously with width and height both
                                    // 0.0, and only if setInteractionListener was called first;
                                    // otherwise render only sets the tag.
                                    HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener.onADRenderSuccess(HuanxiaoAdsFlowAdapter.this.getAdInFo(), adView, 0.0F, 0.0F);
                                }

                            }

                            public List<WMImage> getImageList() {
                                return null;
                            }

                            public String getTitle() {
                                return "";
                            }

                            public String getDesc() {
                                return "";
                            }

                            public String getIconUrl() {
                                return "";
                            }

                            public int getAdPatternType() {
                                return 0;
                            }

                            public boolean isExpressAd() {
                                return true;
                            }

                            public View getAdChoice() {
                                return null;
                            }

                            public Bitmap getAdLogo() {
                                return null;
                            }

                            public boolean isNativeDrawAd() {
                                return false;
                            }

                            public void bindViewForInteraction(Context context, View contentView, List<View> clickViews, List<View> creativeViews, View adLogoView) {
                            }

                            public void connectAdToView(Activity activity, WMNativeAdContainer containerView, WMNativeAdRender render) {
                            }

                            public void setInteractionListener(NativeAdInteractionListener listener) {
                                // Stored on the adapter rather than the wrapper, so the SDK
                                // interaction listener set in loadAd can reach it.
                                HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener = listener;
                            }

                            public void setMediaListener(NativeADMediaListener listener) {
                            }

                            public void bindImageViews(Context context, List<ImageView> imageViews, int darkBackgroundListId) {
                            }

                            public void bindMediaView(Context context, ViewGroup containerView) {
                            }

                            public int getInteractionType() {
                                return 0;
                            }

                            public String getCTAText() {
                                return "";
                            }

                            public int getNetworkId() {
                                // The network id reported is the adapter's channel id.
                                return HuanxiaoAdsFlowAdapter.this.getChannelId();
                            }

                            public void setDownloadListener(AppDownloadListener listener) {
                            }

                            public void pauseVideo() {
                            }

                            public void destroy() {
                                // Destroys the shared HXNativeAd, the same object destroyAd
                                // releases, so either path ends the ad for both.
                                if (HuanxiaoAdsFlowAdapter.this.nativeAd != null) {
                                    HuanxiaoAdsFlowAdapter.this.nativeAd.destroy();
                                }

                            }

                            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
                                // The activity argument is ignored; only the callback is kept, for
                                // the SDK close event.
                                HuanxiaoAdsFlowAdapter.this.mDislikeInteractionCallback = callback;
                            }

                            public List<String> getImageUrlList() {
                                return null;
                            }

                            public void resumeVideo() {
                            }

                            public void startVideo() {
                            }

                            public void stopVideo() {
                            }
                        };
                        HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.add(wmNativeAdData);
                        // Passes the adapter's own list, the same instance later returned by
                        // getNativeAdDataList.
                        HuanxiaoAdsFlowAdapter.this.callLoadSuccess(HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList);
                    } else {
                        // A missing express view counts as a load failure, with adapter code
                        // 111111 and a fixed message, even though the SDK reported success.
                        HuanxiaoAdsFlowAdapter.this.callLoadFail(new WMAdapterError(111111, "广告数据为空"));
                    }

                }

                public void onAdLoadError(AdError adError) {
                    // The SDK error code and message are copied unchanged into the adapter error.
                    HuanxiaoAdsFlowAdapter.this.callLoadFail(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }
            });
            // Attached before loadAd is called, so it is in place whenever the ad can be shown.
            this.nativeAd.setInteractionListener(new HXNativeAdInteractionListener() {
                public void onAdShow() {
                    if (HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener != null) {
                        // Each event goes to two places: the stored mediation listener, if any,
                        // and the adapter's own callNativeAd* method for the first wrapper.
                        HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener.onADExposed(HuanxiaoAdsFlowAdapter.this.getAdInFo());
                    }

                    // The emptiness check skips the adapter-level report when no load has
                    // succeeded yet, which avoids get(0) on an empty list.
                    if (!HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.isEmpty()) {
                        HuanxiaoAdsFlowAdapter.this.callNativeAdShow((WMNativeAdData)HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.get(0));
                    }

                }

                public void onAdShowError(AdError adError) {
                    if (!HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.isEmpty()) {
                        HuanxiaoAdsFlowAdapter.this.callNativeAdShowError((WMNativeAdData)HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.get(0), new WMAdapterError(adError.getCode(), adError.getMsg()));
                    }
                }

                public void onAdClick() {
                    if (HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener != null) {
                        HuanxiaoAdsFlowAdapter.this.mNativeAdInteractionListener.onADClicked(HuanxiaoAdsFlowAdapter.this.getAdInFo());
                    }

                    if (!HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.isEmpty()) {
                        HuanxiaoAdsFlowAdapter.this.callNativeAdClick((WMNativeAdData)HuanxiaoAdsFlowAdapter.this.wmNativeAdDataList.get(0));
                    }

                }

                public void onAdClose() {
                    if (HuanxiaoAdsFlowAdapter.this.mDislikeInteractionCallback != null) {
                        // A close is mapped to a dislike selection with index 0, an empty reason
                        // and true as the third argument.
                        HuanxiaoAdsFlowAdapter.this.mDislikeInteractionCallback.onSelected(0, "", true);
                    }

                }
            });
            this.nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the request or the ad becomes a load failure, carrying
            // the adapter load error code and the exception message.
            this.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    public boolean isReady() {
        // The ad is ready only after loadAd has created it and the SDK itself reports it ready.
        return this.nativeAd != null && this.nativeAd.isReady();
    }

    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    public void destroyAd() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

    }

    public void notifyBiddingResult(boolean isSuccess, String winPrice, Map<String, Object> loseReason) {
        if (this.nativeAd != null) {
            if (isSuccess) {
                // The price string is parsed as a double and truncated, so "12.9" is sent as 12.
                // Both win and loss receive this parsed winPrice, and loseReason is not read.
                this.nativeAd.win(Double.valueOf(winPrice).intValue());
            } else {
                this.nativeAd.loss(Double.valueOf(winPrice).intValue());
            }
        }

    }

    /**
     * Returns the live list, not a copy: it holds the wrapper after a successful load and is empty
     * before one.
     */
    public List<WMNativeAdData> getNativeAdDataList() {
        return this.wmNativeAdDataList;
    }
}
