/*
 * Wraps a native ad from the HX SDK so the WindMill mediation layer can load, bid on, render and
 * track it through its custom native adapter contract. loadAd builds a muted request for the
 * placement id and waits on HXNativeAdListener. On success it keeps the first response, reports
 * its ECPM as a bid when the bidding type is 1, and solveData wraps that response in a single
 * WMNativeAdData that is handed to callLoadSuccess. Every getter of that wrapper reads the
 * hxNativeAdResponse field at call time, so the wrapper depends on a completed load. Rendering
 * goes through connectAdToView, and bindViewForInteraction relays the SDK's show, show-error and
 * click events to the app's interaction listener and to the adapter's callNativeAd* methods, while
 * notifyBiddingResult and destroyAd act on the same mNativeAd and skip it once it is cleared.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
import com.lanmevik.media.PandaMediaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuanxiaoUAdsInterstitialAdapter extends WMCustomNativeAdapter {

    /**
     * Set by loadAd and cleared by destroyAd; isReady, the load callback and notifyBiddingResult
     * all test it for null, so after destroyAd they report not ready or skip their work.
     */
    private HXNativeAd mNativeAd;
    /**
     * Holds the first response of the latest successful load; the wrapper built in solveData reads
     * this field on each call rather than copying its values, so a later load changes what an
     * existing wrapper returns.
     */
    private HXNativeAdResponse hxNativeAdResponse;
    private WMNativeAdData wmNativeAdData;
    /**
     * Holds zero or one wrapper, because solveData clears it before adding; the show, click and
     * error relays use element 0.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    /**
     * Both listeners are assigned through the wrapper's setters, which ignore null, so a
     * previously set listener stays in place.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void loadAd(Context context, Map<String, Object> adInfo, Map<String, Object> extra) {
        try {
            // A null extra map throws here and ends in the outer catch, which reports a load
            // failure with the adapter load error code.
            String slotId = (String) extra.get("placementId");
            if (adInfo != null) {
                // The width and height read sits in its own try, so a value that is not an int
                // only gets printed and the load carries on.
                try {
                    Object objWidth = adInfo.get("ad_key_width");
                    int adWidth = 0;
                    int adHeight = 0;
                    if (objWidth != null && (int) objWidth != 0) {
                        adWidth = Integer.parseInt(String.valueOf(objWidth));
                    }
                    Object objHeight = adInfo.get("ad_key_height");
                    if (objHeight != null && (int) objHeight != 0) {
                        adHeight = Integer.parseInt(String.valueOf(objHeight));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The request carries the slot id and starts muted.
            HXNativeAdRequest adRequest = new HXNativeAdRequest.Builder()
                    .setSlotId(slotId)
                    .setMute(true)
                    .build();
            mNativeAd = new HXNativeAd(context, adRequest, new HXNativeAdListener() {
                @Override
                public void onAdLoadSuccess(List<HXNativeAdResponse> list) {
                    // The result is acted on only while mNativeAd exists and reports ready;
                    // otherwise this callback returns without reporting anything.
                    if (mNativeAd != null && mNativeAd.isReady()) {
                        // Only the first response is used; an empty list gives null and is
                        // reported as a load failure with code 111111.
                        hxNativeAdResponse = list.isEmpty() ? null : list.get(0);
                        if (hxNativeAdResponse != null) {
                            // In bidding mode the ECPM is sent as a string price before solveData
                            // reports load success, e.g. an ECPM of 150 becomes BidPrice "150".
                            if (getBiddingType() == 1) {
                                callLoadBiddingSuccess(new BidPrice("" + hxNativeAdResponse.getECPM() + ""));
                            }
                            solveData();
                        } else {
                            callLoadFail(new WMAdapterError(111111, "广告内容为空"));
                        }
                    }
                }

                @Override
                public void onAdLoadError(AdError adError) {
                    // The SDK's own error code and message are passed through unchanged.
                    callLoadFail(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }
            });
            mNativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while building or starting the request are reported with the
            // adapter load error code and the exception message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * Runs once per successful load; clearing first keeps the list at the single wrapper that is
     * then passed to callLoadSuccess.
     */
    private void solveData() {
        wmNativeAdDataList.clear();
        wmNativeAdData = new WMNativeAdData() {
            @Override
            public AppInfo getAppInfo() {
                // With compliance info, app details are read from it on every call while package
                // name and permission text are empty and size is 0; without it, the base class
                // value is returned.
                if (hxNativeAdResponse.getComplianceInfo() != null) {
                    return new AppInfo() {
                        @Override
                        public String getAppName() {
                            return hxNativeAdResponse.getComplianceInfo().getAppName();
                        }

                        @Override
                        public String getAppPackageName() {
                            return "";
                        }

                        @Override
                        public long getAppPackageSize() {
                            return 0;
                        }

                        @Override
                        public String getAppVersion() {
                            return hxNativeAdResponse.getComplianceInfo().getVersionName();
                        }

                        @Override
                        public String getDeveloperName() {
                            return hxNativeAdResponse.getComplianceInfo().getDeveloper();
                        }

                        @Override
                        public String getPermissionInfo() {
                            return "";
                        }

                        @Override
                        public String getPrivacyUrl() {
                            return hxNativeAdResponse.getComplianceInfo().getPrivacyUrl();
                        }

                        @Override
                        public String getPermissionInfoUrl() {
                            return hxNativeAdResponse.getComplianceInfo().getPermissionUrl();
                        }

                        @Override
                        public String getFunctionDescUrl() {
                            return hxNativeAdResponse.getComplianceInfo().getDescriptionUrl();
                        }
                    };
                } else {
                    return super.getAppInfo();
                }
            }

            @Override
            public int getInteractionType() {
                // Returns 1 when compliance info is present and 2 otherwise, following the same
                // test as getAppInfo.
                if (hxNativeAdResponse.getComplianceInfo() != null) {
                    return 1;
                } else {
                    return 2;
                }
            }

            @Override
            public String getTitle() {
                return hxNativeAdResponse.getTitle();
            }

            @Override
            public String getDesc() {
                return hxNativeAdResponse.getDescription();
            }

            @Override
            public Bitmap getAdLogo() {
                return hxNativeAdResponse.getLogo();
            }

            @Override
            public String getCTAText() {
                return "";
            }

            @Override
            public String getIconUrl() {
                return hxNativeAdResponse.getIconUrl();
            }

            @Override
            public void bindImageViews(Context ctx, List<ImageView> imageViews, int placeholderResId) {
                // A null or empty main image URL leaves the views as they are; otherwise Glide
                // loads that same URL into every view, using the context held by PandaMediaManager
                // rather than ctx.
                if (!TextUtils.isEmpty(hxNativeAdResponse.getMainImageUrl())) {
                    for (int i = 0; i < imageViews.size(); i++) {
                        Glide.with(PandaMediaManager.mContext).load(hxNativeAdResponse.getMainImageUrl()).into(imageViews.get(i));
                    }
                }
            }

            @Override
            public List<String> getImageUrlList() {
                return new ArrayList<>();
            }

            @Override
            public List<WMImage> getImageList() {
                List<WMImage> mWMImageList = new ArrayList<>();
                // Yields one image for a non-null main URL, reported as 16 by 9 and always valid;
                // unlike bindImageViews, an empty URL still produces an entry here.
                if (hxNativeAdResponse.getMainImageUrl() != null) {
                    mWMImageList.add(new WMImage() {
                        @Override
                        public String getImageUrl() {
                            return hxNativeAdResponse.getMainImageUrl();
                        }

                        @Override
                        public int getWidth() {
                            return 16;
                        }

                        @Override
                        public int getHeight() {
                            return 9;
                        }

                        @Override
                        public boolean isValid() {
                            return true;
                        }
                    });
                }
                return mWMImageList;
            }

            @Override
            public View getAdChoice() {
                return null;
            }

            @Override
            public void bindViewForInteraction(Context context, View adContainerView, List<View> clickViewList, List<View> creativeViewList, View dislikeView) {
                try {
                    // The container is cast to ViewGroup, so another view type throws and is
                    // reported below as a show error; click views are forwarded, and an empty list
                    // is passed in place of creativeViewList.
                    hxNativeAdResponse.bindUnifiedView(((ViewGroup) adContainerView), clickViewList, new ArrayList<View>(), new HXNativeAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            // Exposure goes first to the app's listener and then to the adapter's
                            // show callback with the single wrapper; a click follows the same
                            // order below.
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADExposed(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdShow(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdShowError(AdError adError) {
                            WMAdapterError wmError = new WMAdapterError(adError.getCode(), adError.getMsg());
                            callNativeAdShowError(wmNativeAdDataList.get(0), wmError);
                        }

                        @Override
                        public void onAdClick() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADClicked(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdClick(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdClose() {

                        }

                    });
                    // A dislike tap reports choice 0 with an empty reason and true, and only when
                    // a dislike callback has been set.
                    if (dislikeView != null) {
                        dislikeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDislikeInteractionCallback != null) {
                                    mDislikeInteractionCallback.onSelected(0, "", true);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Binding failures use code 6000 and report a show error against the stored
                    // wrapper.
                    WMAdapterError wmError = new WMAdapterError(6000, e.getMessage());
                    callNativeAdShowError(wmNativeAdDataList.get(0), wmError);
                }
            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener listener) {
                if (listener != null) {
                    mNativeAdInteractionListener = listener;
                }
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
                if (callback != null) {
                    mDislikeInteractionCallback = callback;
                }
            }

            @Override
            public void destroy() {

            }

            @Override
            public void render() {
            }

            @Override
            public View getExpressAdView() {
                return null;
            }

            @Override
            public int getAdPatternType() {
                // Pattern type 1 is the value connectAdToView passes to render.createView.
                return 1;
            }

            @Override
            public int getNetworkId() {
                // Reports the adapter's channel id as the network id.
                return getChannelId();
            }

            @Override
            public boolean isExpressAd() {
                return false;
            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            @Override
            public void connectAdToView(Activity context, WMNativeAdContainer container, WMNativeAdRender render) {
                // With no render nothing happens; the render builds a view for the pattern type
                // and fills it from this wrapper, and a non-null container is emptied before the
                // view is added at full width with wrapped height.
                if (render != null) {
                    int adPatternType = getAdPatternType();
                    View view = render.createView(context, adPatternType);
                    render.renderAdView(view, wmNativeAdData);
                    // 数据渲染
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            @Override
            public void bindMediaView(Context context, ViewGroup viewGroup) {

            }

            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {
            }

            @Override
            public void setDownloadListener(AppDownloadListener appDownloadListener) {

            }

            @Override
            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

            }

            @Override
            public void startVideo() {
            }

            @Override
            public void pauseVideo() {
            }

            @Override
            public void resumeVideo() {
            }

            @Override
            public void stopVideo() {
            }

        };
        wmNativeAdDataList.add(wmNativeAdData);
        // Load success is reported with the same list object that getNativeAdDataList returns.
        callLoadSuccess(wmNativeAdDataList);
    }

    @Override
    public boolean isReady() {
        // True only while the ad exists and the SDK says it is ready, so false after destroyAd.
        return mNativeAd != null && mNativeAd.isReady();
    }

    @Override
    public void destroyAd() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            // Clearing the reference makes later bidding notifications and a late load callback
            // skip the ad.
            mNativeAd = null;
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWinning, String secondPrice, Map<String, Object> extra) {
        if (mNativeAd != null) {
            if (isWinning) {
                // The price string is parsed as a double and truncated to int, e.g. "12.7" becomes
                // 12; text that is not a number throws NumberFormatException out of this method.
                mNativeAd.win(Double.valueOf(secondPrice).intValue());
            } else {
                mNativeAd.loss(Double.valueOf(secondPrice).intValue());
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the field itself, so it reflects later solveData calls.
        return wmNativeAdDataList;
    }

}
