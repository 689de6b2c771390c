// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// load / play / reward / show / click / dismiss events of a reward video ad.
package com.jutui.ads.core.reward;

import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;

public interface JuTuiRewardVideoAdListener {
    void onNoAd(AdError error);

    void onAdLoaded(IJuTuiBiddingAdData ad);

    void onVideoCached();

    void onAdPresent();

    void onAdClicked();

    void onVideoAdComplete();

    void onVideoRewarded();

    void onVideoSkipped();

    void onShowError(AdError error);

    void onAdDismissed();
}
