// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.WindMillAd), not served by Maven
// Central: the SDK entry point. It only remembers the app id and context it is started with; the
// stand-in fetches no strategy from the To-Bid server.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    private Context context;
    private String appId;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void startWithAppId(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
