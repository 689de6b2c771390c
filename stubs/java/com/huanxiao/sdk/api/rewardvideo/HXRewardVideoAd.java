// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a reward video ad. No network and no video: loadAd answers on the main thread; showAd shows a
// placeholder (a grey box with "AD" and a close mark) in a dialog; closing it counts as played to
// the end and rewarded.
package com.huanxiao.sdk.api.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.HXSdk;

public class HXRewardVideoAd {
    private final HXRewardVideoAdRequest request;
    private final HXRewardVideoAdListener listener;
    private HXRewardVideoAdInteractionListener interactionListener;
    private boolean ready;

    public HXRewardVideoAd(Context context, HXRewardVideoAdRequest request, HXRewardVideoAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void setInteractionListener(HXRewardVideoAdInteractionListener listener) {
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
                listener.onAdLoadSuccess(HXRewardVideoAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            if (interactionListener != null) interactionListener.onAdShowError(new AdError(-3, "ad not ready"));
            return;
        }
        ready = false;
        HXSdk.showPlaceholderDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) interactionListener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onVideoAdPlayEnd();
                    interactionListener.onUserRewarded();
                    interactionListener.onAdClose();
                }
            }
        });
        if (interactionListener != null) {
            interactionListener.onAdShow();
            interactionListener.onVideoAdPlayStart();
        }
    }

    public int getECPM() {
        return HXSdk.ECPM;
    }

    public void win(int price) {
    }

    public void loss(int price) {
    }

    public void destroy() {
        ready = false;
    }
}
