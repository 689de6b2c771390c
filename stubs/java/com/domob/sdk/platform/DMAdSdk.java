// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// the SDK entry point. init keeps the settings; each load answers on the main thread with a plain
// placeholder ad (see DMTemplateAd / DMNativeAd), or an error when the SDK was not initialised or
// no code id was given. No network.
package com.domob.sdk.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.common.config.DMConfig;
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.domob.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.domob.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.domob.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;

public class DMAdSdk {
    /** What every placeholder ad bids (fen per thousand shows): no ad server decides it here. */
    public static final int BID_PRICE = 300;
    private static final DMAdSdk INSTANCE = new DMAdSdk();
    private static final SdkConfig CONFIG = new SdkConfig();

    private DMConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DMAdSdk getInstance() {
        return INSTANCE;
    }

    public static SdkConfig config() {
        return CONFIG;
    }

    /** What config() answers. */
    public static class SdkConfig {
        /**
         * Answers the same fixed text every time, whereas the Domob SDK's getSdkVersion reports
         * the version number of the SDK itself.
         */
        public String getSdkVersion() {
            return "stand-in";
        }
    }

    public void init(Context context, DMConfig config) {
        this.config = config;
    }

    /** Error text for a request that cannot be served, or null. */
    private String check(DMAdConfig adConfig) {
        if (config == null) return "sdk not init";
        if (adConfig == null || TextUtils.isEmpty(adConfig.getCodeId())) return "codeId is empty";
        return null;
    }

    public void loadSplashAdTemplate(final Context context, final DMAdConfig adConfig, final DMSplashAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String err = check(adConfig);
                if (err != null) {
                    listener.onLoadFail(-1, err);
                    return;
                }
                listener.onLoadSuccess(new DMTemplateAd(context, DMTemplateAd.KIND_SPLASH,
                        adConfig.getTemplateWidth(), adConfig.getTemplateHeight(), listener));
            }
        });
    }

    public void loadInteractionAdTemplate(final Context context, final DMAdConfig adConfig, final DMLoadTemplateAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String err = check(adConfig);
                if (err != null) {
                    listener.onFailed(-1, err);
                    return;
                }
                listener.onSuccess(new DMTemplateAd(context, DMTemplateAd.KIND_INTERACTION,
                        adConfig.getTemplateWidth(), adConfig.getTemplateHeight(), listener));
            }
        });
    }

    public void loadRewardVideoAdTemplate(final Context context, final DMAdConfig adConfig, final DMRewardAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String err = check(adConfig);
                if (err != null) {
                    listener.onLoadFail(-1, err);
                    return;
                }
                DMTemplateAd ad = new DMTemplateAd(context, DMTemplateAd.KIND_REWARD,
                        adConfig.getTemplateWidth(), adConfig.getTemplateHeight(), listener);
                listener.onLoadSuccess(ad);
                // A reward video renders by itself once loaded.
                ad.startRender();
            }
        });
    }

    public void loadFeedAdTemplate(final Context context, final DMAdConfig adConfig, final DMLoadTemplateAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String err = check(adConfig);
                if (err != null) {
                    listener.onFailed(-1, err);
                    return;
                }
                listener.onSuccess(new DMTemplateAd(context, DMTemplateAd.KIND_FEED,
                        adConfig.getTemplateWidth(), adConfig.getTemplateHeight(), listener));
            }
        });
    }

    public void loadFeedNativeAd(final Context context, final DMAdConfig adConfig, final DMLoadNativeAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String err = check(adConfig);
                if (err != null) {
                    listener.onFailed(-1, err);
                    return;
                }
                listener.onSuccess(new DMNativeAd(adConfig.getCodeId()));
            }
        });
    }
}
