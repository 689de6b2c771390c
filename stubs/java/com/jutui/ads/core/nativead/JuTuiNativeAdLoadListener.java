// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// load result of native ads.
package com.jutui.ads.core.nativead;

import com.jutui.ads.core.modle.AdError;

import java.util.List;

public interface JuTuiNativeAdLoadListener {
    void onAdLoadSuccess(List<JuTuiNativeAdData> list);

    void onAdLoadFail(AdError error);
}
