// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// show / click / close events of one native ad.
package com.jutui.ads.core.nativead;

import com.jutui.ads.core.modle.AdError;

public interface NativeAdEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdClose();

    void onShowError(AdError error);
}
