// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// load result of an interstitial ad.
package com.huanxiao.sdk.api.interstitial;

import com.huanxiao.sdk.api.AdError;

public interface HXInterstitialAdListener {
    void onAdLoadSuccess(HXInterstitialAd ad);

    void onAdLoadError(AdError error);
}
