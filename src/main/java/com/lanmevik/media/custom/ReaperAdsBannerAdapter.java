/*
 * Loads one banner ad from the Reaper SDK for WindMill mediation. loadAd requires an initialized
 * SDK and an Activity context. It drops the previous ad and listener wrapper, reports the
 * placement to the load manager and requests an ad of the given size. On load the first callback
 * is kept, a bid price is reported in bidding mode, and the ad is rendered. Readiness and load
 * success are only signalled after render success. isAdReady tracks that state and is cleared on
 * dislike, render failure, destroy and each new load. Show, click and dislike go to mediation's
 * banner callbacks.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.adspace.ReaperBannerPositionAdSpace;
import com.norrinix.loader.listener.BannerPositionAdCallBack;
import com.norrinix.loader.listener.BannerPositionAdListener;
import com.norrinix.loader.listener.BannerPositionAdListenerImpl;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomBannerAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.List;
import java.util.Map;

public class ReaperAdsBannerAdapter extends WMCustomBannerAdapter {
    /**
     * Replaced on load and again on render success. getBannerView reads it without a null check,
     * so the view may only be asked for after load success.
     */
    private BannerPositionAdCallBack mAdCallback;
    private boolean isAdReady = false;
    private Activity mActivity;
    /**
     * Wraps the SDK listener. The old wrapper is released before a new one is made, and again on
     * destroy.
     */
    private BannerPositionAdListenerImpl bannerPositionAdListenerImpl;

    @Override
    public boolean isReady() {
        return isAdReady;
    }

    @Override
    public void destroyAd() {
        if (mAdCallback != null) {
            mAdCallback.destroy();
        }
        mAdCallback = null;
        isAdReady = false;
        destoryBannerAd();
        releaseBannerListener();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            String locationId = (String) serverExtra.get("placementId");
            isAdReady = false;
            // Same defaults and parsing as in the JuTui adapter. These values go to the ad space
            // as given, with no dp-to-pixel conversion.
            int mWidth = 340;
            int mHeight = 0;
            if (localExtra != null) {
                try {
                    Object widthObj = localExtra.get("ad_key_width");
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

            // Checked before the context, so an uninitialized SDK fails with "init is failed"
            // whatever context is passed.
            if (!ReaperAdSDK.isInited()) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "init is failed"));
                return;
            }

            if (!(context instanceof Activity)) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "context not activity"));
                return;
            }

            // Kept for the request and later handed to the ad as its dislike context on render
            // success.
            mActivity = (Activity) context;

            // Destroys any earlier ad before a new request, which also resets readiness.
            destoryBannerAd();

            ReaperAdSDK.getLoadManager().reportPV(locationId);

            ReaperBannerPositionAdSpace bannerPositionAdSpace = new ReaperBannerPositionAdSpace(locationId);
            bannerPositionAdSpace.setWidth(mWidth);//可选
            // The height is only set when non-zero, so the default 0 leaves it to the SDK.
            if (mHeight != 0) {
                bannerPositionAdSpace.setHeight(mHeight);//可选
            }

            releaseBannerListener();
            bannerPositionAdListenerImpl = new BannerPositionAdListenerImpl(new BannerPositionAdListener() {
                @Override
                public void onFailed(String requestId, String s) {
                    // Load failures from the SDK carry code 6000 with the request id and message.
                    callLoadFail(new WMAdapterError(6000, "requestId：:" + requestId + "，errorMsg：" + s));
                }

                @Override
                public void onBannerPositionAdLoaded(List<BannerPositionAdCallBack> list) {
                    if (!list.isEmpty()) {
                        mAdCallback = list.get(0);
                        // In bidding mode the integer price becomes a string bid, so 150 becomes
                        // BidPrice("150").
                        int price = mAdCallback.getPrice();
                        if (getBiddingType() == 1) {
                            BidPrice bidPrice = new BidPrice(price + "");
                            callLoadBiddingSuccess(bidPrice);
                        }
                        // Load success is not reported here but in onRenderSuccess, once rendering
                        // has finished.
                        mAdCallback.render();
                    } else {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "ads is null or size be 0"));
                    }
                }

                @Override
                public void onRenderSuccess(BannerPositionAdCallBack bannerPositionAdCallBack) {
                    // The rendered callback replaces the stored one, so getBannerView returns the
                    // rendered view.
                    mAdCallback = bannerPositionAdCallBack;
                    isAdReady = true;
                    mAdCallback.setDislikeContext(mActivity);
                    callLoadSuccess();
                }

                @Override
                public void onRenderFail(BannerPositionAdCallBack bannerPositionAdCallBack, String s, int i) {
                    //广告渲染失败回调
                    bannerPositionAdCallBack.destroy();
                    isAdReady = false;
                    // A render failure is reported as a load failure with code 6000, the SDK's
                    // message and its code.
                    callLoadFail(new WMAdapterError(6000, "ad render error msg：" + s + "，code：" + i));
                }

                @Override
                public void onAdShow(BannerPositionAdCallBack bannerPositionAdCallBack) {
                    //广告展示
                    callBannerAdShow();
                }

                @Override
                public void onAdClicked(BannerPositionAdCallBack bannerPositionAdCallBack) {
                    //广告点击回调
                    callBannerAdClick();
                }

                @Override
                public void onDislike(BannerPositionAdCallBack bannerPositionAdCallBack, String s) {
                    //广告关闭回调
                    isAdReady = false;
                    callBannerAdClosed();
                }
            });
            ReaperAdSDK.getLoadManager().loadBannerPositionAd(bannerPositionAdSpace, mActivity, bannerPositionAdListenerImpl);


        } catch (Exception e) {
            // Any exception during setup, for example a null serverExtra, becomes a load failure
            // and leaves the adapter not ready.
            isAdReady = false;
            e.printStackTrace();
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public View getBannerView() {
        return mAdCallback.getExpressAdView();
    }

    /**
     * Does nothing without a loaded ad. The price string is parsed as a double and truncated, so
     * "30.7" is sent as 30.
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extraInfo) {
        if (mAdCallback != null) {
            if (isWin) {
                mAdCallback.win(Double.valueOf(price).intValue());
            } else {
                mAdCallback.loss(Double.valueOf(price).intValue());
            }
        }
    }

    /**
     * Shared by destroyAd and loadAd. It destroys only an existing ad, but always nulls the
     * reference and resets readiness.
     */
    private void destoryBannerAd() {
        if (mAdCallback != null) {
            mAdCallback.destroy();
        }
        mAdCallback = null;
        isAdReady = false;
    }

    /**
     * Nulls the field after release, so a second call does nothing.
     */
    private void releaseBannerListener() {
        if (bannerPositionAdListenerImpl != null) {
            bannerPositionAdListenerImpl.release();
            bannerPositionAdListenerImpl = null;
        }
    }
}
