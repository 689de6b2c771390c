// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.natives.WMNativeAdData), not served
// by Maven Central: one native ad as the host sees it. Custom adapters subclass it; the members
// some of them leave out (express view, app info, logo params) have plain defaults here.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.windmill.sdk.models.AdInfo;

import java.util.List;

public abstract class WMNativeAdData {

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getIconUrl();

    public abstract Bitmap getAdLogo();

    public abstract List<String> getImageUrlList();

    public abstract List<WMImage> getImageList();

    public abstract String getCTAText();

    public abstract View getAdChoice();

    public abstract int getNetworkId();

    public abstract boolean isNativeDrawAd();

    public abstract boolean isExpressAd();

    public abstract int getInteractionType();

    public abstract int getAdPatternType();

    public abstract void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView);

    public abstract void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render);

    public abstract void bindMediaView(Context context, ViewGroup mediaLayout);

    public abstract void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    public abstract void render();

    public abstract void destroy();

    public abstract void startVideo();

    public abstract void pauseVideo();

    public abstract void stopVideo();

    public abstract void resumeVideo();

    public abstract void setMediaListener(NativeADMediaListener listener);

    public abstract void setDownloadListener(AppDownloadListener listener);

    public abstract void setInteractionListener(NativeAdInteractionListener listener);

    public abstract void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);

    /** The rendered view of an express ad; null for self-render ads. */
    public View getExpressAdView() {
        return null;
    }

    /** Download-compliance facts of an app ad; null when the ad is not an app download. */
    public AppInfo getAppInfo() {
        return null;
    }

    public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }

    public interface NativeADMediaListener {
    }

    public interface AppDownloadListener {
    }

    public interface AppInfo {
        String getAppName();

        String getAppPackageName();

        long getAppPackageSize();

        String getAppVersion();

        String getPermissionInfo();

        String getDeveloperName();

        String getPrivacyUrl();

        String getPermissionInfoUrl();

        String getFunctionDescUrl();
    }
}
