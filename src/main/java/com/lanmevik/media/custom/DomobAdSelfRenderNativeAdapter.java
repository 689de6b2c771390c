/*
 * Adapts one Domob feed native ad to the WindMill custom native adapter contract for self-rendered
 * ads. loadAd asks the Domob SDK for an ad, and on success it stores the ad and reports a bid
 * price when the bidding type is 1. solveData then wraps the ad in a single WMNativeAdData and
 * reports that one-item list as loaded. The wrapper's getters read the stored ad on each call, and
 * bindViewForInteraction registers a Domob listener that forwards exposures and clicks both to the
 * app-supplied listener and to the mediation callbacks. notifyBiddingResult and destroyAd act on
 * the stored ad only while it is non-null.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.domob.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 差评信息流自渲染  custom
 */
public class DomobAdSelfRenderNativeAdapter extends WMCustomNativeAdapter {

    /**
     * Set by a successful load and cleared by destroyAd. Every getter of the wrapper built in solveData reads through
     * it, so those getters assume a load has already succeeded.
     */
    private DMNativeAd nativeAd;

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // If the key is missing, a null code id reaches the SDK. A null map or a non-String
            // value throws instead, and the catch below reports that as a load failure.
            String placementId = (String) serverExtra.get("placementId");
            PandaLog.e("多梦==差评自渲染");
            // Video sound is muted, and the placement id becomes the Domob code id.
            DMAdConfig dmAdConfig = new DMAdConfig().setCloseVideoSound(true).setCodeId(placementId);
            DMAdSdk.getInstance().loadFeedNativeAd(context, dmAdConfig, new DMLoadNativeAdListener() {
                @Override
                public void onSuccess(DMNativeAd dmNativeAd) {
                    PandaLog.e("多梦onSuccess==");
                    // A null ad on the success path is turned into a load failure, so nativeAd is
                    // never set and isReady stays false.
                    if (dmNativeAd == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "reaper ad null"));
                        return;
                    }
                    nativeAd = dmNativeAd;
                    // The price is reported before solveData calls callLoadSuccess, so bidding
                    // sees it first. String concatenation converts it, for example a bid price of
                    // 150 becomes "150".
                    if (getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(nativeAd.getBidPrice() + ""));
                    }
                    solveData();
                }

                @Override
                public void onFailed(int i, String s) {
                    PandaLog.e("多梦onFailed==" + i + "__" + s);
                    callLoadFail(new WMAdapterError(i, s));
                    // This also releases and clears any ad kept from an earlier successful load,
                    // so isReady turns false after a failure.
                    destroyAd();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while the request is being issued, such as a bad
            // placementId cast, and reports them with the generic adapter load error code.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * Cleared and refilled with exactly one wrapper by each solveData, so the callbacks below can
     * always read element 0. getNativeAdDataList returns this same instance.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    private WMNativeAdData wmNativeAdData;
    /**
     * The app-supplied listeners are stored by the wrapper's setters. Null arguments are ignored
     * there, so an earlier listener stays in place.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    private void solveData() {
        // Clearing first stops repeated loads from piling up wrappers in the reported list.
        wmNativeAdDataList.clear();
        wmNativeAdData = new WMNativeAdData() {
            @Override
            public String getDesc() {
                return nativeAd.getNativeResponse().getDesc();
            }

            @Override
            public String getTitle() {
                return nativeAd.getNativeResponse().getTitle();
            }

            @Override
            public String getCTAText() {
                // This source supplies no call-to-action text, so an empty string is returned.
                return "";
            }

            @Override
            public String getIconUrl() {
                // The icon is served from the response's ad logo URL.
                return nativeAd.getNativeResponse().getAdLogoUrl();
            }

            @Override
            public Bitmap getAdLogo() {
                return null;
            }

            @Override
            public View getAdChoice() {
                return null;
            }

            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

            }

            @Override
            public int getNetworkId() {
                // Reports the channel id the mediation layer assigned to this adapter.
                return DomobAdSelfRenderNativeAdapter.this.getChannelId();
            }

            @Override
            public boolean isExpressAd() {
                return false;
            }

            @Override
            public int getAdPatternType() {
                // The same value is passed to createView in connectAdToView, so the renderer
                // inflates its layout for pattern type 1.
                return 1;
            }

            @Override
            public View getExpressAdView() {
                return null;
            }

            @Override
            public void startVideo() {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void resumeVideo() {

            }

            @Override
            public void pauseVideo() {

            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            @Override
            public void render() {

            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {
                if (wmNativeAdRender != null) {
                    // The renderer inflates a view and fills it from this wrapper. The container's
                    // old children are then replaced, with width -1 (MATCH_PARENT) and height -2
                    // (WRAP_CONTENT). With a null container the view is rendered but never
                    // attached.
                    View inflate = wmNativeAdRender.createView(activity, getAdPatternType());
                    wmNativeAdRender.renderAdView(inflate, wmNativeAdData);
                    if (wmNativeAdContainer != null) {
                        wmNativeAdContainer.removeAllViews();
                        wmNativeAdContainer.addView(inflate, new ViewGroup.LayoutParams(-1, -2));
                    }
                }
            }

            @Override
            public void bindMediaView(Context context, ViewGroup viewGroup) {

            }

            @Override
            public void bindImageViews(Context context, List<ImageView> list, int i) {
                // Only the first image URL is loaded, into the ImageView at index i, using Glide
                // with the app-wide context. A null or empty URL list loads nothing, and an i
                // outside the list throws.
                if (nativeAd.getNativeResponse().getImgUrlList() != null && !nativeAd.getNativeResponse().getImgUrlList().isEmpty()) {
                    Glide.with(PandaMediaManager.mContext).load(nativeAd.getNativeResponse().getImgUrlList().get(0)).into(list.get(i));
                }
            }

            @Override
            public int getInteractionType() {
                return 2;
            }

            @Override
            public void setDownloadListener(AppDownloadListener appDownloadListener) {

            }

            @Override
            public void setMediaListener(NativeADMediaListener nadMediaListener) {

            }

            @Override
            public List<String> getImageUrlList() {
                return nativeAd.getNativeResponse().getImgUrlList();
            }

            @Override
            public List<WMImage> getImageList() {
                // Holds at most one WMImage, built from the first URL. Its size comes from the
                // response's width and height, and it always reports itself valid.
                List<WMImage> imageList = new ArrayList<>();
                if (nativeAd.getNativeResponse().getImgUrlList() != null && !nativeAd.getNativeResponse().getImgUrlList().isEmpty()) {
                    PandaLog.e("多梦hight==" + nativeAd.getNativeResponse().getHeight());
                    PandaLog.e("多梦width==" + nativeAd.getNativeResponse().getWidth());
                    PandaLog.e("多梦image==" + nativeAd.getNativeResponse().getImgUrlList().get(0));
                    imageList.add(new WMImage() {
                        @Override
                        public int getHeight() {
                            return nativeAd.getNativeResponse().getHeight();
                        }

                        @Override
                        public int getWidth() {
                            return nativeAd.getNativeResponse().getWidth();
                        }

                        @Override
                        public String getImageUrl() {
                            return nativeAd.getNativeResponse().getImgUrlList().get(0);
                        }

                        @Override
                        public boolean isValid() {
                            return true;
                        }
                    });
                }
                return imageList;
            }

            @Override
            public AppInfo getAppInfo() {
                // Builds a new AppInfo on every call. Package name, package size and permission
                // text are fixed to empty or zero, and the other fields read the response.
                return new AppInfo() {
                    @Override
                    public String getAppName() {
                        return nativeAd.getNativeResponse().getAppName();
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
                        return nativeAd.getNativeResponse().getAppVersion();
                    }

                    @Override
                    public String getPermissionInfo() {
                        return "";
                    }

                    @Override
                    public String getDeveloperName() {
                        return nativeAd.getNativeResponse().getAppDeveloper();
                    }

                    @Override
                    public String getPrivacyUrl() {
                        return nativeAd.getNativeResponse().getAppPrivacyUrl();
                    }

                    @Override
                    public String getPermissionInfoUrl() {
                        return nativeAd.getNativeResponse().getAppPermissionUrl();
                    }

                    @Override
                    public String getFunctionDescUrl() {
                        return nativeAd.getNativeResponse().getAppIntroductionUrl();
                    }
                };
            }

            @Override
            public void bindViewForInteraction(Context context, View root, List<View> clickViews, List<View> creativeViews, View dislikeView) {
                try {
                    // Domob is given the root and the click views. Its show and click events each
                    // notify the app listener first, then the mediation layer through the single
                    // wrapper.
                    nativeAd.registerNativeAdInteraction(context, root, clickViews, new DMNativeAd.NativeAdListener() {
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
                        public void onAdClick() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADClicked(getAdInFo());
                            }

                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdClick(wmNativeAdDataList.get(0));
                            }

                        }
                    });

                    if (dislikeView != null) {
                        // A dislike tap reports option 0 with empty text and a true flag. It does
                        // nothing until a dislike callback has been set.
                        dislikeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mDislikeInteractionCallback != null) {
                                    mDislikeInteractionCallback.onSelected(0, "", true);

                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Registration errors are reported as show errors with code 6000. solveData
                    // added the wrapper before returning it, so get(0) has an element here.
                    WMAdapterError wmAdapterError = new WMAdapterError(6000, e.getMessage());
                    callNativeAdShowError(wmNativeAdDataList.get(0), wmAdapterError);
                }
            }

            @Override
            public void destroy() {

            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                if (nativeAdInteractionListener != null) {
                    mNativeAdInteractionListener = nativeAdInteractionListener;
                }
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                if (dislikeInteractionCallback != null) {
                    mDislikeInteractionCallback = dislikeInteractionCallback;
                }
            }
        };
        wmNativeAdDataList.add(wmNativeAdData);
        callLoadSuccess(wmNativeAdDataList);
    }

    @Override
    public boolean isReady() {
        // True once a load has succeeded, until destroyAd runs.
        return nativeAd != null;
    }

    @Override
    public void destroyAd() {
        // The null check lets this run safely both after a failed load and a second time.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void notifyBiddingResult(boolean lossOrWin, String price, Map<String, Object> localExtra) {
        if (nativeAd != null) {
            if (lossOrWin) {
                // The price string is parsed as a double and truncated, so "12.9" becomes 12. A
                // non-numeric string throws NumberFormatException.
                nativeAd.biddingSuccess(Double.valueOf(price).intValue());
            } else {
                // A loss is always reported with the reason code that the impression went to
                // another channel.
                nativeAd.biddingFailed(Double.valueOf(price).intValue(), DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live list, which is empty until the first successful load.
        return wmNativeAdDataList;
    }
}
