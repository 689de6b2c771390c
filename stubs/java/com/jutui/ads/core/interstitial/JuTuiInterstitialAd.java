// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// an interstitial ad. No network: loadAd answers on the main thread; show shows a placeholder (a
// grey box with "AD" and a close mark) in a dialog.
package com.jutui.ads.core.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jutui.ads.core.JuTuiAdSdk;
import com.jutui.ads.core.JuTuiAdSlot;
import com.jutui.ads.core.modle.AdError;
import com.jutui.ads.core.modle.IJuTuiBiddingAdData;

public class JuTuiInterstitialAd {
    private final JuTuiAdSlot slot;
    private final JuTuiInterstitialListener listener;
    private boolean valid;
    /** The loaded ad's bidding side; it bids JuTuiAdSdk.ECPM and keeps the last notice. */
    private final IJuTuiBiddingAdData biddingData = new IJuTuiBiddingAdData() {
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
    };
    private int winPrice;

    public JuTuiInterstitialAd(Context context, JuTuiAdSlot slot, JuTuiInterstitialListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!JuTuiAdSdk.getInstance().isInited()) {
                    listener.onNoAd(new AdError(-1, "sdk not init"));
                    return;
                }
                if (TextUtils.isEmpty(slot.getSlotId())) {
                    listener.onNoAd(new AdError(-2, "slotId is empty"));
                    return;
                }
                valid = true;
                listener.onAdLoaded(biddingData);
            }
        });
    }

    public void show(Activity activity) {
        if (!valid) {
            listener.onShowError(new AdError(-3, "ad not valid"));
            return;
        }
        valid = false;
        JuTuiAdSdk.showPlaceholderDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdPresent();
    }

    public void destroy() {
        valid = false;
    }
}
