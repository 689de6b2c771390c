/*
 * Hosts an AMap map in a route-planning screen where the user picks a start and an end point, then
 * opens a bus-route screen with both coordinates. Points arrive three ways: the first location fix
 * places a start marker, tapping a map POI shows an info window whose two buttons set the start or
 * the end, and text search results come back as Tip events on the EventBus. Start and end are kept
 * in mStartPoint and mEndPoint, and their labels in the two text views. When both are set,
 * BusRouteActivity is launched, and then the points, labels and markers are reset. Map setup and
 * the click listeners only run after a permission request that fires 500 ms after initView,
 * whether permission is granted or refused.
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
 * 路线规划
 */
@ContentView(R.layout.locationmodesource_activity)
public class LocationModeSourceFragment extends BaseFragment<RoutePlanPresenter> implements RoutePlanContract.View, AMap.OnMyLocationChangeListener, AMap.OnPOIClickListener, AMap.OnMapTouchListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    private MapView mapView;
    TextView tx_location_go;
    TextView tx_location_now;
    LinearLayout lin_locaiton_go;
    LinearLayout lin_locaiton_now;
    private View v_change_direction;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Chosen start and end coordinates. Each route launch clears both to null, so the next route
     * needs two fresh picks.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Temporary slot used only by the swap button to exchange mStartPoint and mEndPoint.
     */
    private LatLonPoint mContentPoint;
    private String mStartPointString;
    private String mEndPointSting;
    private String mContentPointString;
    Projection projection;
    /**
     * goMarker marks the start (first the device fix, later a chosen POI), benweenMarker is the
     * temporary marker on the last tapped POI, and endMarker marks a chosen end.
     */
    Marker goMarker;
    Marker benweenMarker;
    Marker endMarker;
    /**
     * One shared callback for every camera animation, so its target is whatever setTargetLatlng
     * last stored.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    boolean useMoveToLocationWithMapMode = true;
    /**
     * Set once the first usable fix has created goMarker. The info-window buttons do nothing until
     * then, because they depend on goMarker and the map being ready.
     */
    boolean isLocationSuccess = false;
    /**
     * Counts every location callback, including null and zero-latitude ones, so that only the
     * first few can recentre the map.
     */
    int i = 0;
    LatLng latLng;
    /**
     * Built on the first tap and reused afterwards, so their extras keep the values read at that
     * time.
     */
    Intent intent_go;
    Intent intent_now;
    SharedPreferences sharedPreferencesCity;
    /**
     * 当前城市
     */
    private String city = "呼和浩特市";

    @Override
    public void initView() {
        // The registration check stops a second register call (which EventBus rejects) if initView
        // runs again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The privacy calls come before the MapView is created because the AMap SDK checks privacy
        // consent before it initialises.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        mapView = new MapView(mContext);
        mapView.onCreate(BundleinitView());
        LinearLayout lin_train_dtt = get(R.id.lin_train_dtt);
        lin_train_dtt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //切换至地铁图
                EventBus.getDefault().post("LJGH_CHANGE_DTT");
            }
        });
        FrameLayout rela_loca = get(R.id.rela_loca);
        rela_loca.addView(mapView);
        v_change_direction = get(R.id.v_change_direction);
        // The "nowcity" entry in this file supplies the search city when location services are on.
        sharedPreferencesCity = mContext.getSharedPreferences("data_city",
                Context.MODE_PRIVATE);
        // The permission dialog is posted 500 ms later, and both callbacks run init. So the map,
        // the listeners and the city are set up only after the user answers, granted or not.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionDialogUtils.requestPermission(LocationModeSourceFragment.this.getActivity(), "权限申请", "位置权限：用于获取您所在的城市等功能", true, PermissionCode.LOCATION, new PermissionDialogUtils.CallBack() {
                    @Override
                    public void success() {
                        //获取权限成功回调
                        init();
                        // With both providers off, the default city is kept. Otherwise the stored
                        // city is used, with the same default as fallback.
                        if (!isLocServiceEnable(mContext)) {
                            city = "呼和浩特市";
                        } else {
                            city = sharedPreferencesCity.getString("nowcity", "" + "呼和浩特市");
                        }
                    }

                    @Override
                    public void cancel() {
                        //获取权限失败回调
                        init();
                        if (!isLocServiceEnable(mContext)) {
                            city = "呼和浩特市";
                        } else {
                            city = sharedPreferencesCity.getString("nowcity", "" + "呼和浩特市");
                        }
                    }
                });
            }
        }, 500);


    }

    // 判断定位服务是否开启，GPS或网络定位开启一个就认为是开启的
    public boolean isLocServiceEnable(Context context) {
        // Returns true when either the GPS or the network provider is enabled, so network-only
        // positioning counts as on.
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }


    /**
     * Fetches the map and configures it only once, since aMap stays non-null. The view lookups and
     * listeners are assigned again on each call.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        tx_location_go = get(R.id.tx_location_go);
        tx_location_now = get(R.id.tx_location_now);
        lin_locaiton_go = get(R.id.lin_locaiton_go);
        lin_locaiton_now = get(R.id.lin_locaiton_now);
        // Opens the search screen in "go" mode. The chosen Tip comes back through onReciverEvent
        // with type code "go" and fills the end field.
        lin_locaiton_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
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
        // Opens the search screen in "now" mode, which fills the start (tx_location_now) field.
        lin_locaiton_now.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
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


        // Swaps the coordinates and the labels together. The placeholders are then renamed to
        // match their new field. For example, start "请输入起点" and end "A" become start "A" and end
        // "请输入终点", not "请输入起点".
        v_change_direction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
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
        // A colour with alpha 0 makes the accuracy circle's outline and fill fully transparent, so
        // only the location icon is drawn.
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
        // The adapter is set before any marker exists, so every info window shown later uses the
        // custom layout.
        adapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to receive the fragment's lifecycle calls itself. Without them it would
        // not resume or pause rendering and location updates.
        mapView.onResume();
        // Set on resume. It is cleared on pause and on any map touch.
        useMoveToLocationWithMapMode = true;
    }

    /**
     * 方法必须重写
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
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Moves the start marker only when it exists and sits somewhere else, so an unchanged position
     * causes no redraw.
     */
    private void startChangeLocation(LatLng latLng) {
        if (goMarker != null) {
            LatLng curlatLng = goMarker.getPosition();
            if (curlatLng == null || !curlatLng.equals(latLng)) {
                goMarker.setPosition(latLng);
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        i++;
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI 等
                int locationType = bundle.getInt("locationType");
                // A fix with latitude exactly 0 is treated as not usable, and only the counter
                // moves. A marker is placed only when the fix carries an extras bundle.
                if (location.getLatitude() != 0) {

                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (goMarker == null) {
                        // The first usable fix switches the location style, creates the start
                        // marker at the fix, and enables the info-window buttons.
                        myLocationStyle.myLocationType(5);
                        aMap.setMyLocationStyle(myLocationStyle);
                        goMarker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                .setFlat(true)
                                .anchor(0.5f, 1.0f));
                        isLocationSuccess = true;
                    } else {
                        // Later fixes recentre at zoom 17 only while the counter is at most 3. For
                        // example, if callback 1 creates the marker, callbacks 2 and 3 recentre
                        // and callback 4 onward leave the map alone.
                        if (i <= 3) {
                            goMarker.setPosition(latLng);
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

    private void startMoveLocationAndMap(LatLng latLng) {
        // The projection is fetched on first use and kept. The marker's current screen position is
        // then read again through getProjection.
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (goMarker != null && projection != null) {
            LatLng markerLocation = goMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            // Pinning the marker to its current pixel position keeps it fixed on screen while the
            // camera pans. The callback then places the temporary POI marker at the target.
            goMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 100, myCancelCallback);
    }

    /**
     * 移动结束 callBack
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }

        @Override
        public void onFinish() {
            if (benweenMarker != null) {
                if (targetLatlng != null) {
                    benweenMarker.setPosition(targetLatlng);
                }
            }
        }

        @Override
        public void onCancel() {
            if (benweenMarker != null) {
                if (targetLatlng != null) {
                    benweenMarker.setPosition(targetLatlng);
                }
            }
        }
    }

    @Override
    public void onPOIClick(Poi poi) {
        LoggerUtils.d(poi.getName());
        if (poi.getCoordinate() != null) {
            LatLng clickLoc = poi.getCoordinate();
            LoggerUtils.d(poi.getName());
            if (poi.getName() != null) {
                // Only one temporary POI marker exists at a time: the previous one is removed
                // before the new one is added.
                if (benweenMarker != null) {
                    benweenMarker.remove();
                }
                // The POI name is stored as the marker title, and InfoWinAdapter reads it from
                // there to label the window.
                benweenMarker = aMap.addMarker(new MarkerOptions().position(clickLoc)
                        .icon(null)
                        .title(poi.getName())
                        .setFlat(true)
                        .anchor(0.5f, 1.0f));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(clickLoc), 200, myCancelCallback);
                // Calling showInfoWindow makes the map ask InfoWinAdapter.getInfoWindow for the
                // view with the start and end buttons.
                benweenMarker.showInfoWindow();
            }
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        useMoveToLocationWithMapMode = false;
    }

    /**
     * Receives a search result on the main thread. Type code "now" sets the start and "go" sets
     * the end; any other code changes neither and only reaches the both-set check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(Tip event) {
        if (event != null) {
            if (event.getTypeCode().equals("now")) {
                mStartPoint = new LatLonPoint(event.getPoint().getLatitude(), event.getPoint().getLongitude());
                tx_location_now.setText(event.getName() + "(" + event.getAddress() + ")");
            } else if (event.getTypeCode().equals("go")) {
                mEndPoint = new LatLonPoint(event.getPoint().getLatitude(), event.getPoint().getLongitude());
                tx_location_go.setText(event.getName() + "(" + event.getAddress() + ")");
            }

            // Once both ends are set, the route screen gets the start as lat/lon and the end as
            // lat1/lon1. State and labels are reset before it starts, so returning shows empty
            // fields.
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

    /**
     * Builds the POI info window and handles its two buttons: navigation_LL makes the POI the
     * start and call_LL makes it the end. Each requires isLocationSuccess.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
        private LatLng latLng;
        private String snippet;
        private TextView nameTV;
        private LinearLayout navigation, call;
        private String agentName;

        @Override
        public View getInfoWindow(Marker marker) {
            initData(marker);
            return initView();
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        /**
         * Copies the marker's position, snippet and title. latLng is used later as the camera
         * target after a route launch.
         */
        private void initData(Marker marker) {
            latLng = marker.getPosition();
            snippet = marker.getSnippet();
            agentName = marker.getTitle();
        }

        private View initView() {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_infowindow, null);
            navigation = view.findViewById(R.id.navigation_LL);
            call = view.findViewById(R.id.call_LL);
            nameTV = view.findViewById(R.id.name);
            nameTV.setText(agentName);

            navigation.setOnClickListener(this);
            call.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.navigation_LL:
                    if (isLocationSuccess) {
                        // The start moves from the device fix to the tapped POI. The old start
                        // marker is replaced, not moved, so it gets the POI's title.
                        mStartPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        goMarker.remove();
                        goMarker = aMap.addMarker(new MarkerOptions()
                                .position(benweenMarker.getPosition())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                .setFlat(true).title(benweenMarker.getTitle())
                                .anchor(0.5f, 1.0f));
                        tx_location_now.setText(goMarker.getTitle() + "");
                        if (benweenMarker != null) {
                            benweenMarker.remove();
                        }
                        // If an end was already chosen, the route launches right away, and then
                        // the markers, points and labels are cleared for a new pick.
                        if (mStartPoint != null && mEndPoint != null) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(mContext, BusRouteActivity.class);
                            startActivity(intent);
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);
                            mStartPoint = null;
                            mEndPoint = null;
                            tx_location_now.setText("请输入起点");
                            tx_location_go.setText("请输入终点");
                            // 终点可能来自搜索提示，此时没有终点标记
                            if (endMarker != null) {
                                endMarker.remove();
                            }
                            goMarker.remove();
                        }
                    }
                    break;
                case R.id.call_LL:
                    if (isLocationSuccess) {
                        // The end marker uses the stop icon. Any earlier end marker is removed
                        // first, so only one exists.
                        mEndPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        if (endMarker != null) {
                            endMarker.remove();
                        }
                        endMarker = aMap.addMarker(new MarkerOptions()
                                .position(benweenMarker.getPosition())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_railmap_click_stop_logo2))
                                .setFlat(true).title(benweenMarker.getTitle())
                                .anchor(0.5f, 1.0f));
                        tx_location_go.setText(endMarker.getTitle() + "");
                        if (benweenMarker != null) {
                            benweenMarker.remove();
                        }
                        // Same launch-and-reset as the start button. Both endMarker and goMarker
                        // are removed afterwards.
                        if (mStartPoint != null && mEndPoint != null) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(mContext, BusRouteActivity.class);
                            startActivity(intent);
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

    /**
     * Created in setUpMap and attached to the map there.
     */
    private InfoWinAdapter adapter;

    /**
     * Returning true tells AMap the click is handled, so its default marker-click behaviour does
     * not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        return true;
    }


}
