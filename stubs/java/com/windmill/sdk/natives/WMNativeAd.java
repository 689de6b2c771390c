// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.natives.WMNativeAd), not served by
// Maven Central: loads native ads for a placement. Ads are a service that is not rebuilt here: no
// network and no To-Bid strategy; a load fills the placement with adCount plain express
// placeholder ads (a grey box with the word "AD" and a close mark) of the requested size. Show is
// reported when the view is attached, click on a tap, dislike on the close mark.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.windmill.sdk.WMConstants;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    /** Height in dp when the request leaves it to the ad (0). */
    private static final int DEFAULT_HEIGHT_DP = 90;

    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> adDataList = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public void loadAd(final NativeAdLoadListener listener) {
        final String placementId = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(new WindMillError(600201, "placementId is empty"), placementId);
                    return;
                }
                adDataList.clear();
                int count = Math.max(1, request.getAdCount());
                for (int i = 0; i < count; i++) {
                    adDataList.add(new PlaceholderAdData(context, placementId,
                            intOption(WMConstants.AD_WIDTH), intOption(WMConstants.AD_HEIGHT)));
                }
                listener.onFeedAdLoad(placementId);
            }
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return adDataList;
    }

    public void destroy() {
        for (WMNativeAdData data : adDataList) {
            data.destroy();
        }
        adDataList.clear();
    }

    private int intOption(String key) {
        Object o = request.getOptions().get(key);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    /** One express placeholder ad. */
    private static class PlaceholderAdData extends WMNativeAdData {
        private final Context context;
        private final AdInfo adInfo;
        private final int widthDp;
        private final int heightDp;
        private NativeAdInteractionListener interactionListener;
        private DislikeInteractionCallback dislikeCallback;
        private FrameLayout view;
        private boolean exposed;

        PlaceholderAdData(Context context, String placementId, int widthDp, int heightDp) {
            this.context = context;
            this.adInfo = new AdInfo(placementId, 0, "0");
            this.widthDp = widthDp;
            this.heightDp = heightDp;
        }

        private int dp(int v) {
            return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = new FrameLayout(context);
                view.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
                int w = widthDp > 0 ? dp(widthDp) : ViewGroup.LayoutParams.MATCH_PARENT;
                int h = dp(heightDp > 0 ? heightDp : DEFAULT_HEIGHT_DP);
                view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
                view.setMinimumHeight(h);

                TextView ad = new TextView(context);
                ad.setText("AD");
                ad.setTextColor(Color.rgb(0x44, 0x44, 0x44));
                ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                ad.setTypeface(Typeface.DEFAULT_BOLD);
                view.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                TextView close = new TextView(context);
                close.setText("\u00d7");
                close.setTextColor(Color.rgb(0x44, 0x44, 0x44));
                close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                close.setPadding(dp(8), 0, dp(8), 0);
                close.setContentDescription("close");
                view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "close", true);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interactionListener != null) {
                            interactionListener.onADClicked(adInfo);
                        }
                    }
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (!exposed && interactionListener != null) {
                            exposed = true;
                            interactionListener.onADExposed(adInfo);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            return view;
        }

        @Override
        public void render() {
            View v = getExpressAdView();
            if (interactionListener != null) {
                interactionListener.onADRenderSuccess(adInfo, v, widthDp, heightDp > 0 ? heightDp : DEFAULT_HEIGHT_DP);
            }
        }

        @Override
        public boolean isExpressAd() {
            return true;
        }

        @Override
        public void setInteractionListener(NativeAdInteractionListener listener) {
            interactionListener = listener;
        }

        @Override
        public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
            dislikeCallback = callback;
        }

        @Override
        public void destroy() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }

        @Override
        public String getTitle() {
            return "AD";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }

        @Override
        public List<String> getImageUrlList() {
            return new ArrayList<>();
        }

        @Override
        public List<WMImage> getImageList() {
            return new ArrayList<>();
        }

        @Override
        public String getCTAText() {
            return "";
        }

        @Override
        public View getAdChoice() {
            return null;
        }

        @Override
        public int getNetworkId() {
            return 0;
        }

        @Override
        public boolean isNativeDrawAd() {
            return false;
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        @Override
        public int getAdPatternType() {
            return 0;
        }

        @Override
        public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        }

        @Override
        public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
        }

        @Override
        public void bindMediaView(Context context, ViewGroup mediaLayout) {
        }

        @Override
        public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
        }

        @Override
        public void startVideo() {
        }

        @Override
        public void pauseVideo() {
        }

        @Override
        public void stopVideo() {
        }

        @Override
        public void resumeVideo() {
        }

        @Override
        public void setMediaListener(NativeADMediaListener listener) {
        }

        @Override
        public void setDownloadListener(AppDownloadListener listener) {
        }
    }
}
