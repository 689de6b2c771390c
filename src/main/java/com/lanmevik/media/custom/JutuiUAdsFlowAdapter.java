/*
 * Adapts a single native ad from the JuTuiNativeAd SDK into the WMCustomNativeAdapter mediation
 * contract. loadAd builds a JuTuiAdSlot and starts an asynchronous load. On success, the first
 * returned JuTuiNativeAdData is kept in adData, its eCPM is reported when bidding, and solveData
 * wraps it in one anonymous WMNativeAdData that is handed back through callLoadSuccess. That
 * wrapper reads every title, description, icon and image from the shared adData field. Exposure
 * and click events from the SDK are forwarded both to the app's listener and to the mediation
 * layer, but only after bindViewForInteraction has registered them.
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

public class JutuiUAdsFlowAdapter extends WMCustomNativeAdapter {
    /**
     * The one SDK ad kept from the last successful load; it stays null until then, so lifecycle,
     * readiness, bidding and cleanup calls all check it first.
     */
    private JuTuiNativeAdData adData;
    /**
     * Loader that owns the request; it is destroyed on load failure and again in destroyAd.
     */
    private JuTuiNativeAd nativeAd;
    /**
     * Listener given by the app through setInteractionListener; the wrapper reports exposure and
     * click to it before notifying the mediation layer.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    /**
     * Holds at most the one wrapper built by solveData, since the list is cleared before each add;
     * the event callbacks read its first entry.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    private WMNativeAdData wmNativeAdData;
    JuTuiAdSlot adSlot;
    /**
     * Passes the host activity's resume on to the loaded ad, if any.
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (adData != null) {
            adData.onResume();
        }
    }
    /**
     * Passes the host activity's pause on to the loaded ad, if any.
     */
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (adData != null) {
            adData.onPause();
        }
    }
    /**
     * Starts the load and returns at once; the result arrives later in the listener. Any exception
     * thrown while building the request is caught and reported as a load failure.
     */
    @Override
    public void loadAd(final Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {

        try {
            String placementId = (String) serverExtras.get("placementId");
            // Sizes are in dp and are converted to pixels below; width defaults to 340 and height
            // to 0 unless the app supplies a non-zero value.
            int width = 340;
            int height = 0;

            if (localExtras != null) {
                try {
                    // A value of 0 is skipped, so the default stays in place; for example,
                    // ad_key_width = 360 gives a width of 360 dp. A value that is not an Integer
                    // throws and is caught, and the remaining size keys are then skipped.
                    Object w = localExtras.get("ad_key_width");
                    if (w != null && (Integer) w != 0) {
                        width = Integer.parseInt(String.valueOf(w));
                    }

                    Object h = localExtras.get("ad_key_height");
                    if (h != null && (Integer) h != 0) {
                        height = Integer.parseInt(String.valueOf(h));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Requests one ad of type 1 with the pixel sizes derived above.
            adSlot = new JuTuiAdSlot.Builder()
                    .setSlotId(placementId)
                    .setAdType(1)
                    .setWidth(PandaUtils.dip2px(context, width))
                    .setHeight(PandaUtils.dip2px(context, height))
                    .setMaxAdNum(1)
                    .build();
            nativeAd = new JuTuiNativeAd(context, adSlot, new JuTuiNativeAdLoadListener() {
                @Override
                public void onAdLoadSuccess(List<JuTuiNativeAdData> datas) {
                    PandaLog.e("jutui==onAdLoadSuccess");
                    if (datas == null || datas.isEmpty()) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "reaper ad null"));
                    } else {
                        // Only the first ad is used even if the SDK returns more.
                        adData = datas.get(0);
                        // In bidding mode the SDK's eCPM is sent as the bid before the data is
                        // wrapped; an eCPM of 150 becomes the string "150".
                        if (getBiddingType() == 1) {
                            callLoadBiddingSuccess(new BidPrice(adData.getEcpm() + ""));
                        }
                        solveData();
                    }
                }

                @Override
                public void onAdLoadFail(AdError adError) {
                    PandaLog.e("jutui==onAdLoadFail"+"code="+adError.getCode()+",msg="+adError.getMessage());
                    // SDK failures are reported with a fixed code of 6000, and the SDK's own code
                    // and message are kept in the message text.
                    callLoadFail(new WMAdapterError(6000, "code="+adError.getCode()+",msg="+adError.getMessage()));
                    nativeAd.destroy();
                }
            });
            nativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }
    /**
     * Builds the mediation-facing wrapper around adData and signals load success with it, so it
     * must run only after adData has been set.
     */
    private void solveData() {

        wmNativeAdDataList.clear();
        wmNativeAdData = new WMNativeAdData() {
            @Override
            public String getTitle() {
                return  adData.getTitle();
            }
            @Override
            public String getCTAText() {
                return "";
            }
            @Override
            public boolean isExpressAd() {
                return false;
            }
            @Override
            public View getExpressAdView() {
                return null;
            }
            @Override
            public void render() {
            }
            @Override
            public Bitmap getAdLogo() {
                return null;
            }
            @Override
            public boolean isNativeDrawAd() {
                return false;
            }
            @Override
            public String getDesc() {
                return adData.getDescription();
            }
            @Override
            public AppInfo getAppInfo() {
                return super.getAppInfo();
            }
            @Override
            public String getIconUrl() {
                return  adData.getLogoUrl();
            }
            @Override
            public int getInteractionType() {
                return 2;
            }
            @Override
            public int getAdPatternType() {
                return 1;
            }
            @Override
            public int getNetworkId() {
                return getChannelId();
            }
            // Lets the app's render create and fill the ad view, then replaces anything already in
            // the container with it, at full width and wrapped height. If the render is null,
            // nothing is shown.
            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {
                if (wmNativeAdRender != null) {
                    View cusView = wmNativeAdRender.createView(activity, getAdPatternType());
                    wmNativeAdRender.renderAdView(cusView, wmNativeAdData);
                    if (wmNativeAdContainer != null) {
                        wmNativeAdContainer.removeAllViews();
                        wmNativeAdContainer.addView(cusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            @Override
            public void bindMediaView(Context context, ViewGroup viewGroup) {
            }

            // The single image URL takes priority; if it is empty, the first URL of the list is
            // used. Either way, every ImageView in the list gets that same image, loaded through
            // Glide with the manager's shared context.
            @Override
            public void bindImageViews(Context context, List<ImageView> list, int i) {
                if (!TextUtils.isEmpty( adData.getImgUrl())){
                    for (int j=0;j<list.size();j++){
                        Glide.with(PandaMediaManager.mContext).load(adData.getImgUrl()).into(list.get(j));
                    }
                }else {
                    if (adData.getImgUrls()!=null&&!adData.getImgUrls().isEmpty()){
                        for (int j=0;j<list.size();j++){
                            Glide.with(PandaMediaManager.mContext).load(adData.getImgUrls().get(0)).into(list.get(j));
                        }
                    }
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
            public List<String> getImageUrlList() {
                return adData.getImgUrls();
            }

            // Exposes at most one image, the first URL, with fixed 16 by 9 dimensions and always
            // marked valid. The list is empty when the SDK gives no URLs.
            @Override
            public List<WMImage> getImageList() {
                List<WMImage> wmImageList = new ArrayList<>();
                if (adData.getImgUrls()!=null&&!adData.getImgUrls().isEmpty()) {
                    wmImageList.add(new WMImage() {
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
                    });
                }
                return wmImageList;
            }

            // Registers the SDK event listener before binding the views, so that exposure and
            // click from the bound view reach both the app listener and the mediation layer. Any
            // exception raised here is reported as a show error with code 6000.
            @Override
            public void bindViewForInteraction(Context context, View destView, List<View> clickableViews, List<View> creativeViews, View dislikeView) {
                try {
                    adData.setNativeAdEventListener(new NativeAdEventListener() {
                        @Override
                        public void onAdExposed() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADExposed(getAdInFo());
                            }
                            // The mediation layer is notified with the single wrapper built in
                            // solveData.
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdShow(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADClicked(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdClick(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdClose() {
                            //关闭广告回调

                        }
                        @Override
                        public void onShowError(AdError adError) {
                            //广告曝光失败
                            WMAdapterError error = new WMAdapterError(adError.getCode(), adError.getMessage());
                            callNativeAdShowError(wmNativeAdDataList.get(0),error);
                        }
                    });
                    // The destination view must be a ViewGroup, or the cast throws and the catch
                    // below reports a show error.
                    adData.bindAdToView(context, (ViewGroup) destView, clickableViews, dislikeView);

                    // A dislike click is reported to the app as choice 0 with empty text and true;
                    // the SDK itself is not told.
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
                }catch (Exception e){
                    e.printStackTrace();
                    WMAdapterError error = new WMAdapterError(6000, e.getMessage());
                    callNativeAdShowError(wmNativeAdDataList.get(0),error);
                }
            }

            // A null listener is ignored, so the listener set earlier stays in place.
            @Override
            public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                if (nativeAdInteractionListener != null) {
                    mNativeAdInteractionListener = nativeAdInteractionListener;
                }
            }
            @Override
            public View getAdChoice() {
                return null;
            }
            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {
            }
            @Override
            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {
            }
            @Override
            public void setDownloadListener(AppDownloadListener appDownloadListener) {

            }
            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                if (dislikeInteractionCallback != null) {
                    mDislikeInteractionCallback = dislikeInteractionCallback;
                }
            }
            @Override
            public void destroy() {

            }
        };
        wmNativeAdDataList.add(wmNativeAdData);
        callLoadSuccess(wmNativeAdDataList);
    }



    /**
     * Not ready until an ad has loaded; after that, readiness is whatever the SDK reports for that
     * ad.
     */
    @Override
    public boolean isReady() {
        if (adData != null)
            return adData.isValid();
        return false;

    }
    /**
     * Releases both the loaded ad and the loader; either may be null if loading never started or
     * never succeeded.
     */
    @Override
    public void destroyAd() {
        if (adData != null) {
            adData.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
    /**
     * The second price arrives as text and is truncated to an int, so "12.8" becomes 12. A loss is
     * always reported with the price-filter reason and an empty extra string.
     */
    @Override
    public void notifyBiddingResult(boolean winBidding, String secondPrice, Map<String, Object> extra) {
        if (adData != null) {
            if (winBidding) {
                adData.notifyWin(Double.valueOf(secondPrice).intValue());
            } else {
                adData.notifyLoss(Double.valueOf(secondPrice).intValue(), IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER, "");
            }
        }
    }
    /**
     * Returns the live list, which holds the one wrapper after a successful load and is empty
     * before then.
     */
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return wmNativeAdDataList;
    }

}
