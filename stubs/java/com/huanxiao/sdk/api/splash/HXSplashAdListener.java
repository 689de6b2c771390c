// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// load result of a splash ad.
package com.huanxiao.sdk.api.splash;

import com.huanxiao.sdk.api.AdError;

public interface HXSplashAdListener {
    void onAdLoadSuccess(HXSplashAd ad);

    void onAdLoadError(AdError error);
}
