package com.galvovex.hsdt.core.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.TrainBean;
import com.galvovex.hsdt.core.home.contract.StationDetailContract;
import com.galvovex.hsdt.core.home.presenter.StationDetailPresenter;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_station_detail)
public class StationDetailActivity  extends BaseActivity<StationDetailPresenter> implements StationDetailContract.View {
    /**
     * Intent extra keys read in initView; callers must put values under these exact strings. LAT
     * and LNG default to 0 when absent, which sends initView down the name lookup path.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String SHOW = "show";
    public static final String NAME = "name";
    public static final String Line = "line";
    public static final String BC = "bc";
    public static final String FX = "fx";
    LinearLayout liner_back;

    private TextView tx_s_name;
    private TextView tx_s_linename;
    private TextView tx_s_fx;
    private TextView tx_s_bc;
    RecyclerView recycler_view,recycler_view_bus;
    String name,line,bc,fx;

    LinearLayout lin_station_bus,lin_station_parter,lin_station_crk;
    TextView line_station_bus,line_station_crk;
    TextView tx_station_bus,tx_station_crk;
    TextView tx_s_fx_parter;
    TextView tx_s_bc_parter;

    /**
     * Set true by the bus tab and false by the entrance tab, recording which tab is active.
     */
    boolean isbUS = false;//是否显示公交点
private PoiSearch mPoiSearch,mPoiSearchBus;

/**
 * Station position, where a latitude of exactly 0 means none was passed. In the AMap path these
 * are overwritten with AMap's coordinates, so they then hold the values before conversion, not
 * those given to Baidu.
 */
private double location_lat = 0,location_lng =0 ;
/**
 * baseQuickAdapter backs the bus list and baseQuickAdapter1 the entrance list; both are built with
 * no data and filled by setNewData from the search callbacks.
 */
private BaseQuickAdapter<PoiInfo, BaseViewHolder> baseQuickAdapter,baseQuickAdapter1;
boolean isShow = false ;
    /**
     * Both lists are created in initView before any search starts, because the listeners add to
     * them; list holds entrances and listbus holds bus stops.
     */
    List<PoiInfo> list;
    List<PoiInfo> listbus;
    BusLineSearch busLineUpSearch;

    /**
     * AMap query objects are kept as fields and are built only when no position was passed.
     */
    BusStationQuery busStationQuery ;//高德
    BusStationSearch busStationSearch;

    @Override
    public void initView() {
        liner_back = findViewById(R.id.liner_back);
        liner_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name = getIntent().getStringExtra(NAME);
        line = getIntent().getStringExtra(Line);
        fx = getIntent().getStringExtra(FX);

        isShow = getIntent().getBooleanExtra(SHOW ,false);
        location_lat =  getIntent().getDoubleExtra(LAT, 0);
        location_lng = getIntent().getDoubleExtra(LNG,0);
        tx_s_name = findViewById(R.id.tx_s_name);
        tx_s_linename =  findViewById(R.id.tx_s_linename);
        recycler_view= findViewById(R.id.recycler_view);
        recycler_view_bus= findViewById(R.id.recycler_view_bus);
        tx_s_fx= findViewById(R.id.tx_s_fx);
        tx_s_bc = findViewById(R.id.tx_s_bc);
        tx_s_name.setText(name);
        tx_s_linename.setText(line);

        tx_station_crk= findViewById(R.id.tx_station_crk);
        tx_station_bus = findViewById(R.id.tx_station_bus);
        line_station_bus = findViewById(R.id.line_station_bus);

        line_station_crk = findViewById(R.id.line_station_crk);
        lin_station_crk = findViewById(R.id.lin_station_crk);
        lin_station_bus = findViewById(R.id.lin_station_bus);
        lin_station_parter= findViewById(R.id.lin_station_parter);
        tx_s_fx_parter = findViewById(R.id.tx_s_fx_parter);
        tx_s_bc_parter = findViewById(R.id.tx_s_bc_parter);

       // Bus tab shows the bus list, hides the entrance list and moves the underline and highlight
       // colour to itself; the entrance tab below does the reverse.
       lin_station_bus.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               isbUS = true;
               recycler_view_bus.setVisibility(View.VISIBLE);
               recycler_view.setVisibility(View.GONE);
               line_station_crk.setVisibility(View.INVISIBLE);
               line_station_bus.setVisibility(View.VISIBLE);
               tx_station_bus.setTextColor(ContextCompat.getColor(StationDetailActivity.this,R.color.primary_color));
               tx_station_crk.setTextColor(ContextCompat.getColor(StationDetailActivity.this,R.color.hui));
           }
       });

        lin_station_crk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbUS = false;
                recycler_view_bus.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                line_station_crk.setVisibility(View.VISIBLE);
                line_station_bus.setVisibility(View.INVISIBLE);
                tx_station_bus.setTextColor(ContextCompat.getColor(StationDetailActivity.this,R.color.hui));
                tx_station_crk.setTextColor(ContextCompat.getColor(StationDetailActivity.this,R.color.primary_color));
            }
        });
        tx_s_fx.setText("开往" + fx+ " ");
        // This local timetable list shadows the list field, which is why the field is written
        // later as this.list.
        ArrayList<TrainBean> list = new ArrayList<>();
        // The contains check alone already covers the equals check. On a JSON error, rows parsed
        // before the failing entry stay in the list and the rest are skipped.
        if(line.equals("轨道交通1号线")|| line.contains("轨道交通1号线")){
            try {

                //JSON 处理
                String filename = "line1.json";
                // The asset text must hold a List array whose objects each carry all six string
                // keys, since getString throws on any missing one.
                String inputString = UtilsComm.getOriginalFundData(mContext, filename);
                JSONObject json = new JSONObject(inputString);
                JSONArray provinces = json.getJSONArray("List");
                for (int j = 0; j < provinces.length(); j++) {
                    JSONObject p = provinces.getJSONObject(j);
                    TrainBean trainBean = new TrainBean();
                    trainBean.setStationName(p.getString("stationName"));
                    trainBean.setEndTime(p.getString("endTime"));
                    trainBean.setStartTime(p.getString("startTime"));
                    trainBean.setStationDirection(p.getString("stationDirection"));
                    trainBean.setXendTime(p.getString("xendTime"));
                    trainBean.setXstartTime(p.getString("xstartTime"));
                    list.add(trainBean);
                }
            } catch (JSONException e) {   //处理异常
                e.printStackTrace();
                LoggerUtils.d("ERROE JSON:"+e.toString());
            }
            LoggerUtils.d("Success JSON:"+list.toString());
        }
        // The airport heading text selects rows with direction 坝堰(机场); any other heading selects
        // 伊利健康谷. Each matching row overwrites the text, so the last match in file order wins, and
        // with no match tx_s_bc keeps its layout text. x-prefixed times print as the 夏 pair, plain
        // times as the 冬 pair.
        if(line.equals("轨道交通1号线")|| line.contains("轨道交通1号线")) {
            if (fx.equals("坝堰(机场)方向")) {
                for (TrainBean trainBean : list) {
                    if (trainBean.getStationName().equals(name) && trainBean.getStationDirection().equals("坝堰(机场)")) {
                        tx_s_bc.setText("首班车：" + trainBean.getXstartTime() + " - 末班车：" + trainBean.getXendTime() + "（夏）" + "\n" + "首班车：" + trainBean.getStartTime() + " - 末班车：" + trainBean.getEndTime() + "（冬）");
                    }
                }
            } else {
                for (TrainBean trainBean : list) {
                    if (trainBean.getStationName().equals(name) && trainBean.getStationDirection().equals("伊利健康谷")) {
                        tx_s_bc.setText("首班车：" + trainBean.getXstartTime() + " - 末班车：" + trainBean.getXendTime() + "（夏）" + "\n" + "首班车：" + trainBean.getStartTime() + " - 末班车：" + trainBean.getEndTime() + "（冬）");
                    }
                }
            }
        }
        if (isShow){
            lin_station_parter.setVisibility(View.VISIBLE);
            if (line.equals("轨道交通1号线")) {
                tx_s_fx_parter.setText("开往" +"坝堰(机场)"+ "方向");
                for (TrainBean trainBean : list) {
                    if (trainBean.getStationName().equals(name) && trainBean.getStationDirection().equals("坝堰(机场)")) {
                        tx_s_bc_parter.setText("首班车：" + trainBean.getXstartTime() + " - 末班车：" + trainBean.getXendTime() + "（夏）" + "\n" + "首班车：" + trainBean.getStartTime() + " - 末班车：" + trainBean.getEndTime() + "（冬）");
                    }
                }
            }
        }
        this.list = new ArrayList<>();
        listbus = new ArrayList<>();
        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager can serve
        // only one RecyclerView at a time.
        LinearLayoutManager linearLayout= new LinearLayoutManager(this) ;
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayout);
        LinearLayoutManager linearLayoutBus= new LinearLayoutManager(this) ;
        linearLayoutBus.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayout);
        recycler_view_bus.setLayoutManager(linearLayoutBus);


        // Bus rows show the POI name and address on two lines.
        baseQuickAdapter = new BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.item_station_detail_bus,null) {
            @Override
            protected void convert(BaseViewHolder helper, PoiInfo item) {
                helper.setText(R.id.tx_s_name,item.getName()+":\n"+item.getAddress());
            }
        };
        recycler_view_bus.setAdapter(baseQuickAdapter);

        // Entrance rows show the name plus a one-letter badge. The checks run from A to H and each
        // match overwrites the badge, so for a name containing both A and C the badge shows C. A
        // name with none of these letters leaves tx_station unchanged.
        baseQuickAdapter1 = new BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.item_station_detail,null) {
            @Override
            protected void convert(BaseViewHolder helper, PoiInfo item) {
                helper.setText(R.id.tx_s_name,item.getName());
                if (item.getName().indexOf("A")!=-1){
                    helper.setText(R.id.tx_station,"A");
                }
                if (item.getName().indexOf("B")!=-1){
                    helper.setText(R.id.tx_station,"B");
                }
                if (item.getName().indexOf("C")!=-1){
                    helper.setText(R.id.tx_station,"C");
                }
                if (item.getName().indexOf("D")!=-1){
                    helper.setText(R.id.tx_station,"D");
                }
                if (item.getName().indexOf("E")!=-1){
                    helper.setText(R.id.tx_station,"E");
                }
                if (item.getName().indexOf("F")!=-1){
                    helper.setText(R.id.tx_station,"F");
                }
                if (item.getName().indexOf("G")!=-1){
                    helper.setText(R.id.tx_station,"G");
                }
                if (item.getName().indexOf("H")!=-1){
                    helper.setText(R.id.tx_station,"H");
                }
            }
        };
        recycler_view.setAdapter(baseQuickAdapter1);

        // A latitude of exactly 0 means no position was passed, so the station is looked up
        // through AMap by its name plus 地铁站 in 呼和浩特市.
        if (location_lat == 0 ) {
            try {
                //接口参数 名字 市
                 busStationQuery = new BusStationQuery(name + "地铁站", "呼和浩特市");
                //构建公交站实例
                busStationSearch = new BusStationSearch(this, busStationQuery);
                //设置异步查询监听
                busStationSearch.setOnBusStationSearchListener(new BusStationSearch.OnBusStationSearchListener() {
                    @Override
                    public void onBusStationSearched(BusStationResult busStationResult, int i) {
                        // A null result logs the code i and stops; no Baidu search starts, so both
                        // lists stay empty.
                        if (busStationResult == null) {
                            LoggerUtils.d("地图报错：" + i);
                            return;
                        }
                        LoggerUtils.d(busStationResult.getBusStations());
                        if (busStationResult.getBusStations()!=null && !busStationResult.getBusStations().isEmpty()){
                            // Only the first returned station is used.
                            location_lat = busStationResult.getBusStations().get(0).getLatLonPoint().getLatitude();
                            location_lng = busStationResult.getBusStations().get(0).getLatLonPoint().getLongitude();

                            // gaoDeToBaidu returns longitude at index 0 and latitude at index 1,
                            // which is why LatLng takes index 1 first.
                            double[] locationArr = gaoDeToBaidu(location_lng, location_lat);
                            LoggerUtils.d(location_lat + ":" + location_lng);
                            LoggerUtils.d(locationArr[0] + ":" + locationArr[1]);
                            mPoiSearch = PoiSearch.newInstance();
                            LatLng latLng = new LatLng(locationArr[1], locationArr[0]);
                            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
                            poiNearbySearchOption.keyword(name + "地铁站出入口");
                            poiNearbySearchOption.location(latLng);
                            // Entrance search: up to 8 POIs within 300 m, nearest first.
                            poiNearbySearchOption.radius(300);
                            poiNearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
                            poiNearbySearchOption.pageNum(0);
                            poiNearbySearchOption.pageCapacity(8);
                            mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
                            mPoiSearch.searchNearby(poiNearbySearchOption);
                            // In this path the bus search takes up to 20 POIs within 1000 m with
                            // no sort set, wider than the 500 m, 15-result search used when a
                            // position is passed.
                            mPoiSearchBus = PoiSearch.newInstance();
                            PoiNearbySearchOption poiNearbySearchOption7 = new PoiNearbySearchOption();
                            poiNearbySearchOption7.keyword("公交站");
                            poiNearbySearchOption7.location(latLng);
                            poiNearbySearchOption7.radius(1000);
                            poiNearbySearchOption7.pageNum(0);
                            poiNearbySearchOption7.pageCapacity(20);

                            mPoiSearchBus.setOnGetPoiSearchResultListener(poiListenerbus);
                            mPoiSearchBus.searchNearby(poiNearbySearchOption7);
                        }


                    }
                });

                // Starts the AMap query; the callback above does all later work. Exceptions while
                // building or starting it are only logged, leaving both lists empty.
                busStationSearch.searchBusStationAsyn();


            }catch (Exception e){
                LoggerUtils.d("地图报错："+e.toString());
            }




        }else {

            // A passed position is used as given, with no conversion, and both searches start at
            // once.
            mPoiSearch = PoiSearch.newInstance();
            LatLng latLng = new LatLng(location_lat, location_lng);
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.keyword(name+"地铁站出入口");
            poiNearbySearchOption.location(latLng);
            poiNearbySearchOption.radius(300);
            poiNearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
            poiNearbySearchOption.pageNum(0);
            poiNearbySearchOption.pageCapacity(8);
            mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
            mPoiSearch.searchNearby(poiNearbySearchOption);

            mPoiSearchBus = PoiSearch.newInstance();
            PoiNearbySearchOption poiNearbySearchOption7 = new PoiNearbySearchOption();
            poiNearbySearchOption7.keyword("公交站");
            poiNearbySearchOption7.location(latLng);
            // Bus search here: up to 15 POIs within 500 m, nearest first.
            poiNearbySearchOption7.radius(500);
            poiNearbySearchOption7.sortType(PoiSortType.distance_from_near_to_far);
            poiNearbySearchOption7.pageNum(0);
            poiNearbySearchOption7.pageCapacity(15);

            mPoiSearchBus.setOnGetPoiSearchResultListener(poiListenerbus);
            mPoiSearchBus.searchNearby(poiNearbySearchOption7);
        }

    }

    /**
     * Presenter callbacks have empty bodies, so presenter results do not change this screen.
     */
    @Override
    public void onGetateSuccess(List<GetstationBean> data) {

    }


    @Override
    public void onGetDataFailure(String err) {

    }
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            Collator instance = Collator.getInstance(Locale.ENGLISH);
            LoggerUtils.d("poiListener"+result.getAllPoi());
            // A missing or empty result releases the search and leaves the entrance list empty.
            if (result.getAllPoi() == null|| result.getAllPoi().size()<=0) {
                mPoiSearch.destroy();
                return;
            }
            for (PoiInfo info:result.getAllPoi()
                 ) {
                // Keeps names containing the station name followed by 地铁站-, containing 口 and not
                // containing 出口; for station S, S地铁站-A口 is kept and S地铁站-A出口 is dropped.
                if (info.getName().indexOf(name+"地铁站-")!=-1&&info.getName().indexOf("口")!=-1&&info.getName().indexOf("出口")==-1){

                    list.add(info);
                }
            }
        //出入口按字母排序，字母相同再按编号排序
            Collections.sort(list, new Comparator<PoiInfo>() {
                // Letters are the A to Z characters left after removing all others, and digits
                // likewise for 0 to 9. Example: A口 against A2口 gives letters A and A with digits
                // empty and 2, so A口 sorts first; A1口 against A2口 compares 1 with 2, so A1口 sorts
                // first. Different letters, two names with no digits, or a number too large for
                // int fall through to a case-insensitive name comparison.
                public int compare(PoiInfo p1, PoiInfo p2) {

                    try {
                        String p1_char = p1.getName().replaceAll("[^A-Z]","");
                        String p2_char = p2.getName().replaceAll("[^A-Z]","");
                        if (p1_char.equals(p2_char)){
                            String p1_num = p1.getName().replaceAll("[^0-9]","");
                            String p2_num = p2.getName().replaceAll("[^0-9]","");

                            if (!p1_num.equals("")&&p2_num.equals("")){
                                LoggerUtils.d("1:  "+p1_char+": "+p1_num+"    "+p2_char+":"+p2_num);
                                return 1;
                            }
                            if (p1_num.equals("")&&!p2_num.equals("")){
                                LoggerUtils.d("2:  "+p1_char+": "+p1_num+"    "+p2_char+":"+p2_num);
                                return -1;
                            }
                            if (!p1_num.equals("")&&!p2_num.equals("")){
                                LoggerUtils.d("3:  "+p1_char+": "+p1_num+"    "+p2_char+":"+p2_num);
                                if (Integer.parseInt(p1_num)>Integer.parseInt(p2_num)){
                                    return 1;
                                }else{
                                    return -1;
                                }
                            }

                        }

                    }catch (Exception e){

                    }
                    return p1.getName().compareToIgnoreCase(p2.getName());
                }
            });
            // Replaces the entrance adapter's data with the sorted field list.
            baseQuickAdapter1.setNewData(list);

            // The search is released after its one result, so a later search needs a new PoiSearch
            // instance, as initView creates.
            mPoiSearch.destroy();

        }

        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        // Indoor results are only logged.
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult){
            if (poiIndoorResult !=null){
                LoggerUtils.d("onGetPoiIndoorResult"+poiIndoorResult.getmArrayPoiInfo());
            }

        }
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }
    };
    OnGetPoiSearchResultListener poiListenerbus = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            // A missing or empty result releases the search and leaves the bus list empty.
            if (result.getAllPoi() == null|| result.getAllPoi().size()<=0) {
                mPoiSearchBus.destroy();
                return;
            }

                LoggerUtils.d("BuspoiListener"+result.getAllPoi());
                if (result.getAllPoi()!=null){
                    for (PoiInfo info:result.getAllPoi()
                            ) {
                        // Keeps only POIs whose street id is an empty string and whose detail flag
                        // is 0.
                        if (info.getStreetId().equals("")&&info.getDetail() == 0){
                            listbus.add(info);
                        }
            }
                   // Publishes listbus even when the filter kept nothing, which shows an empty
                   // list.
                   baseQuickAdapter.setNewData(listbus);
                }

            // Released after one result, like the entrance search.
            mPoiSearchBus.destroy();

        }

        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult){
            if (poiIndoorResult !=null){
                LoggerUtils.d("onGetPoiIndoorResult"+poiIndoorResult.getmArrayPoiInfo());
            }

        }
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }
    };


    /**
     * Applies a fixed polar shift to a coordinate pair: the point's radius and angle from the
     * origin get small sine and cosine corrections, then it is turned back into x and y and a
     * fixed offset is added to each. Input and output are in degrees with longitude first; the
     * result holds the new longitude at index 0 and the new latitude at index 1.
     */
    private double[] gaoDeToBaidu(double gg_lng, double gg_lat){
        double X_PI = Math.PI * 3000.0 / 180.0;
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double[] locationArr = new double[2];
        locationArr[0] = z * Math.cos(theta) + 0.0065;
        locationArr[1] = z * Math.sin(theta) + 0.006;
        return locationArr;
    }
}
