/*
 * Hosts a route-planning page from the app's assets in a Tencent X5 WebView that is created in
 * code and added to the webView1 container. initView registers mContext with EventBus and then
 * builds the view. init sets up the clients, the settings and the HHDT JavaScript bridge, then
 * loads the page. When the page calls share with two coordinate pairs, the bridge parses them and
 * opens TrainRouteActivity on the UI thread. onDestroy destroys the WebView and removes the
 * EventBus registration made in initView.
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

@ContentView(R.layout.activity_routeplan)
public class RoutePlanFragments extends BaseFragment<RoutePlanPresenter> implements RoutePlanContract.View {


    private X5WebView mWebView;
    private ViewGroup mViewParent;
    private boolean mNeedTestPage = false;
    private static final String TAG = "SdkDemo";
    private static final String mHomeUrl = "file:///android_asset/subway.html";
    private static final int MAX_LENGTH = 14;
    private final int disable = 120;
    private final int enable = 255;
    private ProgressBar mPageLoadingProgressBar = null;
    boolean[] m_selected = new boolean[]{true,true,true,true,false,false,true};//初始默认选中项

    @Override
    public void initView() {
        mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mViewParent = get(R.id.webView1);
        // The object registered is mContext, not the fragment. The isRegistered check stops a
        // repeated initView from registering it twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
        this.init();
    }



    private void init () {
        // The WebView is built here with a null attribute set and sized to fill its parent, so the
        // layout only has to supply the container.
        mWebView = new X5WebView(mContext, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((LinearLayout) get(R.id.lin_train_lxgh)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the lin_train_lxgh row only posts the "LJGH_CHANGE_GH" string to
                // EventBus subscribers.
                EventBus.getDefault().post("LJGH_CHANGE_GH");
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps every link loading inside this WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;
            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2,
                                     JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            /**
             * 缺少全屏功能
             * */
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

            }

            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsConfirm(WebView webView, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(webView, arg1, arg2, arg3);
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
        // Cache, database and geolocation stores go under app-private directories; the mode 0
        // passed to getDir is Context.MODE_PRIVATE.
        webSetting.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(mContext.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The bridge is attached before loadUrl, so the page's scripts can reach window.HHDT as
        // soon as they run.
        mWebView.addJavascriptInterface(new WebActionObject(), "HHDT");
        mWebView.loadUrl(mHomeUrl);
        // createInstance has to come before getInstance; sync then flushes cookies to storage.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Bridge methods run on a WebView background thread. Only configShare and share act, and share
     * keeps the parsed coordinates in this object's fields.
     */
    class WebActionObject {
        private Handler mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        @JavascriptInterface
        public void getPosition(final String query) {
        }

        double lat,lon,lat1,lon1;
        @JavascriptInterface
        public void configShare(final String query) {
            LoggerUtils.d(query);
        }

        @JavascriptInterface
        public void share(final String startName, final String endName, String start, String end) {
            // start and end are each "longitude,latitude": for a start of "116.4,39.9", split[0]
            // gives lon 116.4 and split[1] gives lat 39.9. A non-numeric part, or a string without
            // a comma, throws inside the try; the exception is caught and no screen opens.
            String[] split = start.split(",");
            String[] split1 = end.split(",");
            try {
                lat=Double.parseDouble(split[1]);
                lon=Double.parseDouble(split[0]);
                lat1=Double.parseDouble(split1[1]);
                lon1=Double.parseDouble(split1[0]);
                // The values are copied into final locals so the Runnable sees this call's
                // coordinates. The activity is started through runOnUiThread because this method
                // runs off the UI thread.
                final double sLat=lat,sLat1=lat1,sLon=lon,sLon1=lon1;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("lat",sLat);
                        intent.putExtra("lat1",sLat1);
                        intent.putExtra("lon",sLon);
                        intent.putExtra("lon1",sLon1);
                        intent.putExtra("startName",startName);
                        intent.putExtra("endName",endName);
                        intent.setClass(mContext, TrainRouteActivity.class);
                        startActivity(intent);
                    }
                });
            }catch (Exception e){

            }

        }

    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before the EventBus registration is dropped and before the base
        // fragment's own teardown runs.
        if (mWebView != null)
            mWebView.destroy();
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
        super.onDestroy();
    }

}
