// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// show / click / close events of an interstitial ad.
package com.huanxiao.sdk.api.interstitial;

import com.huanxiao.sdk.api.AdError;

public interface HXInterstitialAdInteractionListener {
    void onAdShow();

    void onAdShowError(AdError error);

    void onAdClick();

    void onAdClose();
}
