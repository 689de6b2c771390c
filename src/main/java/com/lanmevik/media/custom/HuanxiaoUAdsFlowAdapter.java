/*
 * Loads one Huanxiao native feed ad for a WindMill slot and exposes it to WindMill as a
 * WMNativeAdData. loadAd sends a muted request for the placementId slot. The SDK listener keeps
 * the first response, reports its eCPM in bidding mode, then solveData wraps it and calls
 * callLoadSuccess. The wrapper reads the shared hxNativeAdResponse field at call time, so every
 * getter reflects the latest load. bindViewForInteraction registers views with the SDK and
 * forwards show and click events both to the host's listener and to WindMill. notifyBiddingResult
 * and destroyAd act on mNativeAd, which is null after destroyAd.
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

/**
 * 信息流广告
 *
 */
public class HuanxiaoUAdsFlowAdapter extends WMCustomNativeAdapter {

    /**
     * The first response of the latest successful load; the wrapper's getters dereference it on
     * each call.
     */
    private HXNativeAdResponse hxNativeAdResponse;
    /**
     * Kept so connectAdToView can pass the wrapper itself to the renderer.
     */
    private WMNativeAdData wmNativeAdData;
    /**
     * Holds at most the one wrapper; solveData clears it before adding, and getNativeAdDataList
     * returns this same list object.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    /**
     * Set through the wrapper's setInteractionListener; a null argument keeps the previous
     * listener.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;
    /**
     * Null before loadAd and after destroyAd; isReady, the load callback and notifyBiddingResult
     * all check it.
     */
    private HXNativeAd mNativeAd;


    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

    }

    /**
     * placementId comes from serverExtra. A missing serverExtra throws, and the exception is
     * reported through callLoadFail.
     */
    @Override
    public void loadAd(Context adContext, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            final String placementId = (String) serverExtra.get("placementId");
            // Each size stays 0 unless localExtra holds a nonzero entry. A non-Integer entry
            // throws on the cast, and the inner catch keeps what was read so far, e.g. width 320
            // and height 0 when only the height entry is bad.
            int width = 0, height = 0;
            if (localExtra != null) {
                try {
                    Object widthObj = localExtra.get("ad_key_width");
                    if (widthObj != null && (int) widthObj != 0) {
                        width = Integer.parseInt(String.valueOf(widthObj));
                    }

                    Object heightObj = localExtra.get("ad_key_height");
                    if (heightObj != null && (int) heightObj != 0) {
                        height = Integer.parseInt(String.valueOf(heightObj));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // placementId becomes the SDK slot id, and the request always asks for muted playback.
            HXNativeAdRequest hxNativeAdRequest = new HXNativeAdRequest.Builder()
                    .setSlotId(placementId)
                    .setMute(true)
                    .build();
            mNativeAd = new HXNativeAd(adContext, hxNativeAdRequest, new HXNativeAdListener() {

                @Override
                public void onAdLoadSuccess(List<HXNativeAdResponse> list) {

                    // Results that arrive after destroyAd or while the SDK reports not ready are
                    // dropped, and neither success nor failure is reported to WindMill.
                    if (mNativeAd == null || !mNativeAd.isReady()) {
                        return;
                    }

                    // Only the first response is used; an empty list becomes a load failure with
                    // code 111111.
                    hxNativeAdResponse = list.isEmpty() ? null : list.get(0);

                    if (hxNativeAdResponse != null) {
                        // In bidding mode the eCPM is sent as its string form, e.g. 150 becomes
                        // "150". It is sent before solveData, so the bid price reaches WindMill
                        // ahead of callLoadSuccess.
                        if (getBiddingType() == 1) {//bidding
                            callLoadBiddingSuccess(new BidPrice(hxNativeAdResponse.getECPM() + ""));
                        }

                        solveData();
                    } else {
                        callLoadFail(new WMAdapterError(111111, "广告内容为空"));
                    }
                }

                @Override
                public void onAdLoadError(AdError adError) {
                    // The SDK's own code and message are passed through unchanged.
                    callLoadFail(new WMAdapterError(adError.getCode(), adError.getMsg()));
                }
            });

            mNativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while building or starting the request; errors from the
            // load itself arrive through onAdLoadError.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    private void solveData() {

        // Clearing first keeps the list at exactly one wrapper when a load succeeds again.
        wmNativeAdDataList.clear();

        wmNativeAdData = new WMNativeAdData() {

            @Override
            public void setDownloadListener(AppDownloadListener downloadListener) {

            }

            @Override
            public void render() {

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
            public int getAdPatternType() {
                // This value is also what connectAdToView passes to adRender.createView.
                return 1;
            }

            @Override
            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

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
            public String getCTAText() {
                // No call-to-action text is available, so the renderer gets an empty string.
                return "";
            }

            @Override
            public View getAdChoice() {

                return null;
            }

            @Override
            public Bitmap getAdLogo() {

                return hxNativeAdResponse.getLogo();
            }

            @Override
            public String getIconUrl() {

                return hxNativeAdResponse.getIconUrl();
            }

            @Override
            public int getInteractionType() {
                // Uses the same test as getAppInfo: compliance info present gives 1, otherwise 2.
                if (hxNativeAdResponse.getComplianceInfo() != null) {
                    return 1;
                } else {
                    return 2;
                }
            }

            @Override
            public AppInfo getAppInfo() {
                // With compliance info, the app details come from it, while package size is 0 and
                // package name and permission text are empty. Without it, the base class result is
                // used.
                if (hxNativeAdResponse.getComplianceInfo() != null) {
                    return new AppInfo() {

                        @Override
                        public String getPrivacyUrl() {
                            return hxNativeAdResponse.getComplianceInfo().getPrivacyUrl();
                        }

                        @Override
                        public String getPermissionInfoUrl() {
                            return hxNativeAdResponse.getComplianceInfo().getPermissionUrl();
                        }

                        @Override
                        public String getPermissionInfo() {
                            return "";
                        }

                        @Override
                        public String getFunctionDescUrl() {
                            return hxNativeAdResponse.getComplianceInfo().getDescriptionUrl();
                        }

                        @Override
                        public String getAppName() {
                            return hxNativeAdResponse.getComplianceInfo().getAppName();
                        }

                        @Override
                        public String getAppVersion() {
                            return hxNativeAdResponse.getComplianceInfo().getVersionName();
                        }

                        @Override
                        public long getAppPackageSize() {
                            return 0;
                        }

                        @Override
                        public String getDeveloperName() {
                            return hxNativeAdResponse.getComplianceInfo().getDeveloper();
                        }

                        @Override
                        public String getAppPackageName() {
                            return "";
                        }
                    };

                }
                return super.getAppInfo();
            }

            @Override
            public int getNetworkId() {
                return getChannelId();
            }

            @Override
            public void connectAdToView(Activity ctx, WMNativeAdContainer adContainer, WMNativeAdRender adRender) {
                // Nothing is built without a renderer. With no container the view is rendered but
                // not attached. The container is emptied first, so it holds only this ad, at full
                // width and wrapped height.
                if (adRender != null) {
                    View adView = adRender.createView(ctx, getAdPatternType());
                    adRender.renderAdView(adView, wmNativeAdData);
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        ViewGroup.LayoutParams lp =
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        adContainer.addView(adView, lp);
                    }

                }
            }

            @Override
            public void bindImageViews(Context ctx, List<ImageView> imageViews, int placeHolderResId) {
                // The same main image URL is loaded into every view through Glide with
                // PandaMediaManager.mContext; an empty or null URL leaves the views untouched.
                if (!TextUtils.isEmpty(hxNativeAdResponse.getMainImageUrl())) {
                    for (int i = 0; i < imageViews.size(); i++) {
                        Glide.with(PandaMediaManager.mContext).load(hxNativeAdResponse.getMainImageUrl()).into(imageViews.get(i));
                    }
                }

            }

            @Override
            public void bindMediaView(Context ctx, ViewGroup group) {

            }

            @Override
            public void bindViewForInteraction(final Context ctx, View creativeView, List<View> clickViewList, List<View> creativeViewList, View closeView) {

                try {
                    // clickViewList becomes the SDK's clickable views and an empty list is passed
                    // as the second view list. creativeView must be a ViewGroup; otherwise the
                    // cast throws and the catch reports error 6000.
                    hxNativeAdResponse.bindUnifiedView((ViewGroup) creativeView, clickViewList, new ArrayList<View>(), new HXNativeAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // Exposure goes both to the host listener, if one is set, and to
                            // WindMill for the single wrapper.
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADExposed(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdShow(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdShowError(AdError error) {
                            WMAdapterError e = new WMAdapterError(error.getCode(), error.getMsg());
                            callNativeAdShowError(wmNativeAdDataList.get(0), e);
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

                    // Tapping the close view reports a dislike with index 0 and an empty reason.
                    // It has no effect when no dislike callback has been set.
                    if (closeView != null) {
                        closeView.setOnClickListener(new View.OnClickListener() {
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
                    // The exception message is wrapped with code 6000 and reported as a show
                    // error.
                    WMAdapterError error = new WMAdapterError(6000, e.getMessage());
                    callNativeAdShowError(wmNativeAdDataList.get(0), error);
                }

            }

            // The video controls and destroy do nothing in this wrapper; the SDK ad is released
            // only through the adapter's destroyAd.
            @Override
            public void startVideo() {

            }

            @Override
            public void resumeVideo() {

            }

            @Override
            public void pauseVideo() {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void destroy() {

            }

            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams params) {

            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener nativeADEventListener) {
                // A null listener is ignored so the previous one stays in place.
                if (nativeADEventListener != null) {
                    mNativeAdInteractionListener = nativeADEventListener;
                }
            }

            @Override
            public void setDislikeInteractionCallback(Activity ctx, DislikeInteractionCallback callback) {
                if (callback != null) mDislikeInteractionCallback = callback;
            }

            @Override
            public View getExpressAdView() {
                return null;
            }

            @Override
            public List<WMImage> getImageList() {
                // At most one image, the main image. It is always reported as 16 wide by 9 high
                // and valid, whatever its real size.
                List<WMImage> list = new ArrayList<>();
                if (hxNativeAdResponse.getMainImageUrl() != null) {
                    list.add(new WMImage() {
                        @Override
                        public String getImageUrl() {
                            return hxNativeAdResponse.getMainImageUrl();
                        }

                        @Override
                        public int getHeight() {
                            return 9;
                        }

                        @Override
                        public int getWidth() {
                            return 16;
                        }

                        @Override
                        public boolean isValid() {
                            return true;
                        }
                    });
                }

                return list;
            }

            @Override
            public List<String> getImageUrlList() {
                // Always an empty list; image URLs are exposed only through getImageList.
                List<String> list = new ArrayList<>();
                return list;
            }


        };

        wmNativeAdDataList.add(wmNativeAdData);
        // The adapter's list itself is handed over, the same object getNativeAdDataList later
        // returns.
        callLoadSuccess(wmNativeAdDataList);
    }

    @Override
    public boolean isReady() {
        // False after destroyAd because mNativeAd is then null.
        return mNativeAd != null && mNativeAd.isReady();
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return wmNativeAdDataList;
    }

    @Override
    public void destroyAd() {

        // Nulling the field also makes later load callbacks and bidding notifications do nothing.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        if (mNativeAd != null) {
            if (isWin) {
                // The price string is parsed as a double and truncated toward zero, e.g. "12.8"
                // gives 12, for both win and loss reports.
                mNativeAd.win(Double.valueOf(price).intValue());
            } else {
                mNativeAd.loss(Double.valueOf(price).intValue());
            }
        }
    }


}
