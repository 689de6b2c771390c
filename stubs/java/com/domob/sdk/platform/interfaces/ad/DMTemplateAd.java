// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// a template ad (splash, interstitial, reward video or feed). No network: the creative is a plain
// placeholder (a grey box with the word "AD" and a close mark). startRender() builds it; splash
// shows it in the given container, interstitial and reward show it in a dialog, feed hands out
// the view. Show is reported on display, click on a tap, close on the close mark.
package com.domob.sdk.platform.interfaces.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.domob.sdk.platform.DMAdSdk;

public class DMTemplateAd {
    public static final int KIND_SPLASH = 1;
    public static final int KIND_INTERACTION = 2;
    public static final int KIND_REWARD = 3;
    public static final int KIND_FEED = 4;

    private final Context context;
    private final int kind;
    private final int widthDp;
    private final int heightDp;
    private final Object loadListener;
    private View templateView;
    private boolean destroyed;
    private int bidPrice = DMAdSdk.BID_PRICE;

    private AdInteractionListener interactionListener;
    private AdListener adListener;
    private SplashAdListener splashAdListener;
    private RewardAdListener rewardAdListener;
    private DislikeAdListener dislikeAdListener;

    public DMTemplateAd(Context context, int kind, int widthDp, int heightDp, Object loadListener) {
        this.context = context;
        this.kind = kind;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.loadListener = loadListener;
    }

    public interface AdInteractionListener {
        void onAdClose();

        void onAdShow();

        void onAdClick();

        void onRenderFail(int code, String message);

        void onRenderSuccess();
    }

    public interface AdListener {
        void onAdClick();

        void onAdShow();

        void onRenderSuccess();

        void onRenderFail(int code, String message);
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(int type);
    }

    public interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onSkipVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onVideoError();
    }

    public interface DislikeAdListener {
        void onClose();

        void onItemClick(int index, String msg);

        void onShow();
    }

    public void setTemplateAdListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setTemplateAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.rewardAdListener = listener;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        this.dislikeAdListener = listener;
    }

    /** Builds the placeholder creative and reports the render result to whoever listens. */
    public void startRender() {
        templateView = placeholderView(context, widthDp, heightDp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdTap();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseMark();
            }
        });
        if (kind == KIND_SPLASH) {
            templateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (kind == KIND_FEED) {
            // A feed view is shown by the host; it counts as shown once it is on a window.
            templateView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        if (loadListener instanceof DMSplashAdListener) {
            ((DMSplashAdListener) loadListener).onRenderSuccess(this);
        } else if (loadListener instanceof DMRewardAdListener) {
            ((DMRewardAdListener) loadListener).onRenderSuccess(this);
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
        if (adListener != null) {
            adListener.onRenderSuccess();
        }
    }

    public boolean isReady() {
        return templateView != null && !destroyed;
    }

    public long getBidPrice() {
        return bidPrice;
    }

    public View getTemplateView() {
        return templateView;
    }

    public void biddingSuccess(int price) {
        this.bidPrice = price;
    }

    public void biddingFailed(int price, int reason) {
        this.bidPrice = 0;
    }

    public void showSplashAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(templateView);
        onShow();
    }

    public void showInteractionAd(Activity activity) {
        showDialog(activity);
    }

    public void showRewardVideoAd(Activity activity) {
        showDialog(activity);
    }

    public void destroy() {
        destroyed = true;
        if (templateView != null && templateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) templateView.getParent()).removeView(templateView);
        }
        templateView = null;
    }

    private Dialog dialog;

    private void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        if (templateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) templateView.getParent()).removeView(templateView);
        }
        dialog.setContentView(templateView);
        dialog.show();
        onShow();
    }

    private void onShow() {
        if (splashAdListener != null) splashAdListener.onAdShow();
        if (interactionListener != null) interactionListener.onAdShow();
        if (adListener != null) adListener.onAdShow();
        if (rewardAdListener != null) rewardAdListener.onAdShow();
    }

    private void onAdTap() {
        if (splashAdListener != null) splashAdListener.onAdClick();
        if (interactionListener != null) interactionListener.onAdClick();
        if (adListener != null) adListener.onAdClick();
        if (rewardAdListener != null) rewardAdListener.onAdClick();
    }

    /** The close mark: closes a splash / interstitial / reward, is a dislike on a feed ad. */
    private void onCloseMark() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (kind == KIND_FEED) {
            if (dislikeAdListener != null) {
                dislikeAdListener.onShow();
                dislikeAdListener.onItemClick(0, "close");
                dislikeAdListener.onClose();
            }
            return;
        }
        if (kind == KIND_SPLASH && splashAdListener != null) {
            splashAdListener.onAdClose(1);
        }
        if (interactionListener != null) interactionListener.onAdClose();
        if (rewardAdListener != null) {
            // The placeholder has no video: closing it counts as watched to the end.
            rewardAdListener.onVideoComplete();
            rewardAdListener.onRewardArrived(true, 0, new Bundle());
            rewardAdListener.onAdClose();
        }
    }

    /** Stand-in helper: the placeholder creative, width / height in dp (0 = fill / 90 dp). */
    public static View placeholderView(Context context, int widthDp, int heightDp,
                                       View.OnClickListener onClick, View.OnClickListener onClose) {
        float d = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
        int w = widthDp > 0 ? (int) (widthDp * d + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT;
        int h = (int) ((heightDp > 0 ? heightDp : 90) * d + 0.5f);
        box.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        box.setMinimumHeight(h);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ad.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setPadding((int) (8 * d), 0, (int) (8 * d), 0);
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        box.setOnClickListener(onClick);
        close.setOnClickListener(onClose);
        return box;
    }
}
