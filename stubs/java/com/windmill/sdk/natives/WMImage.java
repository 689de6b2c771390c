// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.natives.WMImage), not served by Maven
// Central: one image of a self-render native ad.
package com.windmill.sdk.natives;

public interface WMImage {
    int getHeight();

    int getWidth();

    String getImageUrl();

    boolean isValid();
}
