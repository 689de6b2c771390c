/*
 * Click callback from YTBanner, given the clicked image's index in its list.
 */
package com.lanmevik.media.view.banner;

/**
 * 轮播图点击回调，position 为图片下标。
 */
public interface OnYTBannerListener {
    void OnBannerClick(int position);
}
