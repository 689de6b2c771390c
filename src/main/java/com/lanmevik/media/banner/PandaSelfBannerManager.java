/*
 * Fetches banner-ad JSON for a show code on a worker thread, parses it with fastjson, and then, on
 * the handler's thread, builds a YTBanner carousel with one image per ad. The banner's height
 * comes from the first ad's aspect ratio. The singleton keeps radius, margins and container width
 * in fields that each load overwrites, and the image loader reads radius again whenever it draws.
 * Results reach the listener either as onAdFailed, or as onAdMsg with the ad list followed by
 * onAdLoaded with the view. A click reports the bannerId on the pool and opens the dialer, an
 * in-app web view or an ACTION_VIEW intent.
 */
package com.lanmevik.media.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.SelfBannerParams;
import com.lanmevik.media.data.YTJsonSelfBannerModel;
import com.lanmevik.media.data.YTJsonSelfBannerResult;
import com.lanmevik.media.interaction.YtAdWebviewActivity;
import com.lanmevik.media.listener.PandaSelfBannerListener;
import com.lanmevik.media.utils.AdGlideRoundTransform;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.PandaUtils;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;
import com.lanmevik.media.view.banner.OnYTBannerListener;
import com.lanmevik.media.view.banner.Transformer;
import com.lanmevik.media.view.banner.YTBanner;
import com.lanmevik.media.view.banner.loader.YTImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示自有广告
 */
public class PandaSelfBannerManager {
    /**
     * Single shared instance, created lazily by get().
     */
    private static PandaSelfBannerManager PSM;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton.
     * get() must therefore first run on a thread that has a Looper, normally the main thread, so
     * that banner views are built there.
     */
    public Handler mHandler = new Handler();
    /**
     * Copied from SelfBannerParams, or reset to zero, on every load. radius is also read later,
     * each time the image loader displays an image.
     */
    private int radius, marginBottom, marginLeft, marginTop, marginRight;

    /**
     * The value -1 makes the height calculation use the screen width instead.
     */
    private int containerWidth;

    /**
     * Double-checked lazy creation: the second null test inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static PandaSelfBannerManager get() {
        if (PSM == null) {
            synchronized (PandaSelfBannerManager.class) {
                if (PSM == null) {
                    PSM = new PandaSelfBannerManager();
                }
                return PSM;
            }
        }
        return PSM;
    }

    /**
     * Returns at once; all work happens on the thread pool and the handler's thread. Most listener
     * calls run on the UI thread; the exception is the outer catch.
     */
    public void getBanner(final Activity mActivity, final String showCode, final SelfBannerParams params, final PandaSelfBannerListener listener) {

        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // This network call runs on the worker. A response that is empty or starts
                    // with "Error" is reported as "Ad Error:DATA ERROR" through runOnUiThread.
                    String data = PandaServerUtil.getBannerAd(showCode);
                    if (TextUtils.isEmpty(data) || data.startsWith("Error")) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdFailed("Ad Error:DATA ERROR");
                            }
                        });
                        return;
                    }

                    // Parsing happens on the worker, so only view construction is posted to the
                    // handler.
                    final YTJsonSelfBannerModel jsonModel = JSON.parseObject(data, YTJsonSelfBannerModel.class);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A null model or null results gives "DATA ERROR"; a null or empty
                                // bannerAds list gives "NO AD".
                                if (jsonModel != null && jsonModel.results != null) {

                                    if (jsonModel.results.bannerAds == null || jsonModel.results.bannerAds.isEmpty()) {
                                        listener.onAdFailed("NO AD");
                                    } else {
                                        // Images keep the order of bannerAds, so the position
                                        // passed to OnBannerClick indexes the same list that the
                                        // click handler reads.
                                        List<String> images = new ArrayList<>();
                                        for (YTJsonSelfBannerResult.SelfBannerAd loop: jsonModel.results.bannerAds) {
                                            images.add(loop.imgUrl);
                                        }

                                        // Only the first ad's width and height decide the height
                                        // of the whole banner, whatever the sizes of the other
                                        // images.
                                        YTJsonSelfBannerResult.SelfBannerAd ad = jsonModel.results.bannerAds.get(0);
                                        // With no params, there are no margins and no rounding,
                                        // and the height is based on the screen width.
                                        if (params == null) {
                                            radius = 0;
                                            marginBottom = 0;
                                            marginLeft = 0;
                                            marginTop = 0;
                                            marginRight = 0;
                                            containerWidth = -1;
                                        } else {
                                            radius = params.imageRadius;
                                            marginBottom = params.marginBottom;
                                            marginLeft = params.marginLeft;
                                            marginTop = params.marginTop;
                                            marginRight = params.marginRight;

                                            containerWidth = params.containerWidth;
                                        }
                                        YTBanner banner = new YTBanner(mActivity);
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                        if (containerWidth == -1) {
                                            // Integer arithmetic: with a 1080 px screen and an ad
                                            // of 750×300, the height is 1080*300/750 = 432. An ad
                                            // width of 0 throws ArithmeticException, which the
                                            // catch below turns into onAdFailed.
                                            layoutParams.height = PandaUtils.getScreenWidth(mActivity) * ad.height / ad.width;
                                        } else {
                                            layoutParams.height = containerWidth * ad.height / ad.width;
                                        }

                                        layoutParams.addRule(RelativeLayout.END_OF);
                                        // Margins are given in dp and converted to pixels for the
                                        // current display.
                                        layoutParams.setMargins(PandaUtils.dip2px(mActivity, marginLeft),
                                                PandaUtils.dip2px(mActivity, marginTop),
                                                PandaUtils.dip2px(mActivity, marginRight),
                                                PandaUtils.dip2px(mActivity, marginBottom)
                                        );
                                        banner.setLayoutParams(layoutParams);
                                        banner.setImages(images);
                                        // Each image is stretched with FIT_XY and loaded through
                                        // PandaMediaManager.mContext with a rounding transform
                                        // built from the current radius field. Glide exceptions
                                        // are only printed, and an empty path leaves the ImageView
                                        // untouched.
                                        banner.setImageLoader(new YTImageLoader() {
                                            @Override
                                            public void displayImage(Context context, Object path, ImageView imageView) {
                                                if (!TextUtils.isEmpty(path.toString())) {
                                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                    try {
                                                        Glide.with(PandaMediaManager.mContext)
                                                                .load(path.toString())
                                                                .transform(new AdGlideRoundTransform(context, radius))
                                                                .into(imageView);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                        // Slides change every 5000 ms.
                                        banner.setDelayTime(5000);
                                        banner.setIndicatorGravity(6);
                                        banner.setBannerAnimation(Transformer.Default);
                                        banner.setOnBannerListener(new OnYTBannerListener() {
                                            @Override
                                            public void OnBannerClick(int position) {
                                                // The click is reported before the URL is handled,
                                                // so ads with an empty clickUrl are still counted.
                                                uploadBannerClick(jsonModel.results.bannerAds.get(position).bannerId + "");

                                                if (!TextUtils.isEmpty(jsonModel.results.bannerAds.get(position).clickUrl)) {
                                                    // "tel" URLs open the dialer without calling.
                                                    // Anything starting with "http", including https,
                                                    // opens YtAdWebviewActivity with the URL in the
                                                    // "url" extra. Any other scheme is sent as
                                                    // ACTION_VIEW in a new task, but only when
                                                    // PandaUtils.isInstall reports that a handler
                                                    // exists.
                                                    if (jsonModel.results.bannerAds.get(position).clickUrl.startsWith("tel")) {
                                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(jsonModel.results.bannerAds.get(position).clickUrl));
                                                        mActivity.startActivity(intent);
                                                    } else if (jsonModel.results.bannerAds.get(position).clickUrl.startsWith("http")) {
                                                        Intent clickIntent = new Intent(mActivity, YtAdWebviewActivity.class);
                                                        clickIntent.putExtra("url", jsonModel.results.bannerAds.get(position).clickUrl);
                                                        mActivity.startActivity(clickIntent);
                                                    } else {
                                                        Uri uri = Uri.parse(jsonModel.results.bannerAds.get(position).clickUrl);
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        if (PandaUtils.isInstall(mActivity, intent)) {
                                                            mActivity.startActivity(intent);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        // The carousel starts before it is handed to the listener,
                                        // which must still attach it to a layout.
                                        banner.start();

                                        // onAdMsg always comes before onAdLoaded, so the listener
                                        // has the ad data before it gets the view.
                                        listener.onAdMsg(jsonModel.results.bannerAds);
                                        listener.onAdLoaded(banner);
                                    }
                                } else {
                                    listener.onAdFailed("DATA ERROR");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while building the view, including a bad ad size,
                                // ends in onAdFailed with the exception message.
                                listener.onAdFailed("exception=" + e.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    // This catch runs on the pool thread, so here the listener is called off the
                    // UI thread, unlike the other failure paths.
                    listener.onAdFailed("exception=" + e.getMessage());
                }
            }
        });
    }

    /**
     * Fire-and-forget upload on the same pool; the result is ignored and the UI never waits for
     * it.
     */
    private void uploadBannerClick(final String bannerId) {
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                PandaServerUtil.upBannerClick(bannerId);
            }
        });
    }
}
