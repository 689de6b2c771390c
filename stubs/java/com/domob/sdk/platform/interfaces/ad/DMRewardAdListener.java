// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// load and render results of a reward video ad.
package com.domob.sdk.platform.interfaces.ad;

public interface DMRewardAdListener {
    void onLoadFail(int code, String message);

    void onLoadSuccess(DMTemplateAd ad);

    void onRenderFail(int code, String message);

    void onRenderSuccess(DMTemplateAd ad);
}
