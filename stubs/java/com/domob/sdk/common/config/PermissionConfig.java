// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// the app's privacy switches; the SDK asks it before it reads device data.
package com.domob.sdk.common.config;

public abstract class PermissionConfig {
    public boolean isCanUseStorage() {
        return false;
    }

    public boolean isCanGetLocation() {
        return false;
    }

    public boolean isCanGetPhoneState() {
        return false;
    }

    public boolean isCanGetAppList() {
        return false;
    }

    public boolean isCanGetAndroidId() {
        return false;
    }

    public String getImei() {
        return "";
    }

    /** The SDK's own Android ID lookup; the stand-in reads no device id and answers "". */
    public String getAndroidId() {
        return "";
    }

    /** The SDK's own OAID lookup; the stand-in reads no device id and answers "". */
    public String getOAID() {
        return "";
    }
}
