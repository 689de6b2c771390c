/*
 * Holds page transformers for YTBanner. Default resets each page's alpha, translation, scale and
 * rotation to neutral, so pages simply slide.
 */
package com.lanmevik.media.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图翻页动画。Default：普通平移，不加额外效果。
 */
public class Transformer {
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setRotation(0f);
        }
    };
}
