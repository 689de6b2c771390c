// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.natives.WMNativeAdContainer), not
// served by Maven Central: the view group a self-render native ad is connected into.
package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
