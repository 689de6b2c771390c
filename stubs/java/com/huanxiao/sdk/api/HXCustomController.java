// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// the app's privacy switches and device values; the SDK asks it before it reads device data.
package com.huanxiao.sdk.api;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public abstract class HXCustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public List<PackageInfo> getInstallPackageInfoList() {
        return null;
    }
}
