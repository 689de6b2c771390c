package com.lanmevik.media.data;

import java.util.List;

/**
 * 自有 banner 列表。
 */
public class YTJsonSelfBannerResult {
    public List<SelfBannerAd> bannerAds;

    /**
     * 一条自有 banner：图片地址、点击地址（tel / http / 其他 scheme）、图片宽高。
     */
    public static class SelfBannerAd {
        public String bannerId;
        public String imgUrl;
        public String clickUrl;
        public int width;
        public int height;
    }
}
