/*
 * Requests a native ad through the aggregation SDK, wires its callbacks to a PandaFlowListener and
 * turns it into a View. requestFlowAd destroys the previous ad held in mNativeAd, builds a new
 * request and, on load, hands the first returned item to showAd. showAd registers exposure, click,
 * render and dislike callbacks, then takes one of two paths. Template ads are rendered, and their
 * View arrives later in onADRenderSuccess. Other ads get the FlowAdRender layout bound into a new
 * container, which is reported at once. A manager instance holds at most one ad at a time.
 */
package com.lanmevik.media.flow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevik.media.listener.PandaFlowListener;
import com.lanmevik.media.utils.PandaLog;
import com.lanmevik.media.utils.PandaUtils;
import com.windmill.sdk.WMConstants;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息流广告：通过聚合 SDK 加载一条信息流广告并生成广告 View 交给 PandaFlowListener。
 * 模板广告（isExpressAd）调用 render()，渲染成功后回调 View；自渲染广告用 FlowAdRender 画出标题、
 * 描述、图片和关闭按钮，放进 WMNativeAdContainer 后回调。
 */
public class PandaFlowManager {
    private final Activity mActivity;
    private WMNativeAd mNativeAd;

    public PandaFlowManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * @param activity 当前页面
     * @param adSlotId 广告位ID
     * @param adWidth  广告宽度（dp）
     * @param adHeight 广告高度（dp），0 表示由广告决定
     * @param listener 广告监听
     */
    public void requestFlowAd(final Activity activity, final String adSlotId, int adWidth, int adHeight, final PandaFlowListener listener) {
        Map<String, Object> options = new HashMap<>();
        options.put(WMConstants.AD_WIDTH, adWidth);
        options.put(WMConstants.AD_HEIGHT, adHeight);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        final WMNativeAd nativeAd = new WMNativeAd(activity, new WMNativeAdRequest(adSlotId, null, 1, options));
        // Stored before loading so that the next request can destroy this ad even if it has not
        // finished loading.
        mNativeAd = nativeAd;
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                PandaLog.e("flow onError " + placementId + " " + error);
                // Only the error message reaches the listener; the whole error object goes to the
                // log.
                listener.onAdError(error.getMessage());
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                // The local nativeAd is read, not mNativeAd, so a newer request cannot swap in a
                // different ad under this callback.
                List<WMNativeAdData> list = nativeAd.getNativeADDataList();
                // An empty result is reported as "NO AD" through onAdError, the same path as a
                // load failure.
                if (list == null || list.isEmpty()) {
                    listener.onAdError("NO AD");
                    return;
                }
                showAd(activity, list.get(0), listener);
            }
        });
    }

    private void showAd(Activity activity, final WMNativeAdData adData, final PandaFlowListener listener) {
        // Listeners are attached before render or connectAdToView so that render, exposure and
        // click events are not missed.
        adData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                listener.onAdExposed();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                listener.onAdClicked();
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                listener.onAdRenderSuccess();
                // Falls back to getExpressAdView when the callback gives a null view.
                listener.onAdLoaded(view != null ? view : adData.getExpressAdView());
            }
        });
        // Every dislike choice is reported as a close; the chosen position and text are dropped.
        adData.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                listener.onAdClose();
            }
        });
        // Template ads report from onADRenderSuccess above and self-rendered ones right here, so
        // on both paths the listener gets onAdRenderSuccess before onAdLoaded.
        if (adData.isExpressAd()) {
            adData.render();
        } else {
            WMNativeAdContainer container = new WMNativeAdContainer(activity);
            adData.connectAdToView(activity, container, new FlowAdRender());
            listener.onAdRenderSuccess();
            listener.onAdLoaded(container);
        }
    }

    /**
     * 自渲染信息流：上方大图，下方标题、描述，右上角关闭。
     */
    private static class FlowAdRender implements WMNativeAdRender {
        /**
         * These views are created in createView and filled in renderAdView, so createView has to
         * run first; one instance serves one layout.
         */
        private ImageView mImage;
        private TextView mTitle;
        private TextView mDesc;
        private TextView mClose;

        @Override
        public View createView(Context context, int adPatternType) {
            int pad = PandaUtils.dip2px(context, 8);
            FrameLayout root = new FrameLayout(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(pad, pad, pad, pad);
            mImage = new ImageView(context);
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image height is a fixed 120 dp, independent of the requested ad height.
            content.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PandaUtils.dip2px(context, 120)));
            mTitle = new TextView(context);
            mTitle.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.addView(mTitle);
            mDesc = new TextView(context);
            mDesc.setTextColor(Color.rgb(0x88, 0x88, 0x88));
            mDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            content.addView(mDesc);
            // content goes in before mClose so that, in the FrameLayout, the close text is drawn
            // above the image.
            root.addView(content);
            mClose = new TextView(context);
            mClose.setText("\u00d7");
            mClose.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            mClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mClose.setPadding(pad, 0, pad, 0);
            root.addView(mClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
            return root;
        }

        @Override
        public void renderAdView(View view, WMNativeAdData adData) {
            // A null title or description just leaves that TextView empty.
            mTitle.setText(adData.getTitle());
            mDesc.setText(adData.getDesc());
            List<ImageView> images = new ArrayList<>();
            images.add(mImage);
            adData.bindImageViews(view.getContext(), images, 0);
            List<View> clickViews = new ArrayList<>();
            // The root and each content view are registered as click areas, and the image is also
            // registered as the creative view. mClose is handed over separately as the close
            // control.
            clickViews.add(view);
            clickViews.add(mImage);
            clickViews.add(mTitle);
            clickViews.add(mDesc);
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(mImage);
            adData.bindViewForInteraction(view.getContext(), view, clickViews, creativeViews, mClose);
        }
    }
}
