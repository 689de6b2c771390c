// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// load result of a template (interstitial / feed) ad.
package com.domob.sdk.platform.interfaces.ad;

public interface DMLoadTemplateAdListener {
    void onFailed(int code, String message);

    void onSuccess(DMTemplateAd ad);
}
