// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.custom.WMCustomBannerAdapter), not served by Maven
// Central: the base of a custom network's banner adapter. The call* reports are logged: the host
// stand-in loads native placements only (the only kind the app requests).
package com.windmill.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WMCustomBannerAdapter {
    private AdInfo adInfo;

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract View getBannerView();

    public void callBannerAdShow() {
        report("banner show");
    }

    public void callBannerAdClick() {
        report("banner click");
    }

    public void callBannerAdClosed() {
        report("banner closed");
    }

    public abstract boolean isReady();

    public abstract void destroyAd();

    public abstract void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extraInfo);

    /** 0 = waterfall (no bidding); 1 = the adapter reports its price with callLoadBiddingSuccess. */
    public int getBiddingType() {
        return 0;
    }

    public int getChannelId() {
        return 0;
    }

    public AdInfo getAdInFo() {
        if (adInfo == null) {
            adInfo = new AdInfo(null, getChannelId(), "0");
        }
        return adInfo;
    }

    public void callLoadSuccess() {
        report("load success");
    }

    public void callLoadFail(WMAdapterError error) {
        report("load fail " + error);
    }

    public void callLoadBiddingSuccess(BidPrice bidPrice) {
        report("bidding price " + bidPrice.getPrice());
    }

    protected void report(String event) {
        Log.i("WindMill", getClass().getSimpleName() + " " + event);
    }
}
