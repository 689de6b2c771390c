// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// load result of a self-render feed ad.
package com.domob.sdk.platform.interfaces.nativead;

public interface DMLoadNativeAdListener {
    void onSuccess(DMNativeAd ad);

    void onFailed(int code, String message);
}
