/*
 * Shows an AMap map with the user's live position and lets the user choose a start and an end
 * point for a bus route, either by tapping map POIs or by picking tips from InputtipsActivity,
 * which come back as EventBus Tip events. initView builds the MapView, registers for events and,
 * 500 ms later, requests location permission; setUpMap, the listeners and the text views are bound
 * only inside that delayed callback. mStartPoint and mEndPoint are shared by the info-window
 * buttons, the swap control and onReciverEvent. Whichever of them fills the second point opens
 * BusRouteActivity, then clears both points and the input texts.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.contract.RoutePlanContract;
import com.galvovex.hsdt.core.home.presenter.RoutePlanPresenter;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.PermissionDialogUtils;
import com.galvovex.hsdt.uitl.trainroute.BusRouteActivity;
import com.galvovex.hsdt.uitl.trainroute.InputtipsActivity;
import com.galvovex.hsbase.utils.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示地图并定位显示自己位置
 */
@ContentView(R.layout.locationmodesource_activity)
public class LocationModeSourceFragmentBj extends BaseFragment<RoutePlanPresenter> implements RoutePlanContract.View, AMap.OnMyLocationChangeListener, AMap.OnPOIClickListener, AMap.OnMapTouchListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    /**
     * Last non-zero-latitude fix from onMyLocationChange; the info-window adapter has its own
     * latLng field that shadows this one inside that class.
     */
    LatLng latLng;
    /**
     * Temporary marker for the most recently tapped POI; onPOIClick replaces it, so at most one
     * exists, and the info-window buttons read its position and title before removing it.
     */
    Marker benweenMarker;
    private MyLocationStyle myLocationStyle;
    private MapView mapView;
    private AMap aMap;
    LinearLayout lin_locaiton_go;
    LinearLayout lin_locaiton_now;
    Intent intent_go;
    Intent intent_now;
    /**
     * Start marker; created at the first usable fix and later replaced when a POI is chosen as
     * start.
     */
    Marker goMarker;
    /**
     * End marker, created only when a POI is chosen as end through the info window; ends picked
     * from search tips have none.
     */
    Marker endMarker;
    //起点坐标点
    private LatLonPoint mStartPoint = null;
    //终点坐标点
    private LatLonPoint mEndPoint = null;
    //交换起终点时的临时坐标点
    private LatLonPoint mContentPoint = null;
    /**
     * Scratch strings used by the swap control to exchange the two input texts.
     */
    private String mStartPointString = null;
    private String mEndPointSting = null;
    private String mContentPointString = null;
    private InfoWinAdapter adapter;
    TextView tx_location_go;
    TextView tx_location_now;
    Projection projection;
    /**
     * City copied into the input-tip intents; reassigned after the permission dialog from the
     * saved "nowcity" value or a fixed fallback.
     */
    private String city = "呼和浩特";
    private View v_change_direction;
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /**
     * Set true on resume and false on pause or any map touch.
     */
    boolean useMoveToLocationWithMapMode = true;
    /**
     * Becomes true once goMarker exists; both info-window buttons do nothing until then, which
     * keeps goMarker non-null inside them.
     */
    boolean isLocationSuccess = false;//定位是否成功
    SharedPreferences sharedPreferencesCity;
    /**
     * Counts every location callback, including null ones, so the camera-follow limit in
     * onMyLocationChange counts all callbacks, not just successful fixes.
     */
    int i = 0;

    /**
     * 检测GPS、网络定位服务是否开启
     *
     * @return true 表示开启
     */
    public boolean isLocServiceEnable(Context context) {
        // Returns true when either the GPS or the network provider is enabled; only provider
        // switches are checked, not runtime permission.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * Creates the MapView and adds it to rela_loca, registers with EventBus unless already
     * registered, and wires the lin_train_dtt button to post the "LJGH_CHANGE_DTT_bj" string
     * event.
     */
    @Override
    public void initView() {
        // The privacy-show and privacy-agree calls are made before the MapView is constructed,
        // since the AMap SDK expects privacy consent to be registered before map objects are
        // created.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        mapView = new MapView(mContext);
        mapView.onCreate(BundleinitView());
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        ((LinearLayout) get(R.id.lin_train_dtt)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBus.getDefault().post("LJGH_CHANGE_DTT_bj");
            }
        });
        ((FrameLayout) get(R.id.rela_loca)).addView(mapView);

        v_change_direction = get(R.id.v_change_direction);
        // Holds the "nowcity" value read once the permission dialog finishes.
        sharedPreferencesCity = mContext.getSharedPreferences("data_city", Context.MODE_PRIVATE);

        /*延时申请定位权限并加载地图*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Both outcomes run init and pick the city the same way, so the map and inputs are
                // set up whether or not permission is granted; with both location providers off
                // the city becomes "北京市", otherwise the stored "nowcity" or "呼和浩特市".
                PermissionDialogUtils.requestPermission(getActivity(), "权限申请", "位置权限：用于获取您所在的城市等功能", true, PermissionCode.LOCATION, new PermissionDialogUtils.CallBack() {
                    @Override
                    public void success() {
                        //存在用户授权
                        init();
                        if (!isLocServiceEnable(mContext)) {
                            city = "北京市";
                        } else {
                            city = sharedPreferencesCity.getString("nowcity", "呼和浩特市");
                        }
                    }

                    @Override
                    public void cancel() {
                        //不存在用户授权
                        init();
                        if (!isLocServiceEnable(mContext)) {
                            city = "北京市";
                        } else {
                            city = sharedPreferencesCity.getString("nowcity", "呼和浩特市");
                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check keeps setUpMap and its listener registration to a single run even if init
        // is called again; the view lookups and click listeners below are rebound each time.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        tx_location_go = get(R.id.tx_location_go);
        tx_location_now = get(R.id.tx_location_now);
        lin_locaiton_go = get(R.id.lin_locaiton_go);
        lin_locaiton_now = get(R.id.lin_locaiton_now);
        //输入终点的跳转
        lin_locaiton_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Each intent is built on first click only, so the city in its extras is the value
                // at that moment; later changes to city are not carried into it.
                if (intent_go == null) {
                    intent_go = new Intent();
                    intent_go.putExtra("type", "go");
                    intent_go.putExtra("city", city);
                    intent_go.setClass(mContext, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:" + city);
                startActivity(intent_go);
            }
        });
        //输入起点的跳转
        lin_locaiton_now.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (intent_now == null) {
                    intent_now = new Intent();
                    intent_now.putExtra("type", "now");
                    intent_now.putExtra("city", city);
                    intent_now.setClass(mContext, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:" + city);
                startActivity(intent_now);
            }
        });
        //地点变换
        v_change_direction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Swaps the two points through mContentPoint, then swaps the displayed texts; a
                // placeholder that moves to the other field is renamed, e.g. start "A" and end
                // "请输入终点" become start "请输入起点" and end "A". The markers are not moved.
                mContentPoint = mStartPoint;
                mStartPoint = mEndPoint;
                mEndPoint = mContentPoint;
                mStartPointString = tx_location_now.getText().toString();
                mEndPointSting = tx_location_go.getText().toString();
                mContentPointString = mStartPointString;
                mStartPointString = mEndPointSting;
                mEndPointSting = mContentPointString;
                if (mStartPointString.equals("请输入终点")) {
                    mStartPointString = "请输入起点";
                }
                if (mEndPointSting.equals("请输入起点")) {
                    mEndPointSting = "请输入终点";
                }
                tx_location_now.setText(mStartPointString);
                tx_location_go.setText(mEndPointSting);


            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Zero-alpha stroke and fill colours hide the accuracy circle around the location dot;
        // zoom controls and the built-in location button are turned off, and location is enabled
        // so onMyLocationChange starts receiving fixes.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        adapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // Forwards the lifecycle call to the MapView, which the map SDK requires for rendering to
        // resume.
        super.onResume();
        mapView.onResume();
        useMoveToLocationWithMapMode = true;

    }


    /**
     * Forwards pause to the MapView and clears the follow flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        useMoveToLocationWithMapMode = false;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the MapView store its own state in the same Bundle.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Destroys the MapView and unregisters from EventBus, balancing the registration in
        // initView.
        super.onDestroy();
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 将当前位置标记移动到新位置
     *
     * @param local 当前用户位置
     */
    private void startChangeLocation(LatLng local) {
        // Moves goMarker only when it exists and its position differs from the new one; with no
        // start marker nothing happens.
        if (goMarker != null) {
            LatLng curlatlng = goMarker.getPosition();
            if (curlatlng == null || !curlatlng.equals(local)) {
                goMarker.setPosition(local);
            }
        }
    }

    /**
     * Fixes with latitude exactly 0 are skipped. The first usable fix changes the location style
     * type once and creates goMarker at the fix; later fixes move goMarker and jump the camera to
     * zoom 17 only while i is at most 3. Example: if the first fix arrives as callback 1,
     * callbacks 2 and 3 recentre the map, and from callback 4 on the marker and camera stay put.
     */
    @Override
    public void onMyLocationChange(Location location) {
        i++;
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());

            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // Error code, error text and location type from the extras are only logged; they
                // do not affect marker handling.
                int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE);
                String errorInfo = bundle.getString(MyLocationStyle.ERROR_INFO);
                // 定位类型，可能为GPS WIFI等，具体可以参照官网的定位SDK介绍
                int locationType = bundle.getInt(MyLocationStyle.LOCATION_TYPE);

                if (location.getLatitude() != 0) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (goMarker == null) {
                        myLocationStyle = myLocationStyle.myLocationType(5);
                        aMap.setMyLocationStyle(myLocationStyle);
                        goMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2)).setFlat(true).anchor(0.5f, 1f));
                        isLocationSuccess = true;
                    } else {
                        if (i <= 3) {
                            goMarker.setPosition(latLng);
                            //不动画，直接移动
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

                        }

                    }
                }

                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");

            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * 动画移动地图到指定位置
     */
    private void startMoveLocationAndMap(LatLng latLng) {
        //将地图移动到定位点
        if (projection == null) {
            // The projection is fetched once and cached, but the conversion below calls
            // getProjection again on each use.
            projection = aMap.getProjection();
        }
        // Converts goMarker's geographic position to screen pixels and pins it there, so it keeps
        // its place on screen while the camera animates over 100 ms to latLng; myCancelCallback
        // then sets benweenMarker to the same target when the animation finishes or is cancelled.
        if (goMarker != null && projection != null) {
            LatLng markerLocation = goMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            goMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 100, myCancelCallback);
    }

    /**
     * Any touch on the map clears the follow flag.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        useMoveToLocationWithMapMode = false;
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * POIs without a coordinate or name are ignored. Otherwise the previous temporary marker is
     * removed, a titled marker with no icon is added at the POI, the camera pans to it over 200
     * ms, and its info window is opened, which calls InfoWinAdapter.getInfoWindow.
     */
    @Override
    public void onPOIClick(Poi poi) {
        LoggerUtils.d(poi.getName());
        if (poi.getCoordinate() != null) {
            LatLng latLng = poi.getCoordinate();
            LoggerUtils.d(poi.getName());
            if (poi.getName() != null) {
                if (benweenMarker != null)
                    benweenMarker.remove();
                benweenMarker = aMap.addMarker(new MarkerOptions().position(latLng).
                        icon(null).title(poi.getName()).setFlat(true).anchor(0.5f, 1f));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);

                benweenMarker.showInfoWindow();

            }
        }
    }

    /**
     * Returns true and does nothing else with the tapped marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    /**
     * 自定义信息窗口
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
        private LatLng latLng;
        private String snippet;
        private TextView nameTV;
        private String agentName;
        private LinearLayout navigation;
        private LinearLayout call;

        /**
         * Returning null here leaves the whole window to getInfoWindow.
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        /**
         * Captures the marker's position, snippet and title first, because initView reads
         * agentName to fill the name view.
         */
        @Override
        public View getInfoWindow(Marker marker) {

            initData(marker);
            View view = initView();
            return view;
        }

        private void initData(Marker marker) {
            latLng = marker.getPosition();
            snippet = marker.getSnippet();
            agentName = marker.getTitle();
        }

        /**
         * Inflates a new view on every call and makes this adapter the click listener for both
         * buttons.
         */
        private View initView() {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow, null);
            navigation = inflate.findViewById(R.id.navigation_LL);
            call = inflate.findViewById(R.id.call_LL);
            nameTV = inflate.findViewById(R.id.name);
            nameTV.setText(agentName);
            navigation.setOnClickListener(this);
            call.setOnClickListener(this);

            return inflate;
        }

        /**
         * Both branches follow the same pattern: store the point, replace the matching marker with
         * a titled one, show its title, drop benweenMarker, and launch the route once both points
         * are set.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.navigation_LL:
                    // If an end point is already set, BusRouteActivity gets the start as lat/lon
                    // and the end as lat1/lon1; then the camera pans to the adapter's own latLng,
                    // the position of the marker this window was built for, and the points, texts
                    // and markers are cleared.
                    if (isLocationSuccess) {
                        //作为起点
                        mStartPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        goMarker.remove();
                        goMarker = aMap.addMarker(new MarkerOptions().position(benweenMarker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2)).setFlat(true).title(benweenMarker.getTitle()).anchor(0.5f, 1f));
                        tx_location_now.setText("" + goMarker.getTitle());
                        if (benweenMarker != null)
                            benweenMarker.remove();
                        if (mStartPoint != null && mEndPoint != null) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(mContext, BusRouteActivity.class);
                            startActivity(intent);
                            //将地图移动到定位点
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);
                            mStartPoint = null;
                            mEndPoint = null;
                            tx_location_now.setText("请输入起点");
                            tx_location_go.setText("请输入终点");

                            // 终点可能来自搜索输入，此时没有终点标记
                            if (endMarker != null)
                                endMarker.remove();
                            goMarker.remove();
                        }
                    }
                    break;

                case R.id.call_LL:
                    // Same flow as the start branch, but the new end point can complete a route
                    // only if a start was set earlier, either from a search tip or through the
                    // start button.
                    if (isLocationSuccess) {

                        //作为终点
                        // The point is read from benweenMarker before that marker is removed
                        // below. Its old end marker, if any, is removed and replaced by a new one.
                        mEndPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        if (endMarker != null) {
                            endMarker.remove();
                        }
                        endMarker = aMap.addMarker(new MarkerOptions().position(benweenMarker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_stop_logo2)).setFlat(true).title(benweenMarker.getTitle()).anchor(0.5f, 1f));
                        tx_location_go.setText("" + endMarker.getTitle());
                        if (benweenMarker != null)
                            benweenMarker.remove();
                        if (mStartPoint != null && mEndPoint != null) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(mContext, BusRouteActivity.class);
                            startActivity(intent);
                            //将地图移动到定位点
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);
                            mStartPoint = null;
                            mEndPoint = null;
                            tx_location_now.setText("请输入起点");
                            tx_location_go.setText("请输入终点");

                            endMarker.remove();
                            goMarker.remove();
                        }
                    }
                    break;
            }
        }
    }

    //用来监听动画状态
    class MyCancelCallback implements AMap.CancelableCallback {
        /**
         * Target position applied to benweenMarker once the camera animation ends; only
         * setTargetLatlng changes it.
         */
        LatLng targetLatlng;

        /**
         * Called by startMoveLocationAndMap before it starts its animation.
         */
        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }


        /**
         * Finishing and cancelling are handled the same way, so the marker reaches the target even
         * if the animation is interrupted.
         */
        @Override
        public void onFinish() {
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
     * Runs on the main thread because it updates text views. The tip's type code must be "now" or
     * "go", the same strings the two input intents send as their type; it sets the start or end
     * point and shows "name(address)". Once both points exist the route intent is filled, the
     * points and placeholder texts are reset, and the activity starts; the intent already holds
     * the coordinates, so clearing the fields first does not change what is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(Tip tip) {
        if (tip != null) {
            if (tip.getTypeCode().equals("now")) {
                //作为起点
                mStartPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_now.setText(tip.getName() + "(" + tip.getAddress() + ")");
            } else if (tip.getTypeCode().equals("go")) {
                //作为终点
                mEndPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_go.setText(tip.getName() + "(" + tip.getAddress() + ")");
            }
            if (mStartPoint != null && mEndPoint != null) {
                Intent intent = new Intent();
                intent.putExtra("lat", mStartPoint.getLatitude());
                intent.putExtra("lat1", mEndPoint.getLatitude());
                intent.putExtra("lon", mStartPoint.getLongitude());
                intent.putExtra("lon1", mEndPoint.getLongitude());
                intent.setClass(mContext, BusRouteActivity.class);
                mStartPoint = null;
                mEndPoint = null;
                tx_location_now.setText("请输入起点");
                tx_location_go.setText("请输入终点");

                startActivity(intent);
            }
        }
    }
}
