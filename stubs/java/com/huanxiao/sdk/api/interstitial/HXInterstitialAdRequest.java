// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a interstitial ad request.
package com.huanxiao.sdk.api.interstitial;

public class HXInterstitialAdRequest {
    private final String slotId;
    private final boolean mute;

    private HXInterstitialAdRequest(Builder b) {
        this.slotId = b.slotId;
        this.mute = b.mute;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isMute() {
        return mute;
    }

    public static class Builder {
        private String slotId;
        private boolean mute;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public HXInterstitialAdRequest build() {
            return new HXInterstitialAdRequest(this);
        }
    }
}
