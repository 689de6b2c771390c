/*
 * A map screen for picking a route's start and end points and opening the bus route screen with
 * them. initView builds the MapView and, after a 500 ms delay and the location permission dialog,
 * calls init() on either outcome; init() binds the map, the two text rows and the swap button. The
 * location callback places goMarker at the device position. Points arrive as EventBus Tip events
 * or from the info-window buttons of a tapped POI marker. Once mStartPoint and mEndPoint are both
 * set, the coordinates leave in an Intent, both points are cleared and the rows return to their
 * placeholder texts.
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
 * Listens to the map for location changes, POI taps, touches, map clicks and marker clicks, and
 * forwards the fragment lifecycle to the MapView it creates itself.
 */
@ContentView(R.layout.locationmodesource_activity)
public class LocationModeSourceFragmentSJZ extends BaseFragment<RoutePlanPresenter> implements RoutePlanContract.View, AMap.OnMyLocationChangeListener,
        AMap.OnPOIClickListener, AMap.OnMapTouchListener,AMap.OnMapClickListener ,AMap.OnMarkerClickListener {

    private AMap aMap;
    private MapView mapView;
    /**
     * Holds the marker for the last tapped POI; at most one exists, since each tap removes the
     * previous one, and either info-window button removes it after copying its position.
     */
    Marker benweenMarker;
    /**
     * Start marker, first added on the first location fix with a nonzero latitude and later
     * replaced when a POI is chosen as the start.
     */
    Marker goMarker ;
    /**
     * End marker, created only by the call_LL info-window button.
     */
    Marker endMarker ;
    private MyLocationStyle myLocationStyle;
    private View v_change_direction;
    TextView tx_location_go,tx_location_now;
    LinearLayout lin_locaiton_go,lin_locaiton_now;
    Intent intent_go,intent_now;
    private InfoWinAdapter adapter;
    private LatLonPoint mStartPoint; // 起点
    private String mStartPointString;
    private LatLonPoint mEndPoint; // 终点
    private String mEndPointSting ;
    /**
     * Temporaries used only by the swap button to exchange start and end.
     */
    private LatLonPoint mContentPoint;
    private String mContentPointString ;
    SharedPreferences sharedPreferencesCity;
    /**
     * Cached lazily by startMoveLocationAndMap on its first call.
     */
    Projection projection ;
    /**
     * Sent as the city extra to the input-tips screen and overwritten in both permission
     * callbacks.
     */
    private String city = "呼和浩特";
    /**
     * Returns true when either the GPS or the network provider is enabled; the permission
     * callbacks use it to choose the city.
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps||network;

    }
    @Override
    public void initView() {
        // The AMap SDK expects privacy display and consent to be reported before map objects are
        // created, so these calls come before new MapView.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        mapView = new MapView(mContext);
        // onCreate must reach the MapView before the resume, pause, save and destroy calls that
        // the fragment forwards later.
        mapView.onCreate(BundleinitView());
        // EventBus throws if an object registers twice, so the check keeps a repeated initView
        // from failing; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((LinearLayout) get(R.id.lin_train_dtt)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts a plain String event on the default bus; this class subscribes only to
                // Tip, so it does not receive this event itself.
                EventBus.getDefault().post("LJGH_CHANGE_DTT_SJZ");
            }
        });
        ((FrameLayout) get(R.id.rela_loca)).addView(mapView);
        v_change_direction = get(R.id.v_change_direction);
        // This store is read only for the nowcity key, which supplies the city when a location
        // provider is on.
        sharedPreferencesCity= mContext.getSharedPreferences("data_city",
                Context.MODE_PRIVATE);
        // Both callbacks run init() first, so the map and listeners come up whether or not
        // permission is granted. With no provider enabled the city becomes 石家庄市; otherwise it is
        // the saved nowcity, or 呼和浩特市 if none is saved.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PermissionDialogUtils.requestPermission(getActivity(), "权限申请", "位置权限：用于获取您所在的城市等功能",
                        true, PermissionCode.LOCATION, new PermissionDialogUtils.CallBack() {
                            @Override
                            public void success() {
                                init();
                                if(isLocServiceEnable(mContext)==false){
                                    city = "石家庄市";
                                }else {
                                    city = sharedPreferencesCity.getString("nowcity", "呼和浩特市");
                                }
                            }

                            @Override
                            public void cancel() {
                                init(); if(isLocServiceEnable(mContext)==false){
                                    city = "石家庄市";
                                }else {
                                    city = sharedPreferencesCity.getString("nowcity", "呼和浩特市");
                                }
                            }
                        });
            }
        }, 500);
    }
    /**
     * The null check makes setUpMap run once even if init() is called again; the view lookups and
     * listeners are reapplied on each call.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        tx_location_go = get(R.id.tx_location_go);
        tx_location_now = get(R.id.tx_location_now);
        lin_locaiton_go  = get(R.id.lin_locaiton_go);
        lin_locaiton_now = get(R.id.lin_locaiton_now);
        lin_locaiton_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The intent is built once and kept, so its city extra is frozen at the first
                // click and later changes to city don't reach it.
                if(intent_go == null) {
                    intent_go = new Intent();
                    intent_go.putExtra("type", "go");
                    intent_go.putExtra("city", city);
                    intent_go.setClass(mContext, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:" + city);
                startActivity(intent_go);
            }
        });
        lin_locaiton_now.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same caching as intent_go, so the type extra now and the city stay fixed after
                // the first click.
                if(intent_now == null) {
                    intent_now = new Intent();
                    intent_now.putExtra("type", "now");
                    intent_now.putExtra("city", city);
                    intent_now.setClass(mContext, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:" + city);
                startActivity(intent_now);
            }
        });

        v_change_direction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Swaps the coordinates through mContentPoint; the labels are read from the
                // TextViews, not the string fields, and swapped the same way.
                mContentPoint = mStartPoint;
                mStartPoint = mEndPoint;
                mEndPoint = mContentPoint;
                mStartPointString = tx_location_now.getText().toString();
                mEndPointSting = tx_location_go.getText().toString();

                mContentPointString = mStartPointString;
                mStartPointString = mEndPointSting;
                mEndPointSting = mContentPointString;

                // Placeholders must not cross rows. Example: start row "A", end row "请输入终点". After
                // the swap the start would read "请输入终点", so it becomes "请输入起点", and the end row
                // reads "A".
                if(mStartPointString.equals("请输入终点")) {
                    mStartPointString = "请输入起点";
                }
                if(mEndPointSting.equals("请输入起点")) {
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
        // Zero alpha on stroke and fill hides the accuracy circle around the location dot.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling my-location starts the onMyLocationChange callbacks that create goMarker and
        // set isLocationSuccess.
        aMap.setMyLocationEnabled(true);
        adapter = new  InfoWinAdapter();
        // Every info window on this map comes from this adapter, including the one shown for a
        // tapped POI.
        aMap.setInfoWindowAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The flag is set here and cleared on pause and on any map touch.
        useMoveToLocationWithMapMode = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding lets the MapView save its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    boolean useMoveToLocationWithMapMode = true;//是否从地图模式参数发起的changeLocation
    LatLng latLng;
    MyCancelCallback  myCancelCallback = new MyCancelCallback();
    /**
     * Moves goMarker to target only when the position differs; it does nothing before the first
     * location fix has created goMarker.
     */
    private void startChangeLocation(LatLng target) {
        if (goMarker != null) {
            LatLng currentLatlng = goMarker.getPosition();
            if (currentLatlng == null || !currentLatlng.equals(target)) {
                goMarker.setPosition(target);
            }
        }
    }
    boolean isLocationSuccess = false;
    int locationChangeCount = 0;

    @Override
    public void onMyLocationChange(Location location) {
        // The counter also counts null locations and fixes with zero latitude, so failed callbacks
        // use up the three-callback window below.
        locationChangeCount++;
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                // A zero latitude is treated as no usable fix and is skipped, though its error
                // details are still logged.
                if(location.getLatitude()!= 0){
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (goMarker == null) {
                        // The location style changes only together with creating goMarker, so the
                        // change happens once.
                        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
                        goMarker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                .setFlat(true)
                                .anchor(0.5f, 1));
                        // This flag gates both info-window buttons, which use goMarker; it is set
                        // only here.
                        isLocationSuccess = true;
                    } else {
                        // The first fix adds the marker without moving the camera. Example: marker
                        // created at count 1, then counts 2 and 3 move it and the camera to zoom
                        // 17; from count 4 the marker stays put.
                        if(locationChangeCount <= 3) {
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

    /**
     * Pins goMarker to its current screen pixels so it keeps its place on screen while the camera
     * pans to latLng over 100 ms. The callback then moves benweenMarker to the same target.
     */
    private void startMoveLocationAndMap(LatLng latLng) {
        if(projection == null){
            projection =   aMap.getProjection();
        }

        if (goMarker != null && projection!=null) {
            LatLng currentLatlng = goMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(currentLatlng);
            goMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 100, myCancelCallback);
    }
    /**
     * Each tap replaces the previous POI marker, pans to the POI over 200 ms and opens its info
     * window, which InfoWinAdapter builds. Taps on POIs without a coordinate or name are ignored.
     */
    @Override
    public void onPOIClick(Poi poi) {
        LoggerUtils.d( poi.getName() );
            if (poi.getCoordinate() != null) {
                final LatLng  targetLatlng = poi.getCoordinate();
                LoggerUtils.d( poi.getName() );
                if( poi.getName()!=null  ) {
                    if(null!=benweenMarker) {
                        benweenMarker.remove();
                    }
                    benweenMarker = aMap.addMarker(new MarkerOptions()
                            .position(targetLatlng)
                            .icon(null)
                            .title(poi.getName())
                            .setFlat(true)
                            .anchor(0.5f, 1));
                    // myCancelCallback keeps the target last set through setTargetLatlng; while
                    // that is null it leaves the marker in place.
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(targetLatlng), 200, myCancelCallback);
                    benweenMarker.showInfoWindow();
                }
            }

    }
    /**
     * onFinish and onCancel do the same thing, so the POI marker ends at the target whether the
     * camera animation completes or is interrupted.
     */
    class MyCancelCallback  implements  AMap.CancelableCallback {
        LatLng targetLatlng ;
        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }
        @Override
        public void onFinish() {
            if(benweenMarker!=null && targetLatlng != null) {
                benweenMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if(benweenMarker!=null  && targetLatlng != null) {
                benweenMarker.setPosition(targetLatlng);
            }
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map clears the flag until the next onResume.
        useMoveToLocationWithMapMode = false;
    }
    /**
     * MAIN mode is needed because the handler writes to TextViews. The type codes now and go match
     * the type extras on the two input intents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(Tip tip) {
        if(tip!= null) {
            if (tip.getTypeCode().equals("now")) {
                mStartPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_now.setText(tip.getName() + "(" + tip.getAddress() + ")");
            } else if (tip.getTypeCode().equals("go")) {
                mEndPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_go.setText(tip.getName() + "(" + tip.getAddress() + ")");
            }
            // Fires as soon as the second point arrives. Points and labels are reset before the
            // route screen starts, so the next search begins from placeholders. A Tip with any
            // other type code changes nothing, but can still send a pair already set.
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
    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Returning true consumes marker taps, so AMap's default handling of a marker click does not
     * run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }
    /**
     * 自定义infowinfow窗口
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

        private LinearLayout call;
        private LinearLayout navigation;
        private TextView nameTV;
        private String agentName;
        private String snippet;
        private LatLng latLng;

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
         * Captures the marker's position, snippet and title before the view is built; latLng here
         * is this adapter's field and is later used as the camera target in onClick.
         */
        private void initData(Marker marker) {
            latLng = marker.getPosition();
            snippet = marker.getSnippet();
            agentName = marker.getTitle();
        }
        /**
         * A new view is inflated for each window, and both buttons route to this adapter's
         * onClick.
         */
        private View initView() {

            View infoWindow = LayoutInflater.from(mContext).inflate(
                    R.layout.view_infowindow, null);

            navigation = (LinearLayout) infoWindow
                    .findViewById(R.id.navigation_LL);
            call = (LinearLayout) infoWindow
                    .findViewById(R.id.call_LL);
            nameTV = infoWindow.findViewById(R.id.name);
            nameTV.setText(agentName);

            navigation.setOnClickListener(this);
            call.setOnClickListener(this);

            return infoWindow;
        }
        @Override
        public void onClick(View view) {
            // navigation_LL makes the tapped POI the start and call_LL makes it the end. Both run
            // only after a location fix, since they use goMarker, and both remove the POI marker
            // afterwards.
            switch (view.getId()) {
                //点击进行路线规划
                case R.id.navigation_LL:
                        if(isLocationSuccess) {
                            // Replaces the device-position start marker with one at the POI,
                            // titled with the POI name, which then fills the start row.
                            mStartPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                            goMarker.remove();
                            goMarker = aMap.addMarker(new MarkerOptions()
                                    .position(benweenMarker.getPosition())
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                    .setFlat(true)
                                    .title(benweenMarker.getTitle())
                                    .anchor(0.5f, 1));
                            tx_location_now.setText(""+ goMarker.getTitle());
                            if (null != benweenMarker) {
                                benweenMarker.remove();
                            }
                            // Both points set: the route screen opens with start in lat and lon,
                            // end in lat1 and lon1, the camera pans back to the POI over 200 ms,
                            // then points, labels and markers are cleared.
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
                                // 终点可能来自输入提示，此时没有终点标记
                                if (endMarker != null) {
                                    endMarker.remove();
                                }
                                goMarker.remove();
                            }
                        }
                    break;
                case R.id.call_LL:
                    if(isLocationSuccess) {
                        // Any earlier end marker is removed so only one end marker exists; the POI
                        // title fills the end row.
                        mEndPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        if (null != endMarker) {
                            endMarker.remove();
                        }
                        endMarker = aMap.addMarker(new MarkerOptions()
                                .position(benweenMarker.getPosition())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_railmap_click_stop_logo2))
                                .setFlat(true)
                                .title(benweenMarker.getTitle())
                                .anchor(0.5f, 1));
                        tx_location_go.setText(""+ endMarker.getTitle());
                        if (null != benweenMarker) {
                            benweenMarker.remove();
                        }
                        // Same send and reset as the start branch; here endMarker was just
                        // created, so it is removed without a null check.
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
}
