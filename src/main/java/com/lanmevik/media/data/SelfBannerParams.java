/*
 * Mutable parameter holder with public fields; every field defaults to 0 except containerWidth.
 */
package com.lanmevik.media.data;

/**
 * 自有 banner 的显示参数：图片圆角、外边距（dp），containerWidth 为容器宽度（px），-1 表示屏幕宽度。
 */
public class SelfBannerParams {
    public int imageRadius;
    public int marginBottom;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int containerWidth = -1;
}
