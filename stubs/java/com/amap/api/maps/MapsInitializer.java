// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served 8.0.0 jar lacks the privacy calls
// and draws through native GL: the privacy consent calls. The real SDK refuses to make a map until
// both are made; the stand-in map needs no consent, so they only take note of nothing.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
