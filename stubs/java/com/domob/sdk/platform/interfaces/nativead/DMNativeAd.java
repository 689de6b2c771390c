// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// a self-render feed ad. No network: its material is plain placeholder text with no image; the
// host draws it. registerNativeAdInteraction reports show when the root view is attached and a
// click when a click view is tapped.
package com.domob.sdk.platform.interfaces.nativead;

import android.content.Context;
import android.view.View;

import com.domob.sdk.platform.DMAdSdk;

import java.util.ArrayList;
import java.util.List;

public class DMNativeAd {
    private final NativeResponse response;
    private int bidPrice = DMAdSdk.BID_PRICE;
    private boolean destroyed;

    public DMNativeAd(String codeId) {
        this.response = new NativeResponse(codeId);
    }

    public interface NativeAdListener {
        void onAdShow();

        void onAdClick();
    }

    /** The ad's material. */
    public static class NativeResponse {
        private final String codeId;

        NativeResponse(String codeId) {
            this.codeId = codeId;
        }

        public String getTitle() {
            return "AD";
        }

        public String getDesc() {
            return "AD " + codeId;
        }

        public String getAdLogoUrl() {
            return "";
        }

        public List<String> getImgUrlList() {
            return new ArrayList<>();
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }

        public String getAppName() {
            return "";
        }

        public String getAppVersion() {
            return "";
        }

        public String getAppDeveloper() {
            return "";
        }

        public String getAppPrivacyUrl() {
            return "";
        }

        public String getAppPermissionUrl() {
            return "";
        }

        public String getAppIntroductionUrl() {
            return "";
        }
    }

    public NativeResponse getNativeResponse() {
        return response;
    }

    public long getBidPrice() {
        return bidPrice;
    }

    public void registerNativeAdInteraction(Context context, final View root, List<View> clickViews, final NativeAdListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) listener.onAdClick();
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (root.isAttachedToWindow()) {
            listener.onAdShow();
        } else {
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (!destroyed) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void biddingSuccess(int price) {
        this.bidPrice = price;
    }

    public void biddingFailed(int price, int reason) {
        this.bidPrice = 0;
    }

    public void destroy() {
        destroyed = true;
    }
}
