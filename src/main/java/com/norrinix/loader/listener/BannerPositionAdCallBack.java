/*
 * One loaded banner-position ad. render() builds a gray FrameLayout with a bold "AD" label and a
 * close mark at the top end, wires the listeners and reports onRenderSuccess. getExpressAdView
 * returns that view, which is null before render and after destroy. The view reports onAdShow on
 * its first attach, onAdClicked on a tap, and onDislike after the close mark removes it from its
 * parent. win stores the price that getPrice returns.
 */
package com.norrinix.loader.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrinix.AdLogger;
import com.norrinix.loader.adspace.ReaperBannerPositionAdSpace;

/**
 * 一条已加载的 banner 位广告。render() 生成广告视图（占位：灰底 "AD" 字样，右上角关闭标记）并回调
 * onRenderSuccess；视图上屏回调 onAdShow，点击回调 onAdClicked，点关闭标记回调 onDislike。
 */
public class BannerPositionAdCallBack {
    private static final String TAG = "BannerPositionAd";
    private static final int DEFAULT_HEIGHT_DP = 60;

    private final Context mContext;
    private final ReaperBannerPositionAdSpace mAdSpace;
    private final BannerPositionAdListener mListener;
    private FrameLayout mAdView;
    private Activity mDislikeContext;
    private int mPrice;

    public BannerPositionAdCallBack(Context context, ReaperBannerPositionAdSpace adSpace, BannerPositionAdListener listener) {
        this.mContext = context;
        this.mAdSpace = adSpace;
        this.mListener = listener;
    }

    public int getPrice() {
        return mPrice;
    }

    public void render() {
        float d = mContext.getResources().getDisplayMetrics().density;
        // The width in dp becomes pixels rounded to nearest, so 320 dp at density 3 is 960 px. A
        // width of 0 or less fills the parent width.
        int w = mAdSpace.getWidth() > 0 ? (int) (mAdSpace.getWidth() * d + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT;
        // The height falls back to 60 dp, so at density 2.5 it is 60 × 2.5 + 0.5, truncated to 150
        // px.
        int h = (int) ((mAdSpace.getHeight() > 0 ? mAdSpace.getHeight() : DEFAULT_HEIGHT_DP) * d + 0.5f);
        mAdView = new FrameLayout(mContext);
        mAdView.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
        mAdView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        mAdView.setMinimumHeight(h);

        TextView ad = new TextView(mContext);
        ad.setText("AD");
        ad.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ad.setTypeface(Typeface.DEFAULT_BOLD);
        mAdView.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        TextView close = new TextView(mContext);
        close.setText("\u00d7");
        close.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The close mark gets 8 dp of side padding, truncated rather than rounded: at density 2.75
        // that is exactly 22 px.
        close.setPadding((int) (8 * d), 0, (int) (8 * d), 0);
        mAdView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed before onDislike, so the ad leaves the screen even if the
                // listener does nothing.
                if (mAdView != null && mAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                }
                mListener.onDislike(BannerPositionAdCallBack.this, "close");
            }
        });
        mAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked(BannerPositionAdCallBack.this);
            }
        });
        mAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Unregistering on the first attach makes onAdShow fire once per render, not on
                // every reattach.
                v.removeOnAttachStateChangeListener(this);
                mListener.onAdShow(BannerPositionAdCallBack.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // This is called synchronously inside render, so the listener can read getExpressAdView
        // straight away.
        mListener.onRenderSuccess(this);
    }

    public View getExpressAdView() {
        return mAdView;
    }

    public void setDislikeContext(Activity activity) {
        this.mDislikeContext = activity;
    }

    public void win(int price) {
        AdLogger.log(TAG, "win price: " + price);
        // Only win records a price, so getPrice stays 0 until win is called.
        mPrice = price;
    }

    public void loss(int price) {
        AdLogger.log(TAG, "loss price: " + price);
    }

    public void destroy() {
        if (mAdView != null && mAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        // Clearing the reference makes getExpressAdView return null until render runs again.
        mAdView = null;
        mDislikeContext = null;
    }
}
