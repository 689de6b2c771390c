// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a native ad request.
package com.huanxiao.sdk.api.natives;

public class HXNativeAdRequest {
    private final String slotId;
    private final boolean mute;

    private final int widthInPx;
    private final int height;

    public int getWidthInPx() {
        return widthInPx;
    }

    /** Height in px; 0 lets the ad choose. */
    public int getHeight() {
        return height;
    }

    private HXNativeAdRequest(Builder b) {
        this.slotId = b.slotId;
        this.mute = b.mute;
        this.widthInPx = b.widthInPx;
        this.height = b.height;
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
        private int widthInPx;
        private int height;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setWidthInPx(int widthInPx) {
            this.widthInPx = widthInPx;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public HXNativeAdRequest build() {
            return new HXNativeAdRequest(this);
        }
    }
}
