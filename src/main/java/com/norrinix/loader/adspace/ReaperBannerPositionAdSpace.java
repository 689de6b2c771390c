/*
 * Banner ad request: a fixed location id plus a width and height in dp, both 0 by default.
 * BannerPositionAdCallBack uses the full parent width when the width is 0 and 60 dp when the
 * height is 0.
 */
package com.norrinix.loader.adspace;

/**
 * banner 位广告请求：广告位 id 与尺寸（dp，高度 0 表示由广告决定）。
 */
public class ReaperBannerPositionAdSpace {
    private final String locationId;
    private int width;
    private int height;

    public ReaperBannerPositionAdSpace(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
