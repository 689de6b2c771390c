/*
 * Shows a public-transport route between two points on an AMap map, with a sliding bottom panel of
 * route cards. onCreate reads the start and end coordinates from the launching intent, wires up
 * the map and two route searchers, then starts a bus search. A successful bus result fills a
 * ViewPager with one card per bus path and draws the selected path on the map. A failed or empty
 * bus search falls back to a walking search, which keeps only the first walking path, draws it and
 * centres the camera between the endpoints. Both adapters read the shared result fields, so a
 * result must be stored before its adapter is attached.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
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
import com.galvovex.hsdt.uitl.scroolllayout.ScrollLayout;
import com.galvovex.hsbase.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself for map, marker, info-window and route-search callbacks; the marker,
 * info-window, click, drive and ride callbacks below do nothing, so only bus and walk results and
 * map loading change state.
 */
public class BusRouteActivity extends Activity implements
		AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, AMap.OnMapLoadedListener {
	private Context mContext;
	private MapView mapView;
	/**
	 * One searcher per mode (bus and walk); both report back to this activity's route-search
	 * callbacks.
	 */
	private RouteSearch mRouteSearch,mRouteSearchWalk;
	private BusRouteResult mBusRouteResult;// 公交模式查询结果
	private WalkRouteResult mWalkRouteResult; //步行模式查询结果
	private String mCurrentCityName = "呼和浩特市";
	private String mCurrentCityCode = "150100";// 公交查询城市区号
	/**
	 * Passed as routeType to searchRouteResult to choose the bus query; ROUTE_TYPE_WALK (3)
	 * chooses the walking query.
	 */
	private final int ROUTE_TYPE_BUS = 1;
	private AMap aMap;
	TextView title, des;
	private ProgressDialog progDialog = null;// 搜索时进度条
	private BusSegmentListAdapter mBusSegmentListAdapter;
	WalkSegmentListAdapter mWalkSegmentListAdapter;
	private BusRouteOverlay mBusrouteOverlay;

	private LatLonPoint mStartPoint;//起点
	private LatLonPoint mEndPoint;//终点
	private ListView mBusSegmentList;
	PagePhotoAdapter pagePhotoAdapter;
	WalkPagePhotoAdapter walkPagePhotoAdapter;
	private ViewPager view_pager;
	boolean ishasBus = false ;
	boolean isWalk = false ;
	boolean isBus = false ;
	private final int ROUTE_TYPE_WALK = 3;
	private ScrollLayout mScrollLayout;
	CircleIndicatorView mIndicatorView;
	List<BusPath> busPathlit;
	List<WalkPath> walkPathlit;
	CameraPosition cameraPosition;
	LatLng mapTarget;
	float mapZoom;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.route_activity);
		// These privacy calls run before the map view and the route searchers are created below.
		MapsInitializer.updatePrivacyShow(this,true,true);
		MapsInitializer.updatePrivacyAgree(this,true);
		mapView = findViewById(R.id.route_map);
		mapView.onCreate(bundle);
		// Kept hidden during setup; init makes it visible again once the map and panel are
		// configured.
		mapView.setVisibility(View.GONE);
		mContext = this.getApplicationContext();
		((TextView) findViewById(R.id.tv_common_title)).setText("路线规划详情");
		((LinearLayout) findViewById(R.id.liner_back))
				.setOnClickListener(new NoDoubleClickListener() {
					@Override
					public void onNoDoubleClick(View view) {
						finish();
					}
				});
		// init must run before the search because it creates the searchers and sets both
		// endpoints.
		init();
		searchRouteResult(ROUTE_TYPE_BUS, 0);
	}

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		// Start uses extras "lat"/"lon" and end uses "lat1"/"lon1"; a missing extra defaults to 0,
		// giving a point at latitude or longitude zero rather than null.
		double sLat=getIntent().getDoubleExtra("lat", 0);
		double sLng=getIntent().getDoubleExtra("lon", 0);


		double eLat=getIntent().getDoubleExtra("lat1", 0);
		double eLng=getIntent().getDoubleExtra("lon1", 0);

 		mStartPoint = new LatLonPoint(sLat, sLng);

		 mEndPoint = new LatLonPoint(eLat, eLng);

		startName=getIntent().getStringExtra("startName");
		endName=getIntent().getStringExtra("endName");

		// Any exception while building the searchers or configuring the map is only logged, and
		// setup of the sliding panel still continues.
		try {
			mRouteSearch = new RouteSearch(this);
			mRouteSearchWalk = new RouteSearch(this);

			mRouteSearch.setRouteSearchListener(this);
			mRouteSearchWalk.setRouteSearchListener(this);
			if (aMap == null) {
				aMap = mapView.getMap();
			}
			aMap.setOnMapLoadedListener(this);
			aMap.setOnMapClickListener(BusRouteActivity.this);
			aMap.setOnMarkerClickListener(BusRouteActivity.this);
			aMap.setOnInfoWindowClickListener(BusRouteActivity.this);
			aMap.setInfoWindowAdapter(BusRouteActivity.this);

			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
		} catch (Exception e) {
			LoggerUtils.d("高德地图报错："+e.toString());
		}

		mScrollLayout = findViewById(R.id.scroll_down_layout);
		view_pager = findViewById(R.id.view_pager);
		mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
		// Alpha 0 makes the panel background fully transparent, so the map shows behind it.
		mScrollLayout.getBackground().setAlpha(0);
		mapView.setVisibility(View.VISIBLE);

	}

	private String startName,endName;

	private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener=new ScrollLayout.OnScrollChangedListener() {
		@Override
		public void onScrollProgressChanged(float progress) {
		}

		@Override
		public void onChildScroll(int top) {
		}

		// Sliding the panel to the EXIT state closes the activity; the other scroll callbacks are
		// ignored.
		@Override
		public void onScrollFinished(ScrollLayout.Status currentStatus) {

			if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
				finish();

			}
		}
	};


	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRouteResult(int routeType, int mode) {
		if (mStartPoint == null) {
			ToastUtil.show("定位中，稍后再试...");
			return;
		}
		if (mEndPoint == null) {
			ToastUtil.show("终点未设置");
		}
		// The dialog is dismissed at the start of either result callback, whatever the outcome.
		showProgressDialog();
		final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				mStartPoint, mEndPoint);
		if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
			LoggerUtils.d("公交路径规划");
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
					mCurrentCityCode, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
			isBus=true;
			mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		}
		if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
			isWalk=true;
			RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,	mode);// 第一个参数表示路径规划的起点和终点，第二个参数表示步行查询模式
			mRouteSearchWalk.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
			LoggerUtils.d("步行路径规划");
		}
	}

	/**
	 * Success (code 1000) with at least one path builds the pager and draws path 0; a null result,
	 * null or empty path list, or any other code falls through to searchRouteResult with the
	 * walking type.
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		dissmissProgressDialog();
		LoggerUtils.d("进入bus search errorCode="+errorCode);
		if (errorCode == 1000) {//成功

			busPathlit=new ArrayList<>();
			this.mBusRouteResult = result;	 //为mBusRouteResult赋值
			 if(mBusRouteResult!=null&&mBusRouteResult.getPaths()!=null){
				 if (result.getPaths().size() > 0) {
					 int size=this.mBusRouteResult.getPaths().size();
					 LoggerUtils.d("size: "+this.mBusRouteResult.getPaths().size());
					 for(int i=0;i<size;i++){
						 BusPath busPath = this.mBusRouteResult.getPaths().get(i);
						  // The flag is overwritten for every path, so after the loop it holds the
						  // value for the last path only.
						  ishasBus= AMapUtil.getBusPathHasBus(busPath);
						 busPathlit.add(busPath);
						 LoggerUtils.d("busPathlit size: "+busPathlit.size());
					 }

					 // The result now holds the copied list, with the same paths in the same
					 // order, and the pager and map both read paths from it.
					 mBusRouteResult.setPaths(busPathlit);

					// Posting to the current thread's looper defers drawing until this callback,
					// including the pager setup below, has returned.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							aMap.clear();
							// The overlay is recreated for path 0, and onMapLoaded then adds it to
							// the cleared map and zooms to fit it.
							mBusrouteOverlay = new BusRouteOverlay(BusRouteActivity.this,aMap,mBusRouteResult.getPaths().get(0),
									mBusRouteResult.getStartPos(),mBusRouteResult.getTargetPos());
							mBusrouteOverlay.removeFromMap();
							onMapLoaded();
						}
					});

					 LoggerUtils.d("diaoyong");

					 pagePhotoAdapter = new PagePhotoAdapter();
					 view_pager.setAdapter(pagePhotoAdapter);
					view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageSelected(int position) {
							  // Swiping to a page redraws the map for the matching path; for
							  // example, selecting page 2 clears the map and draws path index 2.
							  mapView.setVisibility(View.VISIBLE);
							  aMap.clear();
							  mBusrouteOverlay = new BusRouteOverlay(BusRouteActivity.this,aMap,mBusRouteResult.getPaths().get(position),
								mBusRouteResult.getStartPos(),mBusRouteResult.getTargetPos());
							  mBusrouteOverlay.removeFromMap();
							  onMapLoaded();
							  LoggerUtils.d("duqu");
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});



				 } else if(mBusRouteResult != null && mBusRouteResult.getPaths() == null) {
					 ToastUtil.show("no");
					 searchRouteResult(ROUTE_TYPE_WALK, 0);
				 }else{
					 searchRouteResult(ROUTE_TYPE_WALK, 0);
				 }
			 }else{
				 ToastUtil.show("no");
				 searchRouteResult(ROUTE_TYPE_WALK, 0);
			 }


		} else {
			ToastUtil.show("errorCode:"+errorCode);
			searchRouteResult(ROUTE_TYPE_WALK, 0);

		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int errorCode) {
	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
	/**
	 * 显示进度对话框
	 */
	private void showProgressDialog() {
		// A single dialog is created once and reused, so the bus search and a following walking
		// fallback show the same instance.
		if (progDialog == null) {
			progDialog = new ProgressDialog(this);
		}
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在搜索");
		progDialog.show();
	}

	/**
	 * 隐藏进度对话框
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	/**
	 * Listeners are detached before teardown so late asynchronous results are not delivered to a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		dissmissProgressDialog();
		if (mRouteSearch != null) {
			mRouteSearch.setRouteSearchListener(null);
		}
		if (mRouteSearchWalk != null) {
			mRouteSearchWalk.setRouteSearchListener(null);
		}
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Called by the map once it has loaded and also directly after each overlay is built; it draws
	 * only when an overlay exists, so a map that loads before any result stays blank.
	 */
	@Override
	public void onMapLoaded() {
		if (mBusrouteOverlay != null) {
			mBusrouteOverlay.addToMap();
			mBusrouteOverlay.zoomToSpan();
		}
	}

	class PagePhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reads the shared bus result, so that result must be set before this adapter is
			// attached; the page count equals the number of bus paths.
			return mBusRouteResult.getPaths().size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(BusRouteActivity.this,R.layout.route_line_item,null);
			final BusPath busPath = mBusRouteResult.getPaths().get(position);
			// title and des are activity fields, overwritten by each page as it is instantiated.
			title = view.findViewById(R.id.bus_path_title);
			des = view.findViewById(R.id.bus_path_des);

			title.setText(AMapUtil.getBusPathTitle(busPath));
			des.setText(AMapUtil.getBusPathDes(busPath)+" | 票价："+busPath.getCost()+"元");

			mIndicatorView = view.findViewById(R.id.indicator_view);
			// One indicator dot per path with this page highlighted; with 3 paths, page 1 shows
			// three dots with the second selected.
			mIndicatorView.setUpWithList(getCount());
			mIndicatorView.setSelectPosition(position);

			mBusSegmentList = view.findViewById(R.id.bus_segment_list);
			// Each card lists the steps of its own path.
			mBusSegmentListAdapter = new BusSegmentListAdapter(view.getContext(),mBusRouteResult.getPaths().get(position).getSteps());
			mBusSegmentList.setAdapter(mBusSegmentListAdapter);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}


	class WalkPagePhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mWalkRouteResult.getPaths().size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(BusRouteActivity.this,R.layout.route_line_item,null);
			// Only index 0 is read; onWalkRouteSearched trims the path list to a single entry, so
			// getCount is 1 and position 0 is the only page.
			final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
			title = view.findViewById(R.id.bus_path_title);
			des = view.findViewById(R.id.bus_path_des);

			title.setText("");
			// The float distance and duration are cast to int, which drops any fractional part
			// before formatting.
			int distance=(int)walkPath.getDistance();
			int durantion=(int)walkPath.getDuration();

			des.setText(AMapUtil.getFriendlyTime(durantion)+"("+AMapUtil.getFriendlyLength(distance)+")");

			mIndicatorView = view.findViewById(R.id.indicator_view);
			mIndicatorView.setUpWithList(getCount());
			mIndicatorView.setSelectPosition(position);

			mBusSegmentList = view.findViewById(R.id.bus_segment_list);
			mWalkSegmentListAdapter = new WalkSegmentListAdapter(BusRouteActivity.this,walkPath.getSteps());
			mBusSegmentList.setAdapter(mWalkSegmentListAdapter);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Success with at least one path keeps only the first walking path; any other outcome only
	 * shows a toast, with no further fallback.
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
		dissmissProgressDialog();
		if (errorCode == 1000) {
				walkPathlit=new ArrayList<>();
			this.mWalkRouteResult = walkRouteResult;	 //为mWalkRouteResult赋值
			if (mWalkRouteResult != null && mWalkRouteResult.getPaths() != null) {
				if (walkRouteResult.getPaths().size() > 0) {
					int size=this.mWalkRouteResult.getPaths().size();
					LoggerUtils.d("size: "+this.mWalkRouteResult.getPaths().size());
						final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
						walkPathlit.add(walkPath);
					LoggerUtils.d("walkPathlit size: "+walkPathlit.size());

					mWalkRouteResult.setPaths(walkPathlit);

					// Unlike the bus branch, the map is not cleared first; the walking overlay is
					// added on top of whatever the map already shows.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
									BusRouteActivity.this, aMap, walkPath,
									mWalkRouteResult.getStartPos(),
									mWalkRouteResult.getTargetPos());
							walkRouteOverlay.removeFromMap();
							walkRouteOverlay.addToMap();

							CameraUpdateFactory factory =new CameraUpdateFactory();
							// The camera is centred on the midpoint of the two endpoints at fixed
							// zoom level 17, instead of fitting the whole route.
							CameraUpdate cameraUpdate=factory.newLatLngZoom(computeCentroid(mWalkRouteResult.getStartPos(),mWalkRouteResult.getTargetPos()),17);
							aMap.animateCamera(cameraUpdate);
						}
					});
					LoggerUtils.d("diaoyong");

					 walkPagePhotoAdapter = new WalkPagePhotoAdapter();
					view_pager.setAdapter(walkPagePhotoAdapter);
					view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageSelected(int position) {

						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});



				} else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
					ToastUtil.show("no");
				}

			} else {
				ToastUtil.show("no");
			}
		} else {
			ToastUtil.show("errorCode:"+errorCode);
		}



	}
	/**
	 * Returns the plain arithmetic mean of the two coordinates; for example, (40.0, 111.6) and
	 * (40.2, 111.8) give (40.1, 111.7).
	 */
	private LatLng computeCentroid(LatLonPoint start, LatLonPoint end) {
		List<LatLonPoint> data = new ArrayList<>();
		data.add(start);
		data.add(end);
		double lat = 0D;
		double lng = 0D;
		int size = data.size();
		for (LatLonPoint latLng : data) {
			lat += latLng.getLatitude();
			lng += latLng.getLongitude();
		}
		return new LatLng(lat / size, lng / size);
	}

}
