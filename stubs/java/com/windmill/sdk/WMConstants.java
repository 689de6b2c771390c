// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.WMConstants), not served by Maven
// Central: the option keys a load request passes to custom adapters as their local extras.
package com.windmill.sdk;

public class WMConstants {
    /** Ad width in dp (Integer). */
    public static final String AD_WIDTH = "ad_key_width";
    /** Ad height in dp (Integer); 0 lets the ad choose. */
    public static final String AD_HEIGHT = "ad_key_height";
    /** The placement id a custom adapter finds in its server extras. */
    public static final String PLACEMENT_ID = "placementId";
}
