// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// load / show / click / dismiss events of a interstitial ad.
package com.jutui.ads.core.interstitial;

import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;

public interface JuTuiInterstitialListener {
    void onNoAd(AdError error);

    void onAdLoaded(IJuTuiBiddingAdData ad);

    void onAdPresent();

    void onAdClicked();

    void onAdDismissed();

    void onShowError(AdError error);
}
