// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// load / show / click / dismiss events of a splash ad.
package com.jutui.ads.core.splash;

import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;

public interface JuTuiSplashListener {
    void onNoAd(AdError error);

    void onAdLoaded(IJuTuiBiddingAdData ad);

    void onAdPresent();

    void onAdClicked();

    void onAdDismissed();

    void onShowError(AdError error);
}
