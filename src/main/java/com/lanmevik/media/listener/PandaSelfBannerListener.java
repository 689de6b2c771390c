/*
 * Callbacks for a self-served banner: a failure message, the list of parsed banner ads, or the
 * built banner view.
 */
package com.lanmevik.media.listener;

import android.view.View;

import com.lanmevik.media.data.YTJsonSelfBannerResult;

import java.util.List;

/**
 * 自有 banner 回调。
 */
public interface PandaSelfBannerListener {
    void onAdFailed(String message);

    void onAdMsg(List<YTJsonSelfBannerResult.SelfBannerAd> bannerAds);

    void onAdLoaded(View banner);
}
