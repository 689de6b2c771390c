/*
 * Places a Tencent X5 web view over the whole container, loads a local asset page and turns the
 * page's choice of two stations into a launch of TrainRouteActivity. initView resolves the
 * container, registers the host activity on the default EventBus and then calls init. init builds
 * and configures the web view, exposes a WebActionObject as "HHDT" and loads mHomeUrl. The page's
 * share call reaches that object, which parses both positions and starts the activity on the UI
 * thread. onDestroy releases the web view and the EventBus registration.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.contract.RoutePlanContract;
import com.galvovex.hsdt.core.home.presenter.RoutePlanPresenter;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.X5WebView;
import com.galvovex.hsdt.uitl.trainroute.TrainRouteActivity;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路线规划
 *
 */

@ContentView(R.layout.activity_routeplan)
public class RoutePlanFragmentsShanghai extends BaseFragment<RoutePlanPresenter> implements RoutePlanContract.View {

    private static final int MAX_LENGTH = 14;

    private static final String mHomeUrl = "file:///android_asset/subway_shanghai.html";

    private static final String TAG = "SdkDemo";

    private final int disable = 120;

    private final int enable = 255;

    private boolean mNeedTestPage = false;

    private ProgressBar mPageLoadingProgressBar = null;

    private X5WebView mWebView;

    private ViewGroup mViewParent;

    boolean[] m_selected = new boolean[] { true, true, true, true, false, false, true };

    /**
     * init relies on mViewParent, so the container lookup must come first.
     */
    @Override
    public void initView() {
        mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mViewParent = get(R.id.webView1);
        // Registration is made for the host activity mContext, not for this fragment, and is
        // skipped if that activity is already registered.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
        init();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void init() {
        mWebView = new X5WebView(mContext, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ((LinearLayout) get(R.id.lin_train_lxgh)).setOnClickListener(new NoDoubleClickListener() {
            // Tapping posts the string "LJGH_CHANGE_GH_shanghai" on the default EventBus; its
            // effect depends on the subscriber for that string.
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post("LJGH_CHANGE_GH_shanghai");
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With false, the web view handles every URL navigation itself.
                return false;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            View myVideoView;

            View myNormalView;

            IX5WebChromeClient.CustomViewCallback callback;

            // 视频播放相关的方法
            @Override
            public void onHideCustomView() {

                // The callback is told the custom view is hidden and is then cleared, so it fires
                // only once. If a video view is stored, it is replaced by myNormalView in the same
                // parent.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

            }

            // Defers to the default alert handling, but hands it null in place of webView.
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, com.tencent.smtt.export.external.interfaces.JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }
        });
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(mContext.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation",0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Adding the interface before loadUrl lets the page use "HHDT" from its first script. It
        // needs JavaScript enabled, which the settings above do.
        mWebView.addJavascriptInterface(new WebActionObject(), "HHDT");
        mWebView.loadUrl(mHomeUrl);
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onDestroy() {
        // Tear-down order: the web view first, then the EventBus registration for mContext, then
        // the base class.
        if (mWebView != null)
            mWebView.destroy();
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        switch (event) {

        }
    }

    class WebActionObject {

        double lat;

        double lat1;

        double lon;

        double lon1;

        private Handler mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        WebActionObject() {

        }

        @JavascriptInterface
        public void getPosition(String lats) {

        }

        /**
         * stapos and endpos use "longitude,latitude" order. "121.47,31.23" gives lon = 121.47 from
         * index 0 and lat = 31.23 from index 1.
         */
        @JavascriptInterface
        public void share(final String stainm, final String endnm, String stapos, String endpos) {
            String[] start = stapos.split(",");
            String[] end = endpos.split(",");
            // A missing comma fails at index 1 with ArrayIndexOutOfBoundsException, and bad digits
            // fail in parseDouble. Both are caught silently and no activity starts.
            try {
                // The chained assignment stores the parsed value in the field and in a final local
                // at once. The local is what the Runnable captures, so a later call cannot change
                // this launch.
                final double sLat = lat = Double.parseDouble(start[1]);
                final double sLon = lon = Double.parseDouble(start[0]);

                final double eLat = lat1 = Double.parseDouble(end[1]);
                final double eLon = lon1 = Double.parseDouble(end[0]);

                // The launch runs on the UI thread of mContext instead of inside the bridge call.
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        // TrainRouteActivity gets the start as "lat"/"lon", the end as
                        // "lat1"/"lon1", and both station names. The keys must stay in step with
                        // that activity.
                        Intent it = new Intent();
                        it.putExtra("lat", sLat);
                        it.putExtra("lat1", eLat);
                        it.putExtra("lon", sLon);
                        it.putExtra("lon1", eLon);
                        it.putExtra("startName", stainm);
                        it.putExtra("endName", endnm);
                        it.setClass(mContext, TrainRouteActivity.class);
                        startActivity(it);
                    }
                });
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void configShare(String fileUrl) {
            // Writes the URL to the debug log only.
            LoggerUtils.d(fileUrl);
        }

    }

}
