/*
 * Loads one native ad from the JuTui SDK and hands it to WindMill mediation as a native ad. loadAd
 * builds a one-ad slot from the server's placement id and an optional width and height, then
 * starts the request. On success the first returned ad is kept in adData, a bid price is reported
 * when bidding is enabled, and solveData wraps the ad in an anonymous WMNativeAdData. That wrapper
 * is stored as the only element of wmNativeAdDataList and passed to callLoadSuccess. Exposure,
 * click and show-error events from JuTui go to the app's listener and to mediation through that
 * list's first element.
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
import com.jutui.ads.core.JuTuiAdSlot;
import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;
import com.jutui.ads.core.nativead.JuTuiNativeAd;
import com.jutui.ads.core.nativead.JuTuiNativeAdData;
import com.jutui.ads.core.nativead.JuTuiNativeAdLoadListener;
import com.jutui.ads.core.nativead.NativeAdEventListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.utils.PandaLog;
import com.lanmevik.media.utils.PandaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JutuiUAdsInterstitialAdapter extends WMCustomNativeAdapter {

    /**
     * The first ad from the last successful load. isReady, destroyAd and notifyBiddingResult read
     * it, and so does each getter of the wrapper, at call time, so the wrapper is only usable
     * after a load has succeeded.
     */
    private JuTuiNativeAdData adData;
    private JuTuiNativeAd nativeAd;
    /**
     * Rebuilt on every loadAd call with the current placement and size.
     */
    JuTuiAdSlot adSlot;
    /**
     * Set through the wrapper's setInteractionListener. A null argument is ignored, so an earlier
     * listener stays in place.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;
    private WMNativeAdData wmNativeAdData;
    /**
     * Holds at most one wrapper, because solveData clears it before adding. Event callbacks use
     * get(0) to tell mediation which ad the event belongs to.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {

        try {
            // The placement id comes from the server extras under "placementId" and becomes the JuTui
            // slot id.
            String locationId = (String) serverExtra.get("placementId");

            // Sizes are in dp and become pixels through dip2px below. The defaults are a width of
            // 340 and a height of 0, and a height of 0 stays 0 px.
            int mWidth = 340;
            int mHeight = 0;
            if (localExtra != null) {
                try {
                    Object widthObj = localExtra.get("ad_key_width");
                    // A zero or absent value keeps the default. A value that is not an Integer
                    // throws ClassCastException, which the inner catch swallows. Values already
                    // assigned are kept: if the width is 300 and the height is a Long, the width
                    // is 300 and the height stays 0.
                    if (widthObj != null && ((Integer) widthObj) != 0) {
                        mWidth = Integer.parseInt(String.valueOf(widthObj));
                    }
                    Object heightObj = localExtra.get("ad_key_height");
                    if (heightObj != null && ((Integer) heightObj) != 0) {
                        mHeight = Integer.parseInt(String.valueOf(heightObj));
                    } else {
                        mHeight = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Asks for at most one ad. That is why onAdLoadSuccess only ever reads the first list
            // element.
            adSlot = new JuTuiAdSlot.Builder()
                    .setSlotId(locationId)      //版位ID
                    .setAdType(1)     //类型为原生
                    .setWidth(PandaUtils.dip2px(context, mWidth))
                    .setHeight(PandaUtils.dip2px(context, mHeight))
                    .setMaxAdNum(1)
                    .build();

            nativeAd = new JuTuiNativeAd(context, adSlot, new JuTuiNativeAdLoadListener() {
                @Override
                public void onAdLoadSuccess(List<JuTuiNativeAdData> list) {
                    PandaLog.e("jutui==onAdLoadSuccess");
                    if (list != null && !list.isEmpty()) {
                        adData = list.get(0);
                        // In bidding mode the eCPM is turned into a string price, so 120 becomes
                        // BidPrice("120"). The bid is reported before solveData calls
                        // callLoadSuccess.
                        if (getBiddingType() == 1) {
                            BidPrice bidPrice = new BidPrice(adData.getEcpm() + "");
                            callLoadBiddingSuccess(bidPrice);
                        }
                        solveData();
                    } else {
                        // A null or empty list counts as a load failure with the adapter-load
                        // error code.
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "reaper ad null"));
                    }

                }

                //广告加载异常回调
                @Override
                public void onAdLoadFail(AdError adError) {
                    PandaLog.e("jutui==onAdLoadFail" + "code=" + adError.getCode() + ",msg=" + adError.getMessage());
                    // The JuTui code and message are folded into one text under code 6000. The
                    // loader is then destroyed, so a new loadAd must create a fresh one.
                    callLoadFail(new WMAdapterError(6000, "code=" + adError.getCode() + ",msg=" + adError.getMessage()));
                    nativeAd.destroy();
                }
            });

            // Results come back only through the listener above. This call returns without a
            // result.
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup is reported as a load failure, for example a non-String
            // placementId or a null serverExtra.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }


    }

    /**
     * Wraps adData in a WMNativeAdData and reports load success. The getters hold no copies; each
     * one reads adData when it is called.
     */
    private void solveData() {

        // Cleared first so a repeated load replaces the earlier wrapper instead of adding a second
        // one.
        wmNativeAdDataList.clear();
        wmNativeAdData = new WMNativeAdData() {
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
                // connectAdToView passes this same value to the render's createView.
                return 1;
            }

            @Override
            public String getTitle() {
                return adData.getTitle();
            }

            @Override
            public String getDesc() {
                return adData.getDescription();
            }

            @Override
            public String getIconUrl() {
                return adData.getLogoUrl();
            }

            @Override
            public View getExpressAdView() {
                return null;
            }

            @Override
            public int getInteractionType() {
                return 2;
            }

            @Override
            public AppInfo getAppInfo() {
                return super.getAppInfo();
            }

            @Override
            public String getCTAText() {
                return "";
            }

            @Override
            public int getNetworkId() {
                // Reports the adapter's channel id as the network of this ad.
                return getChannelId();
            }

            @Override
            public View getAdChoice() {
                return null;
            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender wmNativeAdRender) {
                if (wmNativeAdRender != null) {
                    View adView = wmNativeAdRender.createView(activity, getAdPatternType());
                    wmNativeAdRender.renderAdView(adView, wmNativeAdData);
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            @Override
            public void bindMediaView(Context context, ViewGroup viewGroup) {

            }

            @Override
            public void bindImageViews(Context context, List<ImageView> list, int i) {
                if (!TextUtils.isEmpty(adData.getImgUrl())) {
                    for (int z = 0; z < list.size(); z++) {
                        Glide.with(PandaMediaManager.mContext).load(adData.getImgUrl()).into(list.get(z));
                    }
                } else if (adData.getImgUrls() != null && !adData.getImgUrls().isEmpty()) {
                    for (int z = 0; z < list.size(); z++) {
                        Glide.with(PandaMediaManager.mContext).load(adData.getImgUrls().get(0)).into(list.get(z));
                    }
                }
            }

            @Override
            public List<String> getImageUrlList() {
                return adData.getImgUrls();
            }

            @Override
            public List<WMImage> getImageList() {
                List<WMImage> wmImages = new ArrayList<>();
                if (adData.getImgUrls() != null && !adData.getImgUrls().isEmpty()) {
                    WMImage wmImage = new WMImage() {
                        @Override
                        public String getImageUrl() {
                            return adData.getImgUrls().get(0);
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
                    };
                    wmImages.add(wmImage);
                }
                return wmImages;
            }

            @Override
            public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View closeBt) {
                try {
                    adData.setNativeAdEventListener(new NativeAdEventListener() {
                        //广告曝光回调
                        @Override
                        public void onAdExposed() {
                            // Tells the app first, then mediation. The mediation call happens only
                            // while the list still holds the wrapper.
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADExposed(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdShow(wmNativeAdDataList.get(0));
                            }

                        }

                        //广告被点击的回调
                        @Override
                        public void onAdClicked() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADClicked(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdClick(wmNativeAdDataList.get(0));
                            }
                        }

                        //广告被关闭的回调
                        public void onAdClose() {

                        }

                        //错误返回
                        @Override
                        public void onShowError(AdError adError) {
                            WMAdapterError wmAdapterError = new WMAdapterError(adError.getCode(), adError.getMessage());
                            // Passes JuTui's own error code and message to mediation, unchanged.
                            callNativeAdShowError(wmNativeAdDataList.get(0), wmAdapterError);
                        }

                    });
                    adData.bindAdToView(context, (ViewGroup) view, list, closeBt);
                    if (closeBt != null) {
                        // Set after binding, so this listener replaces any click listener on the
                        // close button. A tap reports a dislike with index 0, an empty reason and
                        // true.
                        closeBt.setOnClickListener(new View.OnClickListener() {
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
                    WMAdapterError wmAdapterError = new WMAdapterError(6000, e.getMessage());
                    callNativeAdShowError(wmNativeAdDataList.get(0), wmAdapterError);
                }
            }

            @Override
            public void pauseVideo() {

            }

            @Override
            public void resumeVideo() {

            }

            @Override
            public void startVideo() {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void render() {

            }

            @Override
            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

            }

            @Override
            public void setDownloadListener(AppDownloadListener appDownloadListener) {


            }

            @Override
            public Bitmap getAdLogo() {
                return null;
            }

            // Does nothing; the JuTui ad and loader are released in the adapter's destroyAd.
            @Override
            public void destroy() {
            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener adInteractionListener) {
                if (adInteractionListener != null) {
                    mNativeAdInteractionListener = adInteractionListener;
                }
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                if (dislikeInteractionCallback != null) {
                    mDislikeInteractionCallback = dislikeInteractionCallback;
                }
            }

            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

            }
        };

        // Load success carries the one-element list that getNativeAdDataList also returns.
        wmNativeAdDataList.add(wmNativeAdData);
        callLoadSuccess(wmNativeAdDataList);


    }

    @Override
    public boolean isReady() {
        // False until a load succeeds, and afterwards whatever JuTui reports for the ad's
        // validity.
        return adData != null && adData.isValid();
    }

    @Override
    public void destroyAd() {
        if (adData != null) {
            adData.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extraInfo) {
        if (adData != null) {
            if (isWin) {
                adData.notifyWin(Double.valueOf(price).intValue());
            } else {
                adData.notifyLoss(Double.valueOf(price).intValue(), IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER,"");
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the adapter's own list, not a copy.
        return wmNativeAdDataList;

    }
}
