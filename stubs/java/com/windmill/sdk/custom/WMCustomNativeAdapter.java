// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.custom.WMCustomNativeAdapter), not served by Maven
// Central: the base of a custom network's native adapter. The host (WMNativeAd) creates the adapter
// by class name, attaches itself with the channel's bidding type, and hears the call* reports:
// price, load success or failure, show and click.
package com.windmill.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter {
    private AdInfo adInfo;
    private Host host;
    private int biddingType;

    /** The host's side of one load (the real SDK keeps this internally). */
    public interface Host {
        void onBid(String price);

        void onLoaded();

        void onFailed(WMAdapterError error);

        /** "show" or "click". */
        void onEvent(String event);
    }

    /** Called by the host before loadAd. */
    public void attach(Host host, int biddingType) {
        this.host = host;
        this.biddingType = biddingType;
    }

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void callLoadSuccess(List<WMNativeAdData> list) {
        report("load success, " + (list == null ? 0 : list.size()) + " ad(s)");
        if (host != null) host.onLoaded();
    }

    public void callNativeAdShow(WMNativeAdData adData) {
        report("native show");
        if (host != null) host.onEvent("show");
    }

    public void callNativeAdClick(WMNativeAdData adData) {
        report("native click");
        if (host != null) host.onEvent("click");
    }

    public void callNativeAdShowError(WMNativeAdData adData, WMAdapterError error) {
        report("native show error " + error);
    }

    public abstract boolean isReady();

    public abstract void destroyAd();

    public abstract void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extraInfo);

    /** 0 = waterfall (the channel's configured price); 1 = the adapter reports its price with callLoadBiddingSuccess. */
    public int getBiddingType() {
        return biddingType;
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

    public void callLoadFail(WMAdapterError error) {
        report("load fail " + error);
        if (host != null) host.onFailed(error);
    }

    public void callLoadBiddingSuccess(BidPrice bidPrice) {
        report("bidding price " + bidPrice.getPrice());
        if (host != null) host.onBid(bidPrice.getPrice());
    }

    protected void report(String event) {
        Log.i("WindMill", getClass().getSimpleName() + " " + event);
    }
}
