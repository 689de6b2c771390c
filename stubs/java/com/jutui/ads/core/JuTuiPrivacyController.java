// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// the app's privacy switches; the SDK asks it before it reads device data.
package com.jutui.ads.core;

import java.util.List;

public abstract class JuTuiPrivacyController {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanGetOaid() {
        return false;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanGetAppList() {
        return false;
    }

    public List<String> getAppList() {
        return null;
    }
}
