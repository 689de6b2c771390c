/*
 * Forwards a click only if at least 500 ms have passed since the last accepted one.
 */
package com.galvovex.hsbase.utils;

import android.view.View;

/**
 * 防止快速点击
 */

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final int MIN_CLICK_DELAY_TIME= 500;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Clicks at 1000, 1300 and 1600 ms: 1300 is dropped and 1600 passes, since 600 >= 500.
        // Dropped clicks do not move the window.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
