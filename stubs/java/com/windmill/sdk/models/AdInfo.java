// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.models.AdInfo), not served by Maven
// Central: what an ad callback says about the ad (placement, network, price).
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;
    private final int networkId;
    private final String eCPM;

    public AdInfo(String placementId, int networkId, String eCPM) {
        this.placementId = placementId;
        this.networkId = networkId;
        this.eCPM = eCPM;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String geteCPM() {
        return eCPM;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + ", networkId=" + networkId + ", eCPM=" + eCPM + "}";
    }
}
