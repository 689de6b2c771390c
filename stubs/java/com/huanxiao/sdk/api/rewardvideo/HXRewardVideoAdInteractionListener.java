// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// play / reward / show / click / close events of a reward video ad.
package com.huanxiao.sdk.api.rewardvideo;

import com.huanxiao.sdk.api.AdError;

public interface HXRewardVideoAdInteractionListener {
    void onAdShow();

    void onAdShowError(AdError error);

    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onVideoAdPlayError(AdError error);

    void onUserRewarded();

    void onAdClick();

    void onAdClose();
}
