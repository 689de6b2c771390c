// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// one self-render native ad. Its material is plain placeholder text with no image; the host draws
// it. bindAdToView reports exposure when the container is on a window, a click when a clickable
// view is tapped and close when the dislike view is tapped.
package com.jutui.ads.core.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jutui.ads.core.JuTuiAdSdk;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;

import java.util.ArrayList;
import java.util.List;

public class JuTuiNativeAdData implements IJuTuiBiddingAdData {
    private final String slotId;
    private NativeAdEventListener eventListener;
    private boolean valid = true;
    private int winPrice;

    public JuTuiNativeAdData(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "AD " + slotId;
    }

    public String getLogoUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgUrls() {
        return new ArrayList<>();
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickableViews, View dislikeView) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid && eventListener != null) eventListener.onAdClicked();
            }
        };
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(click);
            }
        }
        if (dislikeView != null) {
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) eventListener.onAdClose();
                }
            });
        }
        if (container.isAttachedToWindow()) {
            if (eventListener != null) eventListener.onAdExposed();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (valid && eventListener != null) eventListener.onAdExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public int getEcpm() {
        return JuTuiAdSdk.ECPM;
    }

    @Override
    public void notifyWin(int price) {
        winPrice = price;
    }

    @Override
    public void notifyLoss(int price, LOSS_REASON reason, String winner) {
        winPrice = -1;
    }
}
