/*
 * Top-level wrapper only; a missing results key leaves results null.
 */
package com.lanmevik.media.data;

/**
 * 自有 banner 接口返回：{"results":{"bannerAds":[...]}}
 */
public class YTJsonSelfBannerModel {
    public YTJsonSelfBannerResult results;
}
