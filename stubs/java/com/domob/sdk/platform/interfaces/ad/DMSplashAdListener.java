// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// load and render results of a splash ad.
package com.domob.sdk.platform.interfaces.ad;

public interface DMSplashAdListener {
    void onLoadFail(int code, String message);

    void onLoadSuccess(DMTemplateAd ad);

    void onRenderFail(int code, String message);

    void onRenderSuccess(DMTemplateAd ad);
}
