/*
 * Converts between dp and px with the system display density, rounding half up; at density 2.75,
 * 10 dp gives (int)(27.5 + 0.5) = 28 px.
 */
package com.galvovex.hsdt.widget.newbanner;

import android.content.res.Resources;

/**
 * dp 与 px 换算（按系统屏幕密度）。
 */
public class SizeUtils {

    public static int dp2px(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(int pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
