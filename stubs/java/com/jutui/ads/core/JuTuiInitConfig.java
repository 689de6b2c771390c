// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// the SDK init settings.
package com.jutui.ads.core;

public class JuTuiInitConfig {
    private final boolean enable;
    private final String appId;
    private final String token;
    private final boolean needPersonalRecommend;
    private final JuTuiPrivacyController privateController;

    private JuTuiInitConfig(Builder b) {
        this.enable = b.enable;
        this.appId = b.appId;
        this.token = b.token;
        this.needPersonalRecommend = b.needPersonalRecommend;
        this.privateController = b.privateController;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public boolean isNeedPersonalRecommend() {
        return needPersonalRecommend;
    }

    public JuTuiPrivacyController getPrivateController() {
        return privateController;
    }

    public static class Builder {
        private boolean enable;
        private String appId;
        private String token;
        private boolean needPersonalRecommend;
        private JuTuiPrivacyController privateController;

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setNeedPersonalRecommend(boolean need) {
            this.needPersonalRecommend = need;
            return this;
        }

        public Builder setPrivateController(JuTuiPrivacyController controller) {
            this.privateController = controller;
            return this;
        }

        public JuTuiInitConfig build() {
            return new JuTuiInitConfig(this);
        }
    }
}
