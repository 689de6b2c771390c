/*
 * Map-based route picker built on AMap: the screen shows the user's location, lets them pick a
 * start and an end point, and opens BusRouteActivity once both are set. initView creates the
 * MapView, registers with EventBus and, after a 500 ms delay, asks for location permission; either
 * answer runs init, which binds the map listeners and the input rows. Points come from three
 * places: Tip events posted back over EventBus, the swap button, and the two buttons in a POI's
 * info window. All of these write the shared fields mStartPoint and mEndPoint, and every route
 * launch resets both to null along with the placeholder texts.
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
public class LocationModeSourceFragmentTianjin extends BaseFragment<RoutePlanPresenter>
        implements RoutePlanContract.View, AMap.OnMyLocationChangeListener, AMap.OnPOIClickListener,
        AMap.OnMapTouchListener, AMap.OnMapClickListener , AMap.OnMarkerClickListener {
    /**
     * Stays null until init runs after the permission dialog, so map calls made before that point
     * have no map to act on.
     */
    private AMap aMap;
    private MapView mapView;
    TextView tx_location_go,tx_location_now;
    private LatLonPoint mStartPoint,mEndPoint,mContentPoint;
    private String mStartPointString,mEndPointSting,mContentPointString;
    LinearLayout lin_locaiton_go,lin_locaiton_now;
    LatLng latLng;
    Projection projection;
    Intent intent_go,intent_now;
    Marker goMarker,endMarker,benweenMarker;
    SharedPreferences sharedPreferencesCity;
    private MyLocationStyle myLocationStyle;
    private InfoWinAdapter adapter;
    private View v_change_direction;
    /**
     * City passed to the input screens; initView's permission callbacks overwrite it once the
     * permission dialog is answered.
     */
    private String city="呼和浩特";
    /**
     * One callback instance shared by every camera animation in this class, so its target is
     * whichever point setTargetLatlng stored last.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /**
     * Reports location as available when either the GPS or the network provider is enabled, and
     * unavailable only when both are off.
     */
    public boolean isLocServiceEnable(Context context){
        LocationManager locationManager = (LocationManager)context.getSystemService(context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }
    @Override
    public void initView() {
        // The privacy calls come before the MapView is constructed, so the map is created with
        // both flags already set.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        // The MapView is built in code rather than taken from the layout, then attached to the
        // rela_loca frame further down.
        mapView =new MapView(mContext);
        mapView.onCreate(BundleinitView());
        // The check avoids registering twice if initView runs again, since EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered( this )) {
            EventBus.getDefault().register( this );
        }
        LinearLayout linearLayout = get(R.id.lin_train_dtt);
        linearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post("LJGH_CHANGE_DTT_TIAJIN");
            }
        });


        FrameLayout frameLayout  = get(R.id.rela_loca);
        frameLayout.addView(mapView);

        v_change_direction =get(R.id.v_change_direction);

        sharedPreferencesCity = mContext.getSharedPreferences("data_city", Context.MODE_PRIVATE);
        // The permission request waits 500 ms; init, the listeners and the city choice all happen
        // inside this delayed callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionDialogUtils.requestPermission(getActivity(), "权限申请", "位置权限：用于获取您所在的城市等功能",
                        true, PermissionCode.LOCATION, new PermissionDialogUtils.CallBack() {
                            @Override
                            public void success() {
                                // Success and cancel behave the same way: init runs either way,
                                // and the city becomes a fixed name when both providers are off,
                                // otherwise the stored "nowcity" value from the data_city
                                // preferences, with its own fallback name.
                                init();
                                if (!isLocServiceEnable(mContext)) {
                                    city="天津市";
                                }else {
                                    city  = sharedPreferencesCity.getString("nowcity","呼和浩特市");
                                }
                            }

                            @Override
                            public void cancel() {
                                init();
                                if (!isLocServiceEnable(mContext)) {
                                    city="天津市";
                                }else {
                                    city  = sharedPreferencesCity.getString("nowcity","呼和浩特市");
                                }
                            }
                        });

            }
        },500);
    }

    /**
     * The null check creates the map and its listeners only on the first call; the row and swap
     * listeners are rebound every time init runs.
     */
    private   void init(){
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
                // The intent is built on the first tap and then reused, so its city extra keeps
                // the value city had on that first tap.
                if (intent_go==null){
                    intent_go = new Intent();
                    // The "go" and "now" type extras are the same codes onReciverEvent checks on
                    // incoming Tip objects.
                    intent_go.putExtra("type","go");
                    intent_go.putExtra("city",city);
                    intent_go.setClass(mContext, InputtipsActivity.class);
                }
                LoggerUtils.d("send city:"+city);
                startActivity(intent_go);
            }
        });


        lin_locaiton_now.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (intent_now==null) {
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
                // mContentPoint is a temporary slot for swapping start and end, for example start
                // A and end null become start null and end A.
                mContentPoint = mStartPoint;
                mStartPoint = mEndPoint;
                mEndPoint = mContentPoint;

                // The labels are read from the views, not from the string fields, so the swap
                // reflects whatever is currently shown.
                mStartPointString = tx_location_now.getText().toString();
                mEndPointSting = tx_location_go.getText().toString();

                mContentPointString = mStartPointString;
                mStartPointString = mEndPointSting;
                mEndPointSting = mContentPointString;

                // After the swap a placeholder lands on the wrong row: an unset end label moves to
                // the start row and is turned back into the start placeholder, and the same
                // happens in reverse on the next check.
                if (mStartPointString.equals("请输入终点")){
                    mStartPointString = "请输入起点";
                }
                if (mEndPointSting.equals("请输入起点")){
                    mEndPointSting = "请输入终点";
                }

                tx_location_now.setText(mStartPointString);
                tx_location_go.setText(mEndPointSting);
            }
        });
    }
    private void setUpMap() {
        myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill leave no accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnPOIClickListener(this);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Turning on the my-location layer is what starts the fixes that arrive in
        // onMyLocationChange.
        aMap.setMyLocationEnabled(true);

        // The adapter builds the window shown by benweenMarker.showInfoWindow in onPOIClick.
        adapter =new InfoWinAdapter();
        aMap.setInfoWindowAdapter(adapter);
    }

    @Override
    public void onResume() {
        // The MapView is created by hand, so each lifecycle callback has to be passed on to it
        // here.
        super.onResume();
        mapView.onResume();
        // The flag is set on resume and cleared on pause and on any map touch.
        useMoveToLocationWithMapMode =true;
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        useMoveToLocationWithMapMode =false;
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
        if ( EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().unregister( this );
        }
    }
    boolean useMoveToLocationWithMapMode =true;
    /**
     * Becomes true once the first usable fix has created goMarker; the info window buttons do
     * nothing until then.
     */
    boolean isLocationSuccess = false;
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }
    /**
     * Moves goMarker only when its position is missing or differs from the target, skipping
     * redundant updates, and does nothing before goMarker exists.
     */
    private void startChangeLocation(LatLng latLng){
        if (goMarker !=null){
            LatLng curLatlng = goMarker.getPosition();
            if (curLatlng == null || !curLatlng.equals(latLng)){
                goMarker.setPosition(latLng);
            }
        }

    }
    /**
     * Counts every callback, including null locations and ones without extras, and drives the
     * camera limit in onMyLocationChange.
     */
    int i=0;
    @Override
    public void onMyLocationChange(Location location) {
        // The count is raised before any checks, so failed callbacks also use up the camera-follow
        // allowance.
        i++;
        if(location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if(bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                int locationType = bundle.getInt("locationType");
                // A latitude of exactly 0 is treated as no fix and skipped.
                if(location.getLatitude()!=0) {
                     latLng =new LatLng(location.getLatitude(), location.getLongitude());
                    // The first usable fix changes the location style once and drops the start
                    // marker, anchored at its bottom centre so the pin tip sits on the point.
                    if (goMarker ==null) {
                        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
                        goMarker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2))
                                .setFlat(true)
                                .anchor(0.5f, 1.0f));
                       isLocationSuccess =true;
                    }else {
                        // Only follow the first few location fixes with the camera
                        if (i<=3) {
                            goMarker.setPosition(latLng);
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,17));
                        }
                    }
                }
                // The error fields are read from the extras bundle and only logged; a non-zero
                // code does not stop the marker code above from running.
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType );
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }
    /**
     * Caches the projection, converts goMarker's current position to screen pixels and re-places
     * it by those pixels, then pans the camera over 100 ms with the target stored in the shared
     * callback.
     */
    private void startMoveLocationAndMap(LatLng latLng){
        if (projection==null) {
            projection = aMap.getProjection();
        }
        if (goMarker !=null && projection!=null){
            LatLng markLatlng = goMarker.getPosition();
            Point markerPoint = aMap.getProjection().toScreenLocation(markLatlng);
            goMarker.setPositionByPixels(markerPoint.x,markerPoint.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 100, myCancelCallback);

    }

    @Override
    public void onPOIClick(Poi poi) {
        LoggerUtils.d( poi.getName());
        // POIs without a coordinate or a name are ignored.
        if(poi.getCoordinate() != null) {
            LatLng latLng = poi.getCoordinate();
            LoggerUtils.d( poi.getName());
            if (poi.getName() !=null){
                // Only one temporary POI marker exists at a time; the previous one is removed
                // before the new one is added.
                if (benweenMarker!=null)benweenMarker.remove();
                // The title set here is what InfoWinAdapter shows and what the info window buttons
                // copy into the start or end marker.
                benweenMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(null).title(poi.getName()).setFlat(true).anchor(0.5f, 1.0f));
                // This path does not update the callback's target, so when the animation ends the
                // marker moves to whatever point was stored last, and stays put if none was.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);
                benweenMarker.showInfoWindow();
            }
        }
    }
    /**
     * Both outcomes move benweenMarker to the stored target, so it ends there whether the camera
     * animation completes or is interrupted.
     */
    class MyCancelCallback implements AMap.CancelableCallback{
        LatLng targetLatlng;
        public void setTargetLatlng(LatLng targetLatlng){
            this.targetLatlng = targetLatlng;
      }

        @Override
        public void onFinish() {
            if (benweenMarker != null && targetLatlng != null){
                benweenMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (benweenMarker !=null && targetLatlng !=null){
                benweenMarker.setPosition(targetLatlng);
            }
        }
    }
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map clears the flag until the next onResume.
        useMoveToLocationWithMapMode =false;
    }
    /**
     * Runs on the main thread because it updates TextViews; a Tip's type code sets the start
     * ("now") or the end ("go"), and any other code changes neither point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(Tip tip) {
        if (tip != null) {
            if (tip.getTypeCode().equals("now")) {
                mStartPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_now.setText(tip.getName()+"("+tip.getAddress()+")");
            } else if (tip.getTypeCode().equals("go")) {
                mEndPoint = new LatLonPoint(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                tx_location_go.setText(tip.getName()+"("+tip.getAddress()+")");
            }

            // Once both points are set the route screen opens, with lat/lon as the start and
            // lat1/lon1 as the end; the state is cleared first, so the next route begins empty.
            if (mStartPoint !=null && mEndPoint != null) {
                Intent intent = new Intent();
                intent.putExtra("lat",mStartPoint.getLatitude());
                intent.putExtra("lat1",mEndPoint.getLatitude());
                intent.putExtra("lon",mStartPoint.getLongitude());
                intent.putExtra("lon1",mEndPoint.getLongitude());
                intent.setClass(mContext, BusRouteActivity.class);
                mStartPoint=null;
                mEndPoint=null;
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
     * Builds the whole info window for a marker, with two buttons that turn the tapped POI marker
     * into the route's end or start.
     */
    class InfoWinAdapter implements  AMap.InfoWindowAdapter, View.OnClickListener {

        private LinearLayout navigation,call;
        private TextView nameTV;
        private String snippet;
        private String agentName;

        private LatLng latLng;

        @Override
        public View getInfoWindow(Marker marker) {
            // A new view is inflated on every call and filled from the marker passed in, so the
            // window always shows that marker's title.
            initData(marker);
            return initView();
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Returning null here adds no separate content view; the window comes entirely from
            // getInfoWindow.
            return null;
        }

        private void initData(Marker marker) {
            // This latLng belongs to the adapter, not the fragment, and is the camera target used
            // after a route launch below.
            latLng = marker.getPosition();
            snippet = marker.getSnippet();
            agentName = marker.getTitle();

        }
        private View initView() {
            View infoWindow = LayoutInflater.from(mContext).inflate(
                    R.layout.view_infowindow, null);
            navigation = infoWindow.findViewById(R.id.navigation_LL);
            call = infoWindow.findViewById(R.id.call_LL);
            nameTV = infoWindow.findViewById(R.id.name);

            nameTV.setText(agentName);

            navigation.setOnClickListener(this);
            call.setOnClickListener(this);
            return infoWindow;
        }
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The call_LL button makes benweenMarker the end point; the route opens only if a
            // start was already set by a Tip, a swap or the navigation button.
            if (id == R.id.call_LL) {
                if (isLocationSuccess) {
                    mEndPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                    if (endMarker != null)
                        endMarker.remove();
                    endMarker = aMap.addMarker(new MarkerOptions()
                            .position(benweenMarker.getPosition())
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_stop_logo2))
                            .setFlat(true)
                            .title(benweenMarker.getTitle())
                            .anchor(0.5f, 1.0f));
                    // The added empty string turns a null title into the text "null" instead of
                    // passing null to setText.
                    tx_location_go.setText(endMarker.getTitle() + "");
                     if (benweenMarker != null) {
                        benweenMarker.remove();
                    }
                    if (mStartPoint != null && mEndPoint != null) {
                        Intent intent = new Intent();
                        intent.putExtra("lat", mStartPoint.getLatitude());
                        intent.putExtra("lat1", mEndPoint.getLatitude());
                        intent.putExtra("lon", mStartPoint.getLongitude());
                        intent.putExtra("lon1", mEndPoint.getLongitude());
                        intent.setClass(mContext, BusRouteActivity.class);
                        startActivity(intent);
                        // After launching the route the camera pans back to the marker whose
                        // window was last shown, then both markers are removed and the fields
                        // reset.
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, myCancelCallback);
                        mStartPoint = null;
                        mEndPoint = null;
                        tx_location_now.setText("请输入起点");
                        tx_location_go.setText("请输入终点");
                        endMarker.remove();
                        goMarker.remove();
                    }
                }
            } else if (id == R.id.navigation_LL) {
                // The navigation_LL button makes benweenMarker the start: it removes goMarker,
                // which shows the current location, and puts a start marker at the POI in its
                // place.
                if (isLocationSuccess) {
                    mStartPoint = new LatLonPoint(benweenMarker.getPosition().latitude, benweenMarker.getPosition().longitude);
                    goMarker.remove();
                    goMarker = aMap.addMarker(new MarkerOptions()
                            .position(benweenMarker.getPosition())
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2))
                            .setFlat(true)
                            .title(benweenMarker.getTitle())
                            .anchor(0.5f, 1.0f));
                    tx_location_now.setText(goMarker.getTitle() + "");
                    if (benweenMarker != null) {
                        benweenMarker.remove();
                    }
                    // This mirrors the end-point branch, except that endMarker may not exist yet,
                    // hence the null check before it is removed.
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
            }
        }

    }
}
