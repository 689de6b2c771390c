/*
 * Shows an AMap map with the device location and lets the user pick a start point and a
 * destination, then opens BusRouteActivity with both. Points come from two paths: the input-tips
 * screen posts a Tip back through EventBus with a "now" or "go" type code, or the user taps a map
 * POI and uses the buttons in its info window. Both paths write the shared mStartPoint and
 * mEndPoint fields and the two labels. Whichever path completes the pair builds the intent with
 * "lat"/"lon" for the start and "lat1"/"lon1" for the end, then clears both points so the next
 * route needs two new choices.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsbase.utils.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only the touch, POI and my-location listeners are registered with the map (in setUpMap), so
 * those three callbacks drive this screen.
 */
public class LocationModeSourceActivity extends Activity implements
        AMap.OnMyLocationChangeListener, AMap.OnPOIClickListener, AMap.OnMapTouchListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    private MapView mapView;
    private AMap aMap;

    private InfoWinAdapter adapter;
    private MyLocationStyle myLocationStyle;
    Intent intent_go;
    Intent intent_now;
    LinearLayout lin_locaiton_go;
    LinearLayout lin_locaiton_now;
    TextView tx_location_go;
    TextView tx_location_now;
    /**
     * Temporary marker for the last tapped POI; onPOIClick removes the previous one first, so at
     * most one exists at a time.
     */
    Marker benweenMarker;
    /**
     * Start marker: created on the first usable location fix and recreated at a POI when the info
     * window's navigation button is used.
     */
    Marker goMarker;
    Marker endMarker;
    LatLng latLng;
    Projection projection;
    /**
     * Default value only; onCreate overwrites it from preferences, and it is sent to the
     * input-tips screen as the "city" extra.
     */
    private String city = "呼和浩特";
    SharedPreferences sharedPreferencesCity;
    /**
     * One callback instance is shared by every camera animation, so its target is whatever was set
     * last.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /**
     * Set true on resume and false on pause or on any map touch.
     */
    boolean useMoveToLocationWithMapMode = true;
    /**
     * Becomes true when the first fix with a non-zero latitude creates goMarker; the info window
     * buttons do nothing until then.
     */
    boolean isLocationSuccess = false;
    /**
     * Counts every location callback, including null ones, to limit how often the camera follows
     * the fix.
     */
    int locationCount = 0;

    /**
     * Returns true if either the GPS or the network provider is enabled; onCreate uses it to pick
     * which stored city to use.
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The MapView is built in code rather than inflated, so each lifecycle method below must
        // forward to it, and onCreate must run before init calls getMap.
        mapView = new MapView(this);
        mapView.onCreate(bundle);
        setContentView(R.layout.locationmodesource_activity);
        FrameLayout frameLayout = findViewById(R.id.rela_loca);
        frameLayout.addView(mapView);
        //使用eventbus 接收地址选择页面发送的数据
        EventBus.getDefault().register(this);
        TextView Topbar_Title = findViewById(R.id.tv_common_title);
        Topbar_Title.setText("路线规划");
        LinearLayout liner_back = findViewById(R.id.liner_back);
        liner_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        sharedPreferencesCity = getSharedPreferences("data_city",
                Context.MODE_PRIVATE);
        // init runs before city is read, but the click handlers only read city when clicked, so
        // they see the stored value.
        init();

        if (!isLocServiceEnable(LocationModeSourceActivity.this)) {
            // With location services off the "city" key is read, otherwise "nowcity"; both fall
            // back to the same default.
            city = sharedPreferencesCity.getString("city", "呼和浩特市");
        } else {
            city = sharedPreferencesCity.getString("nowcity", "呼和浩特市");
        }


    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes setUpMap run only once, when the map is first obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        tx_location_go = findViewById(R.id.tx_location_go);
        tx_location_now = findViewById(R.id.tx_location_now);
        lin_locaiton_go = findViewById(R.id.lin_locaiton_go);
        lin_locaiton_now = findViewById(R.id.lin_locaiton_now);

        lin_locaiton_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // The intent is built on the first click and reused, so its "city" extra keeps the
                // value from that first click.
                if (intent_go == null) {
                    intent_go = new Intent();
                    intent_go.putExtra("type", "go");
                    intent_go.putExtra("city", city);
                    intent_go.setClass(LocationModeSourceActivity.this, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:" + city);
                startActivity(intent_go);

            }
        });
        lin_locaiton_now.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (intent_now == null) {
                    intent_now = new Intent();
                    intent_now.putExtra("type", "now");
                    intent_now.putExtra("city", city);
                    intent_now.setClass(LocationModeSourceActivity.this, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:" + city);
                startActivity(intent_now);

            }
        });


    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        // Enabling the location layer starts location requests, which arrive in
        // onMyLocationChange.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        adapter = new InfoWinAdapter();//创建一个填充的适配器（InfoWinAdapter）
        aMap.setInfoWindowAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        useMoveToLocationWithMapMode = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 开始移动poi  【view的坐标实现】
     *
     * @param point
     */
    private void startChangeLocation(LatLng point) {
        // Moves the start marker only when its position differs from the target; with no start
        // marker it does nothing.
        if (goMarker != null) {
            LatLng curLatlng = goMarker.getPosition();
            if (curLatlng == null || !curLatlng.equals(point)) {
                goMarker.setPosition(point);
            }
        }
    }

    /**
     * 定位回调
     *
     * @param location
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Incremented before the null check, so failed callbacks also use up the early recentering
        // budget.
        locationCount++;
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");

                double lat = location.getLatitude();
                // A latitude of exactly 0.0 is treated as no usable fix and skipped.
                if (lat != 0.0D) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    //首次添加创建
                    if (goMarker == null) {
                        // The first usable fix changes the location style's type and places the
                        // start marker, without moving the camera.
                        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
                        goMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                .setFlat(true).anchor(0.5f, 1f));
                        isLocationSuccess = true;
                    } else {
                        // Later fixes move the marker and recenter at zoom 17 only while the count
                        // is 3 or less; e.g. if fix 1 created the marker, fixes 2 and 3 recenter
                        // and fix 4 onward leaves both alone.
                        if (locationCount <= 3) {
                            goMarker.setPosition(latLng);
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                        }
                    }
                }
                // The error code, error info and location type are read from the extras bundle and
                // only logged.
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }

    }

    /**
     * 自定义图标当前标签
     *
     * @param targetPosition
     */
    private void startMoveLocationAndMap(LatLng targetPosition) {
        // The projection is cached on first use, yet the conversion below calls getProjection
        // again.
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (goMarker != null && projection != null) {
            LatLng markerLocation = goMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            // Pins the start marker to its current screen pixel, so it holds its place on screen
            // while the camera moves.
            goMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        //地图移动的动画，动画时间为100ms
        myCancelCallback.setTargetLatlng(targetPosition);
        // A 100 ms pan; when it finishes or is cancelled, the callback moves the POI marker to the
        // same target.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(targetPosition),
                100, myCancelCallback);
    }

    /**
     * 自定义图标进行回调的内部类
     */
    class MyCancelCallback implements AMap.CancelableCallback {

        /**
         * Set only by startMoveLocationAndMap; while it is null, both callbacks do nothing.
         */
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }

        @Override
        public void onFinish() { //动画结束回调
            // Finish and cancel both snap the POI marker to the target, so an interrupted
            // animation still leaves it in place.
            if (benweenMarker != null && targetLatlng != null) {
                benweenMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (benweenMarker != null && targetLatlng != null) {
                benweenMarker.setPosition(targetLatlng);
            }
        }
    }


    /**
     * 点击完成后自动添加 中间标签 自定义
     *
     * @param poi
     */
    @Override
    public void onPOIClick(Poi poi) {
        LoggerUtils.d(poi.getName());
        // A POI needs both a coordinate and a name before a marker is placed.
        if (poi.getCoordinate() != null) {
            LatLng latLng = poi.getCoordinate();

            LoggerUtils.d(poi.getName());
            if (poi.getName() != null) {
                if (benweenMarker != null) {
                    benweenMarker.remove();
                }
                // The POI name becomes the marker title, which InfoWinAdapter reads to fill the
                // window and later reuses as the start or end title.
                benweenMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(null).title(poi.getName())
                        .setFlat(true).anchor(0.5f, 1f));

                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng),
                        200, myCancelCallback);
                // Opening the window makes the map call InfoWinAdapter.getInfoWindow for this
                // marker.
                benweenMarker.showInfoWindow();
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the marker click.
        return true;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

        useMoveToLocationWithMapMode = false;
    }

    /**
     * Shared by the EventBus handler and the info window buttons; each is reset to null after a
     * route is launched.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;//终点

    /**
     * 首先需要注册订阅者
     * 内部使用eventbus进行发送相应的数据请求
     * 直接使用地点搜索数据 到当前页面进行管理
     *
     * @param tip
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(Tip tip) {
        if (tip != null) {
            // The type codes match the "type" extras this activity puts on the intents for
            // InputtipsActivity.
            if (tip.getTypeCode().equals("now")) {//现在点
                mStartPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                // The label shows the place name followed by its address in parentheses.
                tx_location_now.setText(tip.getName() + "(" + tip.getAddress() + ")");

            } else if (tip.getTypeCode().equals("go")) {//目标点
                mEndPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_go.setText(tip.getName() + "(" + tip.getAddress() + ")");
            }
            // The route opens only when both points are set; e.g. choosing a start fills just
            // mStartPoint, and choosing the destination afterwards completes the pair and
            // launches.
            if (mStartPoint != null && mEndPoint != null) {
                //创建添加数据
                Intent intent = new Intent();
                intent.putExtra("lat", mStartPoint.getLatitude());
                intent.putExtra("lat1", mEndPoint.getLatitude());
                intent.putExtra("lon", mStartPoint.getLongitude());
                intent.putExtra("lon1", mEndPoint.getLongitude());
                intent.setClass(LocationModeSourceActivity.this, BusRouteActivity.class);
                // Cleared before the launch so the next route starts from empty input.
                mStartPoint  = null;
                mEndPoint  = null;
                tx_location_now.setText("请输入起点" );
                tx_location_go.setText("");
                tx_location_go.setHint("请输入终点");
                startActivity(intent);
            }
        }
    }

    /**
     * Builds a fresh window view each time from view_infowindow and handles its two buttons: the
     * navigation button makes the tapped POI the start, the other makes it the destination.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

        private LinearLayout navigation;
        private LinearLayout call;
        private String agentName;
        private TextView nameTV;
        /**
         * This field hides the activity's latLng and holds the position of the marker whose window
         * was last built, i.e. the tapped POI.
         */
        private LatLng latLng;
        private String snippet;

        @Override
        public View getInfoWindow(Marker marker) {
            initData(marker);
            return initView();
        }

        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow supplies the whole window, so no contents view is returned here.
            return null;
        }

        private void initData(Marker marker) {
            // Copies the marker's position, snippet and title before initView builds the view from
            // them.
            latLng = marker.getPosition();
            snippet = marker.getSnippet();
            agentName = marker.getTitle();
        }

        private View initView() {
            View view = LayoutInflater.from(LocationModeSourceActivity.this).inflate(
                    R.layout.view_infowindow, null);
            navigation = view.findViewById(R.id.navigation_LL);
            call = view.findViewById(R.id.call_LL);
            nameTV = view.findViewById(R.id.name);
            nameTV.setText(agentName);

            navigation.setOnClickListener(this);
            call.setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //导航
                case R.id.navigation_LL:
                    // Until the first location fix has created the start marker, taps on this
                    // button have no effect.
                    if (isLocationSuccess) {
                        // The POI becomes the start point, and the old start marker is replaced so
                        // only one start marker stays on the map.
                        mStartPoint = new LatLonPoint(benweenMarker.getPosition().latitude,benweenMarker.getPosition().longitude);
                        goMarker.remove();
                        goMarker = aMap.addMarker(new MarkerOptions().position(benweenMarker.getPosition())
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                .setFlat(true).title(benweenMarker.getTitle()).anchor(0.5f, 1f));
                        tx_location_now.setText(""+ goMarker.getTitle());
                        //删除中间点
                        if (benweenMarker != null){
                            benweenMarker.remove();
                        }
                        // If a destination is already set, choosing the start completes the pair
                        // and opens the route at once.
                        if (mStartPoint != null && mEndPoint != null) {
                            //创建添加数据
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(LocationModeSourceActivity.this, BusRouteActivity.class);
                            startActivity(intent);
                            // Pans back to the adapter's latLng, the tapped POI, in 200 ms.
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng),
                                    200, myCancelCallback);
                            mStartPoint  = null;
                            mEndPoint  = null;
                            tx_location_now.setText("请输入起点" );
                            tx_location_go.setText("请输入终点" );
                            // 终点可能来自搜索结果，此时没有终点标记
                            if (endMarker != null) {
                                endMarker.remove();
                            }
                            // After a launch the start marker is removed; the field still points
                            // at it until the next navigation click replaces it.
                            goMarker.remove();
                        }
                    }
                    break;
                //加入
                case R.id.call_LL:
                    if (isLocationSuccess) {
                        // The POI becomes the destination, replacing any earlier end marker so
                        // only one stays on the map.
                        mEndPoint = new LatLonPoint(benweenMarker.getPosition().latitude,benweenMarker.getPosition().longitude);
                        if(endMarker != null){
                            endMarker.remove();
                        }
                        endMarker = aMap.addMarker(new MarkerOptions().position(benweenMarker.getPosition())
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_stop_logo2))
                                .setFlat(true).title(benweenMarker.getTitle()).anchor(0.5f, 1f));
                        tx_location_go.setText(""+ endMarker.getTitle());
                        //删除中间点
                        if (benweenMarker != null){
                            benweenMarker.remove();
                        }
                        // With a start already chosen, choosing the destination completes the pair
                        // and launches the route, then clears both markers and points.
                        if (mStartPoint != null && mEndPoint != null) {
                            //创建添加数据
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(LocationModeSourceActivity.this, BusRouteActivity.class);
                            startActivity(intent);
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng),
                                    200, myCancelCallback);
                            mStartPoint  = null;
                            mEndPoint  = null;
                            tx_location_now.setText("请输入起点" );
                            tx_location_go.setText("" );
                            tx_location_go.setHint("请输入终点");
                            endMarker.remove();
                            goMarker.remove();
                        }

                    }
                    break;
            }
        }
    }

}
