/*
 * Hosts a full-size X5 web view that shows a subway map page bundled in the app's assets and links
 * that page to native screens. initView finds the container and then calls init, which builds and
 * attaches the web view, sets its clients and settings, and registers a JavaScript object as
 * "HHDT" before loading the page. When the page calls share with start and end coordinate strings,
 * the bridge parses them and opens TrainRouteActivity on the UI thread. A tap on the route-plan
 * row posts a string event on the default EventBus, and onDestroy destroys the web view and undoes
 * the EventBus registration made in initView.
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

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路线规划模块/tianjin
 */
@ContentView(R.layout.activity_routeplan)
public class RoutePlanFragmentsTianjin extends BaseFragment<RoutePlanPresenter> implements RoutePlanContract.View {

    private static final String TAG = "SdkDemo";
    private X5WebView mWebView;
    private ViewGroup mViewParent;
    /**
     * Asset URL that init loads once, after every setting and the JavaScript bridge are in place.
     */
    private static final String mHomeUrl = "file:///android_asset/subway_tianjin.html";
    private static final int MAX_LENGTH = 14;
    private boolean mNeedTestPage = false;

    private final int disable = 120;
    private final int enable = 255;

    private ProgressBar mPageLoadingProgressBar = null;//加载进度条


    public RoutePlanFragmentsTianjin() {
    }


    @Override
    public void initView() {
        // Goes through mContext.getWindow(), so it changes the pixel format of the whole host
        // window, not just this fragment's views.
        mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        mViewParent = get(R.id.webView1);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
        // init adds the web view to mViewParent, so it has to run after the container lookup
        // above.
        init();

    }

    private void init() {

        // The web view is built in code instead of inflated, then added to the container so that
        // it fills it in both directions.
        mWebView = new X5WebView(mContext, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout lin_train_lxgh = get(R.id.lin_train_lxgh);
        lin_train_lxgh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts a plain string on the default bus instead of calling anything in this
                // class, so whatever handles the route-plan switch is decoupled from the tap.
                EventBus.getDefault().post("LJGH_CHANGE_GH_TIANJIN");
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every navigated URL itself instead of
                // passing it to another app.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            IX5WebChromeClient.CustomViewCallback callback;
            View myVideoView, myNormalView;

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);

            }

            // 可用来隐藏全屏视屏包含的组件
            @Override
            public void onHideCustomView() {
                // The callback is cleared after it is notified, so a second hide call does not
                // notify it again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Puts the normal view back into the parent that held the full-screen view.
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }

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
        // JavaScript is required both for the map page itself and for its calls into the HHDT
        // bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE places no practical size limit on the app cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 creates or opens a private app directory, one each for the app cache,
        // databases and geolocation data.
        webSetting.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(mContext.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Registered before loadUrl, so the page's scripts can reach the HHDT object from the
        // moment they start.
        mWebView.addJavascriptInterface(new WebActionObject(), "HHDT");
        mWebView.loadUrl(mHomeUrl);

        // createInstance has to come before getInstance, or there is no instance to sync.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();

    }

    //添加webView监听接口
    class WebActionObject {
        private Handler mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        /**
         * Coordinates of the latest share call are kept in fields; the UI-thread runnable in
         * share reads its own copies.
         */
        double lat, lon, lat1, lon1;

        //地铁图分享路线接口
        @JavascriptInterface
        public void share(String start, String end, String st_obj, String ed_obj) {
            // Each object string is read as "longitude,latitude"; for example "117.2,39.1" gives
            // longitude 117.2 from split[0] and latitude 39.1 from split[1].
            String[] split = st_obj.split(",");
            String[] split1 = ed_obj.split(",");
            // A part that is not a number, or a string without a comma, throws inside this block
            // and the call ends with nothing opened.
            try {
                final double sLat = Double.parseDouble(split[1]);
                final double sLon = Double.parseDouble(split[0]);
                final double eLat = Double.parseDouble(split1[1]);
                final double eLon = Double.parseDouble(split1[0]);
                // The fields keep the latest coordinates, while the runnable captures its own
                // final copies, so a later call cannot change an intent that is already being
                // built.
                lat = sLat;
                lon = sLon;
                lat1 = eLat;
                lon1 = eLon;
                // JavaScript interface methods are called off the main thread, so starting the
                // activity is posted to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        // The extra keys are lat and lon for the start and lat1 and lon1 for the
                        // end; they form the contract with the launched screen.
                        intent.putExtra("lat", sLat);
                        intent.putExtra("lat1", eLat);
                        intent.putExtra("lon", sLon);
                        intent.putExtra("lon1", eLon);
                        intent.putExtra("startName", start);
                        intent.putExtra("endName", end);
                        intent.setClass(mContext, TrainRouteActivity.class);
                        startActivity(intent);
                    }
                });

            } catch (Exception e) {
                return;
            }

        }

        @JavascriptInterface
        public void getPosition(final String mkpname) {
        }

        @JavascriptInterface
        public void configShare(final String mkpname) {
            // Only logs the argument and triggers nothing else.
            LoggerUtils.d(mkpname);
        }
    }

    @Override
    public void onDestroy() {


        // The web view is destroyed before super.onDestroy, while the fragment is still attached.
        if (mWebView != null)
            mWebView.destroy();
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
        super.onDestroy();
    }


    // 重载必须接口
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String response) {
        // requireNonNull makes a null event fail with an explicit NullPointerException before the
        // switch.
        switch (Objects.requireNonNull(response)) {
        }
    }

    boolean[] m_selected = new boolean[]{true, true, true, true,
            false, false, true};

}
