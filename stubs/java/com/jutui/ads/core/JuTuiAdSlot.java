// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// one ad request (slot id, ad type 1 native / 2 interstitial / 5 splash / 18 reward, size in px,
// fetch timeout in ms, ad count).
package com.jutui.ads.core;

public class JuTuiAdSlot {
    private final String slotId;
    private final int adType;
    private final int fetchTime;
    private final int width;
    private final int height;
    private final int maxAdNum;

    private JuTuiAdSlot(Builder b) {
        this.slotId = b.slotId;
        this.adType = b.adType;
        this.fetchTime = b.fetchTime;
        this.width = b.width;
        this.height = b.height;
        this.maxAdNum = b.maxAdNum;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }

    public int getFetchTime() {
        return fetchTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxAdNum() {
        return maxAdNum;
    }

    public static class Builder {
        private String slotId;
        private int adType;
        private int fetchTime;
        private int width;
        private int height;
        private int maxAdNum = 1;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setFetchTime(int fetchTime) {
            this.fetchTime = fetchTime;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setMaxAdNum(int maxAdNum) {
            this.maxAdNum = maxAdNum;
            return this;
        }

        public JuTuiAdSlot build() {
            return new JuTuiAdSlot(this);
        }
    }
}
