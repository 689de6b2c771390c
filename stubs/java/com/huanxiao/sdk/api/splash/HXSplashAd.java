// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a splash ad. No network: loadAd answers on the main thread; showAd puts a placeholder (a grey
// box with "AD" and a close mark) into the container; the close mark skips and closes it.
package com.huanxiao.sdk.api.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.HXSdk;

public class HXSplashAd {
    private final Context context;
    private final HXSplashAdRequest request;
    private final HXSplashAdListener listener;
    private HXSplashAdInteractionListener interactionListener;
    private boolean ready;

    public HXSplashAd(Context context, HXSplashAdRequest request, HXSplashAdListener listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    public void setInteractionListener(HXSplashAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!HXSdk.getInstance().isInited()) {
                    listener.onAdLoadError(new AdError(-1, "sdk not init"));
                    return;
                }
                if (TextUtils.isEmpty(request.getSlotId())) {
                    listener.onAdLoadError(new AdError(-2, "slotId is empty"));
                    return;
                }
                ready = true;
                listener.onAdLoadSuccess(HXSplashAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final ViewGroup container) {
        if (!ready) {
            if (interactionListener != null) interactionListener.onAdShowError(new AdError(-3, "ad not ready"));
            return;
        }
        ready = false;
        container.removeAllViews();
        container.addView(HXSdk.placeholderView(context, 0, ViewGroup.LayoutParams.MATCH_PARENT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) interactionListener.onAdClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeAllViews();
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                    interactionListener.onAdClose();
                }
            }
        }));
        if (interactionListener != null) interactionListener.onAdShow();
    }

    public int getECPM() {
        return HXSdk.ECPM;
    }

    public void win(int price) {
    }

    public void loss(int price) {
    }
}
