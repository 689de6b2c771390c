// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// load result of a native ad.
package com.huanxiao.sdk.api.natives;

import com.huanxiao.sdk.api.AdError;

import java.util.List;

public interface HXNativeAdListener {
    void onAdLoadSuccess(List<HXNativeAdResponse> list);

    void onAdLoadError(AdError error);
}
