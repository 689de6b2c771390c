/*
 * Shows a web page or an HTML string in a WebView with a custom title bar, pull-to-refresh and a
 * back bar. onCreate reads every option from Intent extras into fields, then initWebView
 * configures the WebView and picks a load path. A URL extra gets a client that drives the refresh
 * spinner, back bar and title, while an HTML string extra gets a bare client and is loaded as
 * data. Back navigation, from both the title-bar button and the system back key, follows one
 * order: return to MainActivity when IsSplash is set, else post an EventBus event and close when
 * IsShiming is set, else step back in web history before closing.
 */
package com.galvovex.hsdt.core.home.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.hsdt.MainActivity;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.view.SharedDialog;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.WebviewinputFix;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;

public class OpenWebActivity extends Activity {

    private String url;
    public static final String ShareTitle = "shareTitle";
    public static final String ShareContent = "shareContent";
    public static final String ShareUrl = "shareUrl";
    public static final String ShareIcon = "shareIcon";
    public static final String URL = "url";
    /**
     * The constant is named String. Where a value is expected, as in getStringExtra(String), the
     * name resolves to this field holding the key "string", while in type positions it still means
     * java.lang.String.
     */
    public static final String String = "string";
    public static final String IsShare = "isShare";
    public static final String TITLE_SHOW = "TITLE_SHOW";
    public static final String JSpayOpen = "JSpayOpen";
    public static final String IsXieYi = "IsXieYi";
    public static final String IsSplash = "IsSplash";

    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareIcon = "";
    /**
     * When true, the title bar follows the page's own title through onReceivedTitle; when false,
     * it shows the TITLE_Value extra or a fixed fallback.
     */
    private boolean TITLE_SHOW_bol = false;

    public static final String IsShiming = "IsShiming";
    private boolean isSHiming = false;
    private boolean iSXieYi=false;
    public Intent intent = null;
    public static final String TITLE_Value="TITLE_Value";
    String titleVlaue="";

    public static final String LAT = "lat";
    public static final String LNG = "lng";
    double lat=0;
    double lng=0;
    boolean isWebShare=false;
    boolean isSplash=false;

    @BindView(R.id.wv)
    WebView wv;

    @BindView(R.id.fl_action)
    FrameLayout flAction;
    @BindView(R.id.tv_common_title)
    TextView textviewCommonTitle;
    @BindView(R.id.v_action)
    View vAction;

    @BindView(R.id.tv_common_down)
    TextView tv_common_down;
    @BindView(R.id.fl_down)
    LinearLayout fl_down;
    @BindView(R.id.v_down)
    View v_down;

    SharedDialog dialog;
    SharedDialog dialogH5;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.liner_backload)
    LinearLayout LinerBackload;

    @BindView(R.id.iv_webview)
    ImageView iv_webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // ButterKnife.bind has to run right after setContentView and before any @BindView field
        // such as refresh or wv is used below.
        ButterKnife.bind(this);
        WebviewinputFix.assistActivity(this);

        intent = getIntent();
        TITLE_SHOW_bol = intent.getBooleanExtra(TITLE_SHOW, false);
        isSHiming = intent.getBooleanExtra(IsShiming, false);
        iSXieYi=intent.getBooleanExtra(IsXieYi,false);
        lat=intent.getDoubleExtra(LAT,0);
        lng=intent.getDoubleExtra(LNG,0);
        isSplash=intent.getBooleanExtra(IsSplash,false);



        if (!TITLE_SHOW_bol){

            titleVlaue=intent.getStringExtra(TITLE_Value);

            // A missing TITLE_Value extra reads as null and falls back to the default caption
            // instead of showing an empty title.
            if (titleVlaue==null){
                setTitle("内容详情");
            }else {
                setTitle(titleVlaue+"");
            }

        }

        // Pull-to-refresh reloads the current page, but onPageFinished later disables the gesture,
        // so it only works until the first page finishes loading.
        refresh.setOnRefreshListener(() -> {
            wv.reload();
        });

        url = intent.getStringExtra(URL);
        string_html=intent.getStringExtra(String);

        initWebView();

    }

    /**
     * Raw HTML from the "string" extra; when non-null it is loaded with loadDataWithBaseURL
     * instead of a URL.
     */
    private String string_html;

    private void initWebView() {

        // Returning false does not consume the long press, so the WebView's default long-press
        // handling still runs.
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(false);
        // Pages reach WebActionObject's @JavascriptInterface methods as window.HHDT, which needs
        // the JavaScript setting enabled just above.
        wv.addJavascriptInterface(new WebActionObject(), "HHDT");

        if(url!=null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                // Pages on that host get a single-column layout with a wide viewport and overview
                // mode, so they are zoomed out to the screen width; the same block repeats in both
                // API branches.
                if (url.contains("transit-portal.example")){
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                }
            }else{
                if (url.contains("transit-portal.example")){
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                }
            }
        }


        if (iSXieYi){
            // Text zoom is a percentage, so with IsXieYi set, text renders at twice the default
            // size.
            wv.getSettings().setTextZoom(200);
        }



        if (url!=null){

            // Only this branch wires the spinner, back bar and title, so plain HTML loads get none
            // of them.
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The spinner shows on every navigation start, including link clicks inside
                    // the page.
                    refresh.setRefreshing(true);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    refresh.setRefreshing(false);
                    // Disabling the layout after the first finished page turns off the swipe
                    // gesture for the rest of the activity's life; nothing here turns it back on.
                    refresh.setEnabled(false);
                    // With IsShiming set, the back bar keeps its current visibility. Otherwise it
                    // appears only when web history allows going back, and tapping it closes the
                    // whole activity rather than stepping back.
                    if (!isSHiming){
                        if (wv.canGoBack()) {
                            LinerBackload.setVisibility(View.VISIBLE);
                        }else {
                            LinerBackload.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    // Returning false lets the WebView load every link itself, so navigation stays
                    // on this screen.
                    return false;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }
            });

            wv.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                    // The callback is answered from the dialog buttons with retain set to false,
                    // so the choice covers only this request and the page may ask again later.
                    new AlertDialog.Builder(OpenWebActivity.this)
                            .setMessage(origin + " 请求获取您的位置信息")
                            .setPositiveButton("允许", (d, w) -> callback.invoke(origin, true, false))
                            .setNegativeButton("拒绝", (d, w) -> callback.invoke(origin, false, false))
                            .setCancelable(false)
                            .show();
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
                @Override
                public void onReceivedTitle(WebView view, String title1) {
                    super.onReceivedTitle(view, title1);
                    // Page titles replace the bar text only in TITLE_SHOW mode; setTitle blanks
                    // any title over 30 characters.
                    if (TITLE_SHOW_bol){
                        setTitle(title1);
                    }

                }

            });

            LinerBackload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            wv.loadUrl(url);
        }
        // If both extras are set, this client replaces the URL client set above, so the spinner
        // and back-bar handling no longer run.
        if (string_html!=null){
            setTitle("银联快捷支付开通");
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);


                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    return false;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    handler.cancel();
                }
            });

            // With a null base URL, the HTML string is loaded directly as UTF-8 text/html data.
            wv.loadDataWithBaseURL(null,string_html,"text/html", "utf-8",null);
        }
    }

    @OnClick(R.id.liner_back)
    void onBack() {
        // With IsSplash set, back starts MainActivity and closes this screen, ignoring web
        // history. With IsShiming set, it posts "JH_MIANMI_SUCCESS" to EventBus subscribers and
        // closes. Otherwise it walks back through web history and closes only when none is left.
        if (isSplash){
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
            finish();
        }else {
            if (isSHiming){
                EventBus.getDefault().post("JH_MIANMI_SUCCESS");
                this.finish();
            }else {
                if (wv.canGoBack()) {
                    wv.goBack();
                }else {
                    this.finish();
                }
            }
        }
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread, not the UI thread; only
     * configShare acts, and it logs the string it receives.
     */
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

        @JavascriptInterface
        public void getPosition(final String query) {

        }

        @JavascriptInterface
        public void configShare(String query) {
            LoggerUtils.d(query);
        }

        @JavascriptInterface
        public void share(String shareTitle, String shareUrl) {
        }


    }

    @Override
    protected void onDestroy() {
        // The "UpdateBJSupply" event is posted before the WebView is destroyed; wv must not be
        // used after destroy releases it.
        EventBus.getDefault().post("UpdateBJSupply");
        wv.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isSplash){
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
            finish();
        }else {
            if (isSHiming) {
                EventBus.getDefault().post("JH_MIANMI_SUCCESS");
                this.finish();
            } else {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        }

    }

    /**
     * Overloads Activity.setTitle with a String parameter, so this class's String calls land here
     * and only change the custom title text view, not the window title. Null becomes empty, and a
     * title longer than 30 characters is blanked rather than cut: a 31-character page title shows
     * nothing, while a 30-character one shows in full.
     */
    void setTitle(String title) {
        if (title == null) title = "";
        if (title.length() > 30) title = "";
        if (textviewCommonTitle != null) {
            textviewCommonTitle.setText(title);
        }
    }

    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, Glide requests tied to this activity are paused.
        Glide.with(this).pauseAllRequests();
    }

    public interface GlideLoadBitmapCallback {
        void getBitmapCallback(Bitmap bitmap);
    }
}
