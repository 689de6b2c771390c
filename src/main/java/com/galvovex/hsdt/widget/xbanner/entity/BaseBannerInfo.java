/*
 * The image source is typed Object, so implementations are not limited to string URLs.
 */
package com.galvovex.hsdt.widget.xbanner.entity;

/**
 * 轮播图的一项：图片地址和标题。
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
