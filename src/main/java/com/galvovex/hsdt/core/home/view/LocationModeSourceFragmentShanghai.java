/*
 * Lets the user choose a start point and an end point on a map, either from a search screen or by
 * tapping a map point of interest, and opens a bus route screen once both are known. initView
 * builds the map view and registers on EventBus, then asks for location permission after a delay;
 * either answer runs init, which binds the map once and wires the click listeners. Search results
 * come back as Tip events that fill mStartPoint or mEndPoint. A tapped point of interest gets a
 * temporary marker whose info window buttons copy it into the start or the end. Every path reads
 * and clears the shared coordinate fields, markers and the two text views.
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

@ContentView(R.layout.locationmodesource_activity)
public class LocationModeSourceFragmentShanghai extends BaseFragment<RoutePlanPresenter> implements   RoutePlanContract.View,
        AMap.OnMyLocationChangeListener, AMap.OnPOIClickListener, AMap.OnMapTouchListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    /**
     * Map controller, null until init takes it from mapView; init uses that null state so setUpMap
     * runs only once.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Built on the first click and reused afterwards; only the city extra is put again on every
     * click.
     */
    Intent intent_go, intent_now;
    TextView tx_location_go, tx_location_now;
    private InfoWinAdapter adapter;
    SharedPreferences sharedPreferencesCity;
    private MyLocationStyle myLocationStyle;
    /**
     * mStartPoint and mEndPoint hold the chosen coordinates; a route opens when both are non-null,
     * and then both are set back to null. The mContent fields are temporaries for the swap.
     */
    private String mStartPointString;
    private LatLonPoint mStartPoint;
    private String mEndPointSting;
    private String mContentPointString;
    private LatLonPoint mContentPoint;
    private LatLonPoint mEndPoint;
    /**
     * Sent to the search screen as the city extra; this initial value holds until a permission
     * callback replaces it.
     */
    private String city = "呼和浩特";
    private View v_change_direction;
    /**
     * Fetched lazily in startMoveLocationAndMap and then reused.
     */
    Projection projection;
    LinearLayout lin_locaiton_now, lin_locaiton_go;

    /**
     * True when either the GPS or the network provider is enabled; the permission callbacks use it
     * to pick the city.
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        // The privacy flags are set before the MapView is constructed, so the map SDK sees the
        // consent before any of its objects exist.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        mapView = new MapView(mContext);
        // The MapView needs onCreate before it is used; the lifecycle overrides below pass
        // onResume, onPause, onSaveInstanceState and onDestroy on to it.
        mapView.onCreate(BundleinitView());
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout linearLayout=get(R.id.lin_train_dtt);
        linearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts a plain String on the default bus, so any subscriber to String events
                // receives it.
                EventBus.getDefault().post("LJGH_CHANGE_DTT_shanghai");
            }
        });
        FrameLayout layout = get(R.id.rela_loca);
        layout.addView(mapView);
        v_change_direction = get(R.id.v_change_direction);
        sharedPreferencesCity = mContext.getSharedPreferences("data_city",
                Context.MODE_PRIVATE);

        // Runs at once so the map and the buttons work while the permission dialog is pending. The
        // callbacks run init again, which rebinds the listeners, but the aMap null check stops a
        // second setUpMap.
        init();
        // The Handler is created on the calling thread, so the permission request runs on that
        // thread 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionDialogUtils.requestPermission(getActivity(), "权限申请", "位置权限：用于获取您所在的城市等功能", true, PermissionCode.LOCATION, new PermissionDialogUtils.CallBack() {
                    @Override
                    public void success() {
                        init();
                        // Success and cancel do the same thing. With location services off, city
                        // becomes "上海市". Otherwise it is the saved "nowcity" value, or "呼和浩特市" if
                        // nothing was saved.
                        if (!isLocServiceEnable(mContext)) {
                            city = "上海市";
                        } else {
                            city = sharedPreferencesCity.getString("nowcity", "呼和浩特市");
                        }
                    }

                    @Override
                    public void cancel() {
                        init();
                        if (!isLocServiceEnable(mContext)) {
                            city = "上海市";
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
        if (aMap == null) {
            aMap = mapView.getMap();

            setUpMap();
        }
        tx_location_go = get(R.id.tx_location_go);
        tx_location_now = get(R.id.tx_location_now);
        lin_locaiton_go = get(R.id.lin_locaiton_go);
        lin_locaiton_now = get(R.id.lin_locaiton_now);
        lin_locaiton_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The type extra tells the search screen which field it fills; it comes back as
                // the Tip type code handled in onReciverEvent.
                if (intent_go == null) {
                    intent_go = new Intent();
                    intent_go.putExtra("type", "go");
                    intent_go.setClass(mContext, InputtipsActivity.class);
                }
                // Put again on each click because the permission callback may have changed city
                // after the intent was built.
                intent_go.putExtra("city", city);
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
                    intent_now.setClass(mContext, InputtipsActivity.class);
                }
                intent_now.putExtra("city", city);
                LoggerUtils.d("send city:" + city);
                startActivity(intent_now);

            }
        });
        v_change_direction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Swaps the coordinates through mContentPoint, then swaps the texts read from the
                // views. Placeholders are kept in the right field. Example: start shows "请输入起点"
                // and end shows "X". After the swap, start is "X" and end is "请输入起点", which is
                // rewritten to "请输入终点".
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
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Turns on the location layer; from then on, fixes reach onMyLocationChange.
        aMap.setMyLocationEnabled(true);
        adapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Set true on resume; onPause and any map touch set it false.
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Unregistering on destroy stops the bus from delivering events to, and holding, this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Moves goMarker only when its position differs from the new one; does nothing while goMarker
     * is null.
     */
    private void startChangeLocation(LatLng newLatLng) {
        if (goMarker != null) {
            LatLng curlatlng = goMarker.getPosition();
            if (curlatlng == null || !curlatlng.equals(newLatLng)) {
                goMarker.setPosition(newLatLng);
            }
        }
    }

    /**
     * latLng is the last valid fix. i counts every location callback, including failed ones.
     * isLocationSuccess turns true only when goMarker is first created, and it gates the info
     * window buttons.
     */
    LatLng latLng;
    int i = 0;
    boolean isLocationSuccess = false;

    /**
     * 设置中心点和添加marker
     */
    @Override
    public void onMyLocationChange(Location location) {
        i++;
        // 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                // A latitude of exactly 0 is treated as no usable fix.
                if (location.getLatitude() != 0) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // The first valid fix creates goMarker without moving the camera. Later fixes
                    // move the marker and zoom the camera to 17 only while i is at most 3. Because
                    // i also counts earlier callbacks, a first fix at callback 2 leaves only
                    // callback 3 to recentre.
                    if (goMarker == null) {
                        // 定位类型 5
                        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
                        goMarker =
                                aMap.addMarker(new MarkerOptions().position(latLng)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2)).setFlat(true).anchor(0.5f, 1.0f));
                        isLocationSuccess = true;
                    } else {
                        if (i <= 3) {
                            goMarker.setPosition(latLng);
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom((latLng), 17));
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
     * Pins goMarker to its current screen pixel, so it stays put on screen while the camera pans
     * to newData over 100 ms.
     */
    private void startMoveLocationAndMap(LatLng newData) {
        if (projection == null) {
            projection = aMap.getProjection();
        }

        if (goMarker != null && projection != null) {
            LatLng curlatlng = goMarker.getPosition();
            Point curPoint = aMap.getProjection().toScreenLocation(curlatlng);
            goMarker.setPositionByPixels(curPoint.x, curPoint.y);

        }
        // The target is recorded before the animation starts, so the callback can move
        // benweenMarker when the animation ends or is cancelled.
        myCancelCallback.setTargetLatlng(newData);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(newData), 100, myCancelCallback);
    }

    @Override
    public void onPOIClick(Poi p) {
        LoggerUtils.d(p.getName());
        // Only a point of interest with both a coordinate and a name is used. The previous
        // temporary marker is removed, so at most one exists. The new one carries the name as its
        // title, and showing its info window calls InfoWinAdapter.
        if (p.getCoordinate() != null) {
            LatLng newdata = p.getCoordinate();
            LoggerUtils.d(p.getName());
            if (p.getName() != null) {
                if (benweenMarker != null) {
                    benweenMarker.remove();
                }
                benweenMarker =
                        aMap.addMarker(new MarkerOptions().position(newdata).icon(null)
                                .title(p.getName()).setFlat(true).anchor(0.5f, 1.0f));
                // Reuses the shared callback, which moves benweenMarker only to a target already
                // recorded by startMoveLocationAndMap.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(newdata), 200, myCancelCallback);
                benweenMarker.showInfoWindow();
            }
        }
    }

    MyCancelCallback myCancelCallback = new MyCancelCallback();
    boolean useMoveToLocationWithMapMode = true;

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        return true;
    }

    /**
     * infowindow载体
     */
    Marker benweenMarker;
    Marker goMarker;//出发点marker
    Marker endMarker;//终点

    /**
     * getInfoWindow returns the whole window view, so getInfoContents returns null. initData must
     * run before initView because the view shows the title that initData stored.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

        private TextView nameTV;
        private LatLng latLng;
        private String snippet;
        private String agentName;
        private LinearLayout call;
        private LinearLayout navigation;

        @Override
        public View getInfoWindow(Marker marker) {
            initData(marker);
            return initView();
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        //初始化值
        private void initData(Marker marker) {
            latLng = marker.getPosition();
            snippet = marker.getSnippet();
            agentName = marker.getTitle();
        }

        //初始化view
        private View initView() {
            // A fresh view is inflated for every window; both buttons report back to this
            // adapter's onClick.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow, null);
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
            // call_LL sets the end and navigation_LL sets the start, both from benweenMarker's
            // position. Each runs only after a first location fix, which guarantees that goMarker
            // was created.
            switch (v.getId()) {
                case R.id.call_LL:
                    if (isLocationSuccess) {
                        mEndPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        if (endMarker != null) {
                            endMarker.remove();
                        }
                        endMarker =
                                aMap.addMarker(new MarkerOptions().position(benweenMarker.getPosition())
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_stop_logo2)).setFlat(true).title(benweenMarker.getTitle()).anchor(0.5f, 1.0f));
                        // The end text is set from the new marker's title, which is the
                        // point-of-interest name.
                        tx_location_go.setText(endMarker.getTitle() + "");
                        if (benweenMarker != null) {
                            benweenMarker.remove();
                        }
                        // If a start is already chosen, the route opens now. Extras: lat and lon
                        // for the start, lat1 and lon1 for the end.
                        if (mStartPoint != null && mEndPoint != null) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", mStartPoint.getLatitude());
                            intent.putExtra("lat1", mEndPoint.getLatitude());
                            intent.putExtra("lon", mStartPoint.getLongitude());
                            intent.putExtra("lon1", mEndPoint.getLongitude());
                            intent.setClass(mContext, BusRouteActivity.class);
                            startActivity(intent);
                            // This latLng is the adapter's own field, the position of the marker
                            // whose window was built last, not the fragment's last fix.
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);
                            // Both points and texts are reset and both markers removed, so the
                            // next route starts from empty fields.
                            mStartPoint = null;
                            mEndPoint = null;
                            tx_location_now.setText("请输入起点");
                            tx_location_go.setText("请输入终点");
                            endMarker.remove();
                            goMarker.remove();
                        }
                    }
                    break;
                case R.id.navigation_LL:
                    if (isLocationSuccess) {
                        // The start replaces goMarker, the marker that was first placed at the
                        // device location, with one at the point of interest.
                        mStartPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                        goMarker.remove();
                        goMarker =
                                aMap.addMarker(new MarkerOptions().position(benweenMarker.getPosition())
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2)).setFlat(true).title(benweenMarker.getTitle()).anchor(0.5f, 1.0f));
                        tx_location_now.setText(goMarker.getTitle() + "");
                        if (benweenMarker != null) {
                            benweenMarker.remove();
                        }
                        // The same launch and reset as the end button. Here endMarker may not
                        // exist yet, so it is null-checked.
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
                            if (endMarker != null) {
                                endMarker.remove();
                            }
                            goMarker.remove();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * When the camera animation finishes or is cancelled, benweenMarker is moved to the recorded
     * target, if both exist.
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }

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

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map clears the flag.
        useMoveToLocationWithMapMode = false;
    }

    /**
     * Receives the search result posted as a Tip. It is delivered on the main thread because it
     * changes text views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(Tip mTip) {
        if (mTip != null) {
            // The type code matches the type extra sent by the two search buttons. A "now" result
            // sets the start and a "go" result sets the end. Any other code only reaches the
            // launch check below.
            if (mTip.getTypeCode().equals("now")) {
                mStartPoint = new LatLonPoint(mTip.getPoint().getLatitude(), mTip.getPoint().getLongitude());
                tx_location_now.setText(mTip.getName() + "(" + mTip.getAddress() + ")");
            } else if (mTip.getTypeCode().equals("go")) {
                mEndPoint = new LatLonPoint(mTip.getPoint().getLatitude(), mTip.getPoint().getLongitude());
                tx_location_go.setText(mTip.getName() + "(" + mTip.getAddress() + ")");

            }
            // The route opens on whichever event completes the pair. Example: pick the start, then
            // the end; the second event opens BusRouteActivity. The fields are cleared before
            // startActivity because their values are already copied into the intent.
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
}
