// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// load result of a reward video ad.
package com.huanxiao.sdk.api.rewardvideo;

import com.huanxiao.sdk.api.AdError;

public interface HXRewardVideoAdListener {
    void onAdLoadSuccess(HXRewardVideoAd ad);

    void onAdLoadError(AdError error);
}
