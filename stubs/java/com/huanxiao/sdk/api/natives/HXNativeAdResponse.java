// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// one native ad's material. No network: the material is plain placeholder text with no image
// and it is no app download (no compliance info). bindUnifiedView reports show when the container
// is on a window and a click when a click view is tapped.
package com.huanxiao.sdk.api.natives;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HXNativeAdResponse {
    private final String slotId;
    private final int ecpm;

    public HXNativeAdResponse(String slotId, int ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    /** Download-compliance facts of an app ad. */
    public static class ComplianceInfo {
        private final String appName, versionName, developer, privacyUrl, permissionUrl, descriptionUrl;

        public ComplianceInfo(String appName, String versionName, String developer, String privacyUrl, String permissionUrl, String descriptionUrl) {
            this.appName = appName;
            this.versionName = versionName;
            this.developer = developer;
            this.privacyUrl = privacyUrl;
            this.permissionUrl = permissionUrl;
            this.descriptionUrl = descriptionUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDeveloper() {
            return developer;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }

        public String getDescriptionUrl() {
            return descriptionUrl;
        }
    }

    public int getECPM() {
        return ecpm;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "AD " + slotId;
    }

    public Bitmap getLogo() {
        return null;
    }

    public String getIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    public void bindUnifiedView(ViewGroup container, List<View> clickViews, List<View> creativeViews, final HXNativeAdInteractionListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
