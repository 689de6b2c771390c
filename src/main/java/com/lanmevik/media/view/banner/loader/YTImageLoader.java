/*
 * The hook YTBanner calls once per image in start() to fill each ImageView from the path object it
 * was given.
 */
package com.lanmevik.media.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图图片加载器，由使用方决定怎么把 path 显示到 ImageView。
 */
public abstract class YTImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
