// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a splash ad request.
package com.huanxiao.sdk.api.splash;

public class HXSplashAdRequest {
    private final String slotId;
    private final boolean mute;

    private HXSplashAdRequest(Builder b) {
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

        public HXSplashAdRequest build() {
            return new HXSplashAdRequest(this);
        }
    }
}
