/*
 * Callbacks a feed ad reports through: the loaded view, exposure, click, render success, close,
 * and an error message.
 */
package com.lanmevik.media.listener;

import android.view.View;

/**
 * 信息流广告回调。
 */
public interface PandaFlowListener {
    void onAdLoaded(View adView);

    void onAdExposed();

    void onAdClicked();

    void onAdRenderSuccess();

    void onAdClose();

    void onAdError(String message);
}
