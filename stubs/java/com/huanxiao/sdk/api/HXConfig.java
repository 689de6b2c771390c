// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// the SDK init settings.
package com.huanxiao.sdk.api;

public class HXConfig {
    private final String appId;
    private final HXCustomController customController;
    private final boolean debug;

    private HXConfig(Builder b) {
        this.appId = b.appId;
        this.customController = b.customController;
        this.debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public HXCustomController getCustomController() {
        return customController;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private String appId;
        private HXCustomController customController;
        private boolean debug;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCustomController(HXCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public HXConfig build() {
            return new HXConfig(this);
        }
    }
}
