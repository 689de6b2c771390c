// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// show / click / close events of a native ad.
package com.huanxiao.sdk.api.natives;

import com.huanxiao.sdk.api.AdError;

public interface HXNativeAdInteractionListener {
    void onAdShow();

    void onAdShowError(AdError error);

    void onAdClick();

    void onAdClose();
}
