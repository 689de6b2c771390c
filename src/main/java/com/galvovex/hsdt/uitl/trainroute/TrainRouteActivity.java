/*
 * Shows a public-transport route between two coordinates passed in the launching Intent. It starts
 * an AMap bus route search in a fixed city, and if that fails or finds no path it starts a walking
 * search instead. Whichever search succeeds keeps only its first path in the shared result field,
 * and a ViewPager page built from that field lists the route's segments in a ListView. Alongside,
 * an X5 WebView loads a local HTML page and exposes a JavaScript bridge; when the page calls back,
 * the escaped start and end names are passed into its script.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.X5WebView;
import com.galvovex.hsdt.uitl.scroolllayout.ScrollLayout;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the listener methods, the bus and walk route callbacks carry the logic; the map, marker,
 * info-window, drive and ride callbacks do nothing or return null or false.
 */
public class TrainRouteActivity extends Activity implements AMap.OnMapClickListener,AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener,AMap.OnMapLoadedListener {
    private Context mContext;
    private RouteSearch mRouteSearch;
    /**
     * Passed as the city argument of every bus query built in searchRouteResult.
     */
    private String mCurrentCityName="呼和浩特";
    private BusRouteResult mBusRouteResult;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Route type codes compared in searchRouteResult: 1 starts a bus search, 3 (ROUTE_TYPE_WALK)
     * starts a walking search.
     */
    private final int ROUTE_TYPE_BUS = 1;
    /**
     * Set in init from Intent extras; a missing extra defaults to 0.0, so after init neither point
     * is null.
     */
    private LatLonPoint mStartPoint = null;
    private LatLonPoint mEndPoint = null;
    private ScrollLayout mScrollLayout;
    private String startName,endName;
    private ViewPager view_pager;
    private ListView mBusSegmentList;
    private BusSegmentListAdapter mBusSegmentListAdapter;
    private ProgressDialog progDialog = null;  //搜索时进度条
    WalkSegmentListAdapter mWalkSegmentListAdapter;
    CircleIndicatorView mIndicatorView;
    TextView title,des;
    private final int ROUTE_TYPE_WALK=3;
    /**
     * Set to true when the matching search is started; ishasBus holds AMapUtil's verdict on
     * whether the kept bus path contains a bus leg.
     */
    boolean isWalk=false;
    boolean isBus=false;
    boolean ishasBus=false;
    PagePhotoAdapter pagePhotoAdapter;
    private X5WebView mWebView;
    private RouteSearch mRouteSearchWalk;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.train_activity);
        // These privacy calls run before init builds the RouteSearch objects, which rely on the
        // SDK's privacy state.
        MapsInitializer.updatePrivacyShow(TrainRouteActivity.this,true,true);
        MapsInitializer.updatePrivacyAgree(TrainRouteActivity.this,true);
        mWebView = findViewById(R.id.route_webview);
        // The application context is kept rather than the activity.
        mContext=this.getApplicationContext();
        ((TextView) findViewById(R.id.tv_common_title)).setText("地铁规划详情");
        ((LinearLayout)findViewById(R.id.liner_back)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // init must run before the search because it sets both points and creates mRouteSearch;
        // mode 0 becomes the bus query mode.
        init();
        searchRouteResult(ROUTE_TYPE_BUS, 0);

    }
    /**
     * 初始化路径搜索和网页
     */
    private void init() {
        // Start comes from extras "lat"/"lon" and end from "lat1"/"lon1"; for example, a missing
        // "lat1" gives an end latitude of 0.0.
        mStartPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
        mEndPoint = new LatLonPoint(getIntent().getDoubleExtra("lat1", 0), getIntent().getDoubleExtra("lon1", 0));
        startName = getIntent().getStringExtra("startName");
        endName = getIntent().getStringExtra("endName");
        // If construction throws, the error is only logged and a search object may stay null.
        try {
            mRouteSearch = new RouteSearch(this);
            mRouteSearchWalk= new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
            mRouteSearchWalk.setRouteSearchListener(this);
        } catch (Exception ex) {
            LoggerUtils.d("高德地图报错："+ex.toString());
        }
        mScrollLayout = findViewById(R.id.scroll_down_layout);
        view_pager=findViewById(R.id.view_pager);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // Alpha 0 makes the sliding layout's background fully transparent so the content behind it
        // shows.
        mScrollLayout.getBackground().setAlpha(0);

        WebSettings webSettings=mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Cache, database and geolocation data go to app-private directories (mode 0), created by
        // getDir if absent.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());

        //将Java对象映射到JS脚本中
        mWebView.addJavascriptInterface(new WebActionObject(), "HHDT");

        // The "HHDT" bridge is registered before this load, so the page's script can call
        // mapcomplete as soon as it runs.
        mWebView.loadUrl("file:///android_asset/train_sel.html");

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning false lets the WebView load every requested URL itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });

    }
    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // A null start point aborts with a toast; after init this cannot happen, since both points
        // are always built.
        if (mStartPoint == null) {
            ToastUtil.show( "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.show( "终点未设置");
        }
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // Only one branch runs per call, chosen by routeType; the mode argument is passed straight
        // to the query.
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
            LoggerUtils.d("公交路径规划");
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
                    mCurrentCityName, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            isBus=true;
            // The search is asynchronous; its result arrives in onBusRouteSearched on this
            // activity.
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        }
        if (routeType == ROUTE_TYPE_WALK) {
            isWalk=true;
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            // Walking uses its own RouteSearch instance, which also reports to this activity
            // through onWalkRouteSearched.
            mRouteSearchWalk.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            LoggerUtils.d("步行路径规划");
        }
    }

    List<BusPath> busPathlit;
    List<WalkPath> walkPathlit;
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        dissmissProgressDialog();
        LoggerUtils.d("进入bus search errorCode="+errorCode);
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            busPathlit = new ArrayList<BusPath>();
            mBusRouteResult = result;
            if (mBusRouteResult != null && mBusRouteResult.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    LoggerUtils.d("size: " + mBusRouteResult.getPaths().size());
                    // 只保留第一条方案
                    for (int i = 0; i < 1; i++) {
                        BusPath busPath = mBusRouteResult.getPaths().get(i);
                        ishasBus = AMapUtil.getBusPathHasBus(busPath);
                        busPathlit.add(busPath);
                        LoggerUtils.d("busPathlit size: " + busPathlit.size());
                    }

                    // The result's path list is replaced by the one-element list, so
                    // PagePhotoAdapter.getCount reports 1 and builds one page.
                    mBusRouteResult.setPaths(busPathlit);
                    // The Handler is created on the thread running this callback, and the posted
                    // runnable runs after the current message.
                    Handler handler=new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                           onMapLoaded();
                        }
                    });
                    LoggerUtils.d("diaoyong");
                    // The adapter is attached only after the paths are trimmed, because getCount
                    // and instantiateItem read mBusRouteResult directly.
                    pagePhotoAdapter=new PagePhotoAdapter();
                    view_pager.setAdapter(pagePhotoAdapter);
                    view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Each page selection calls onMapLoaded again.
                            onMapLoaded();
                            LoggerUtils.d("duqu");
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                } else if (mBusRouteResult != null && mBusRouteResult.getPaths() == null) {
                    ToastUtil.show("no");
                    searchRouteResult(ROUTE_TYPE_WALK, 0);
                }else {
                    searchRouteResult(ROUTE_TYPE_WALK, 0);
                }
            } else {
                ToastUtil.show( "no");
                searchRouteResult(ROUTE_TYPE_WALK, 0);
            }
        }else {
            ToastUtil.show("errorCode:" + errorCode);
            searchRouteResult(ROUTE_TYPE_WALK, 0);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        dissmissProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            walkPathlit = new ArrayList<WalkPath>();
            mWalkRouteResult = walkRouteResult;
            if (mWalkRouteResult != null && mWalkRouteResult.getPaths() != null) {
                // Only a non-empty path list leads to a page; for example, an empty list shows no
                // toast and leaves the pager unchanged.
                if (walkRouteResult.getPaths().size() > 0) {
                    LoggerUtils.d("size: " + mWalkRouteResult.getPaths().size());
                    // 只保留第一条方案
                    for (int i = 0; i < 1; i++) {
                        WalkPath walkPath = mWalkRouteResult.getPaths().get(i);
                        walkPathlit.add(walkPath);
                        LoggerUtils.d("walkPathlit size: " + walkPathlit.size());
                    }

                    mWalkRouteResult.setPaths(walkPathlit);
                    Handler handler=new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The centre is the midpoint of the walk result's start and target
                            // positions, zoomed to level 17.
                            LatLng ARA_LAT_LNG=computeCentroid(mWalkRouteResult.getStartPos(),mWalkRouteResult.getTargetPos());
                            CameraUpdateFactory.newLatLngZoom(ARA_LAT_LNG,17.0f);
                        }
                    });

                    LoggerUtils.d("diaoyong");
                    walkPagePhotoAdapter=new WalkPagePhotoAdapter();
                    view_pager.setAdapter(walkPagePhotoAdapter);
                    view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {

                        }
                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }else if (mWalkRouteResult != null && mWalkRouteResult.getPaths() == null) {
                    ToastUtil.show("no");

                }

            } else {
                ToastUtil.show("no");

            }

        } else {

            ToastUtil.show( "errorCode:" + errorCode);

        }
    }

    /**
     * Builds pages from mBusRouteResult on every call, so that field must be set before this
     * adapter is attached.
     */
    class PagePhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBusRouteResult.getPaths().size();
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position){
            // Each page is inflated fresh; the title, des and indicator fields are overwritten, so
            // they refer to the most recently built page.
            LinearLayout layout = (LinearLayout) View.inflate( TrainRouteActivity.this, R.layout.route_line_item, null);
            BusPath mBusPath = mBusRouteResult.getPaths().get(position);
            title=layout.findViewById(R.id.bus_path_title);
            des=layout.findViewById(R.id.bus_path_des);
            title.setText(AMapUtil.getBusPathTitle(mBusPath));
            // The description ends with the path's cost, followed by the currency text.
            des.setText(AMapUtil.getBusPathDes(mBusPath)+" | "+"票价："+mBusPath.getCost()+"元");
            mIndicatorView=layout.findViewById(R.id.indicator_view);
            // The indicator gets one dot per path, with the current page's dot selected.
            mIndicatorView.setUpWithList(getCount());
            mIndicatorView.setSelectPosition(position);
            // With a single path the indicator is hidden, which is the usual case after trimming
            // to one plan.
            if (mBusRouteResult.getPaths().size() == 1 ){
                mIndicatorView.setVisibility(View.GONE);
            }
            mBusSegmentList = layout.findViewById(R.id.bus_segment_list);
            mBusSegmentListAdapter = new BusSegmentListAdapter(layout.getContext(), mBusRouteResult.getPaths().get(position).getSteps());
            mBusSegmentList.setAdapter(mBusSegmentListAdapter);
            // The layout is both added to the container and returned as the page key, so
            // isViewFromObject can compare by identity and destroyItem can remove it.
            container.addView(layout);

            return layout;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // The dialog is created once and reused; each call resets its style and message and shows
        // it again.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        // Safe to call before any dialog exists, as in onDestroy when no search ran.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
    /**
     * 滑动退出时关闭页面
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        public void onScrollProgressChanged(float progress) {
        }

        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                finish();
            }
        }
        public void onChildScroll(int top){

        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detaching both search listeners keeps late asynchronous results from calling back into
        // this destroyed activity; the WebView is destroyed before super.onDestroy.
        dissmissProgressDialog();
        if (mRouteSearch != null) {
            mRouteSearch.setRouteSearchListener(null);
        }
        if (mRouteSearchWalk != null) {
            mRouteSearchWalk.setRouteSearchListener(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult arg0, int arg1) {

    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public void onMapClick(LatLng arg0) {

    }
    CameraPosition cameraPosition;
    float mapZoom;
    LatLng  mapTarget;
    @Override
    public void onMapLoaded() {
    }
    /**
     * Averages the latitudes and longitudes of the two points; for example, (40.0, 111.0) and
     * (41.0, 112.0) give (40.5, 111.5). The parameters shadow the fields of the same name.
     */
    private LatLng computeCentroid(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        List<LatLonPoint> geoCoordinates=new ArrayList<>();
        geoCoordinates.add(mStartPoint);
        geoCoordinates.add(mEndPoint);
        int numberOfGeoPoints = geoCoordinates.size();
        double latSum = 0.0, lonSum = 0.0;
        for (LatLonPoint point : geoCoordinates) {
            latSum += point.getLatitude();
            lonSum += point.getLongitude();
        }
        LatLng aaa= new LatLng(latSum / numberOfGeoPoints, lonSum / numberOfGeoPoints);
        return aaa;
    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int arg1) {
    }

    /**
     * 转义后放入JS单引号字符串中
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s. A null value becomes the text null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 将Java对象映射到JS脚本中
     */
    class WebActionObject {
        /**
         * Called by page script through the "HHDT" bridge; bridge calls do not run on the UI
         * thread, so the WebView work is posted to the view with zero delay.
         */
        @JavascriptInterface
        public void mapcomplete(){
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoggerUtils.d("startName:"+startName);
                    LoggerUtils.d("endName:"+endName);
                    // Below API 18, evaluateJavascript is unavailable, so a javascript: URL calls
                    // appsetaddres with no arguments.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mWebView.loadUrl("javascript:appsetaddres()");
                    }else{
                        // Both names go in as one single-quoted argument joined by a pipe; for
                        // example, start A and end B give appsetaddres('A|B'). The result callback
                        // ignores the returned value.
                        mWebView.evaluateJavascript("javascript:appsetaddres('"+escapeJs(startName)+"|"+escapeJs(endName)+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                    }

                }
            }, 0);

        }
    }
    WalkPagePhotoAdapter walkPagePhotoAdapter;
    /**
     * Every page shows path 0; since onWalkRouteSearched trims the list to one path, getCount is 1
     * and there is one page.
     */
    class WalkPagePhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mWalkRouteResult.getPaths().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            LinearLayout layout = (LinearLayout) View.inflate( TrainRouteActivity.this, R.layout.route_line_item, null);
            WalkPath walkPath=mWalkRouteResult.getPaths().get(0);
            title=layout.findViewById(R.id.bus_path_title);
            des=layout.findViewById(R.id.bus_path_des);
            title.setText("");
            // Distance and duration are truncated to int before formatting; for example, 812.7
            // metres becomes 812.
            int mWalkDistence = (int)walkPath.getDistance();
            int mWalkDuration = (int)walkPath.getDuration();
            des.setText(AMapUtil.getFriendlyTime(mWalkDuration)+"("+AMapUtil.getFriendlyLength(mWalkDistence)+")");
            mIndicatorView=layout.findViewById(R.id.indicator_view);
            mIndicatorView.setUpWithList(getCount());
            mIndicatorView.setSelectPosition(position);
            mBusSegmentList = layout.findViewById(R.id.bus_segment_list);
            // The walk adapter reuses the bus page layout and its segment ListView, filled with
            // the walking steps.
            mWalkSegmentListAdapter = new WalkSegmentListAdapter(TrainRouteActivity.this, walkPath.getSteps());
            mBusSegmentList.setAdapter(mWalkSegmentListAdapter);
            container.addView(layout);

            return layout;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }
}
