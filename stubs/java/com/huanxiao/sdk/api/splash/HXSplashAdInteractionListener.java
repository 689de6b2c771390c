// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// show / skip / click / close events of a splash ad.
package com.huanxiao.sdk.api.splash;

import com.huanxiao.sdk.api.AdError;

public interface HXSplashAdInteractionListener {
    void onAdSkip();

    void onAdShow();

    void onAdShowError(AdError error);

    void onAdClick();

    void onAdClose();
}
