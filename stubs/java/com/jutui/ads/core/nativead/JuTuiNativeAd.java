// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// a native ad loader. No network: loadAd answers on the main thread with maxAdNum placeholder
// ads (JuTuiNativeAdData).
package com.jutui.ads.core.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jutui.ads.core.JuTuiAdSdk;
import com.jutui.ads.core.JuTuiAdSlot;
import com.jutui.ads.core.modle.AdError;

import java.util.ArrayList;
import java.util.List;

public class JuTuiNativeAd {
    private final JuTuiAdSlot slot;
    private final JuTuiNativeAdLoadListener listener;
    private final List<JuTuiNativeAdData> loaded = new ArrayList<>();

    public JuTuiNativeAd(Context context, JuTuiAdSlot slot, JuTuiNativeAdLoadListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!JuTuiAdSdk.getInstance().isInited()) {
                    listener.onAdLoadFail(new AdError(-1, "sdk not init"));
                    return;
                }
                if (TextUtils.isEmpty(slot.getSlotId())) {
                    listener.onAdLoadFail(new AdError(-2, "slotId is empty"));
                    return;
                }
                loaded.clear();
                for (int i = 0; i < Math.max(1, slot.getMaxAdNum()); i++) {
                    loaded.add(new JuTuiNativeAdData(slot.getSlotId()));
                }
                listener.onAdLoadSuccess(new ArrayList<>(loaded));
            }
        });
    }

    public void destroy() {
        for (JuTuiNativeAdData d : loaded) {
            d.destroy();
        }
        loaded.clear();
    }
}
