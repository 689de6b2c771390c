// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a reward ad request.
package com.huanxiao.sdk.api.rewardvideo;

public class HXRewardVideoAdRequest {
    private final String slotId;
    private final boolean mute;

    private HXRewardVideoAdRequest(Builder b) {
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

        public HXRewardVideoAdRequest build() {
            return new HXRewardVideoAdRequest(this);
        }
    }
}
