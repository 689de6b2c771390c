// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// a native ad. No network: loadAd answers on the main thread with one placeholder response and an
// express placeholder view (a grey box with "AD" and a close mark) of the requested size; show is
// reported when the view is on a window, a click on a tap, close on the close mark.
package com.huanxiao.sdk.api.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huanxiao.sdk.api.AdError;
import com.huanxiao.sdk.api.HXSdk;

import java.util.ArrayList;
import java.util.List;

public class HXNativeAd {
    private final Context context;
    private final HXNativeAdRequest request;
    private final HXNativeAdListener listener;
    private HXNativeAdInteractionListener interactionListener;
    private View expressView;
    private boolean ready;

    public HXNativeAd(Context context, HXNativeAdRequest request, HXNativeAdListener listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    public void setInteractionListener(HXNativeAdInteractionListener listener) {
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
                expressView = HXSdk.placeholderView(context, request.getWidthInPx(), request.getHeight(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (interactionListener != null) interactionListener.onAdClick();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (interactionListener != null) interactionListener.onAdClose();
                            }
                        });
                expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        if (interactionListener != null) interactionListener.onAdShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                ready = true;
                List<HXNativeAdResponse> list = new ArrayList<>();
                list.add(new HXNativeAdResponse(request.getSlotId(), getECPM()));
                listener.onAdLoadSuccess(list);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public View getExpressAdView() {
        return expressView;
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
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        expressView = null;
    }
}
