/*
 * Subclass of the Tencent X5 WebView that only forwards the constructor used when the view is
 * inflated from XML.
 */
package com.galvovex.hsdt.uitl;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的 WebView：线路规划页面（RoutePlanFragments*、TrainRouteActivity）用它加载
 * assets 里的地铁线路图 html，设置和回调都由调用方自己完成。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
