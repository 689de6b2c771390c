// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.natives.WMNativeAdRender), not served
// by Maven Central: the host's renderer for a self-render native ad.
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, WMNativeAdData adData);
}
