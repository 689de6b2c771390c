// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.custom.WMCustomAdapterProxy), not
// served by Maven Central: the base of a custom network's init adapter. The init result is kept
// and logged; the host (WindMillAd) loads a network's adapters only after it reported success.
package com.windmill.sdk.custom;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    /** 0 = not reported yet, 1 = init succeeded, -1 = init failed. */
    private int initState;

    public abstract void initializeADN(Context context, Map<String, Object> initInfo);

    public abstract String getNetworkSdkVersion();

    public abstract void notifyPrivacyStatusChange();

    public abstract int baseOnToBidCustomAdapterVersion();

    public void callInitSuccess() {
        initState = 1;
        Log.i("WindMill", getClass().getSimpleName() + " init success");
    }

    public void callInitFail(int code, String msg) {
        initState = -1;
        Log.e("WindMill", getClass().getSimpleName() + " init fail " + code + " " + msg);
    }

    public int getInitState() {
        return initState;
    }
}
