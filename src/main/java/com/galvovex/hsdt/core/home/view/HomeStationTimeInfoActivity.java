/*
 * Lists the stations of two metro lines, with a line list on the left and a station list on the
 * right, and opens either a timetable screen or a surroundings screen for the chosen station,
 * depending on the GoToType extra. initView parses two bundled JSON timetables into
 * formList_line_skb and asks the presenter for stations. onStatioGetateSuccess splits the returned
 * stations by line, builds both adapters and links the scrolling of the two lists. A tap in the
 * right list, or a SearchCallBackBean event received on the main thread, finds the timetable entry
 * by station name and starts the next activity with it. The transfer station 新华广场 is recognised
 * through the IDs recorded for each line and is sent with both lines' timetable entries.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.SearchCallBackBean;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.contract.HomeStationTimeContract;
import com.galvovex.hsdt.core.home.presenter.HomeStationInfoPresenter;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.SearchStationInfoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_station_info)
public class HomeStationTimeInfoActivity extends BaseActivity<HomeStationInfoPresenter> implements HomeStationTimeContract.View {

    /**
     * Mode taken from the GoToType extra; "time" or "around" sets the title and the screen a
     * station tap opens.
     */
    private String type = "";
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private BaseQuickAdapter<StationStationMachinbean, BaseViewHolder> baseQuickAdapter1;
    private BaseQuickAdapter<StationStationMachinbean.StationInfobean, BaseViewHolder> baseQuickAdapter2;
    /**
     * Station lists for each line, built from the server result; their entries carry name, ID and
     * line label but no timetable fields.
     */
    ArrayList<StationStationMachinbean.StationInfobean> station_bean_line1 ;
    ArrayList<StationStationMachinbean.StationInfobean> station_bean_line2 ;
    ArrayList<StationStationMachinbean> formList_line ;
    ArrayList<StationStationMachinbean> formList_line_skb ;
    ArrayList<StationStationMachinbean.StationInfobean> station_bean_line1_skb ;
    ArrayList<StationStationMachinbean.StationInfobean> station_bean_line2_skb ;
    private SearchStationInfoFragment searchFragment;
    String specialXinHuaIdLineOne,specialXinHuaIdLineTwo;
    /**
     * Station matched by onReceive; its intent is built from it.
     */
    StationStationMachinbean.StationInfobean beanPost;
    SimpleDateFormat formatter  = new SimpleDateFormat("HH:mm");
    public  static  String GoToType="TYPE";
    /**
     * Intent built by the right-list tap; it is reassigned only when type is "time" or "around".
     */
    Intent intent;
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    public void initView() {
        setOnClickListener(null, R.id.liner_back,R.id.fl_down);
        // The launching intent must carry GoToType, because type is compared with equals right
        // away and again on every tap.
        type=getIntent().getStringExtra(GoToType);
        station_bean_line1 = new ArrayList<>();
        station_bean_line2 = new ArrayList<>();
        formList_line = new ArrayList<>();
        formList_line_skb = new ArrayList<>();
        station_bean_line1_skb = new ArrayList<>();
        station_bean_line2_skb = new ArrayList<>();
        if(type.equals("time")){
            ((TextView)get(R.id.tv_common_title)).setText("列车时刻表");
        }else if(type.equals("around")){
            ((TextView)get(R.id.tv_common_title)).setText("车站周边");
        }
        // Asks for the station list. The adapters are built only in onStatioGetateSuccess, so
        // until then both recycler views have layout managers but no adapters.
        mPresenter.getStation();
        // Line 1 timetable data
        try {

            // Each entry's thirteen string fields are copied into a fresh bean. getString throws
            // on a missing key, which skips the rest of this file: beans already parsed stay in
            // station_bean_line1_skb, but the line-1 wrapper is never added to formList_line_skb.
            String str= UtilsComm.getOriginalFundData(mContext,"line1_zdxx.json");
            JSONObject jsonObj1 = new JSONObject(str);
            JSONArray jsonArray = jsonObj1.getJSONArray("List");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject propertyInfo = jsonArray.getJSONObject(i);
                StationStationMachinbean.StationInfobean stationInfobean =new StationStationMachinbean.StationInfobean();
                stationInfobean.setStationLine(propertyInfo.getString("stationLine"));
                stationInfobean.setStationName(propertyInfo.getString("stationName"));
                stationInfobean.setStationLocation(propertyInfo.getString("stationLocation"));
                stationInfobean.setStationElevator(propertyInfo.getString("stationElevator"));
                stationInfobean.setStationService(propertyInfo.getString("stationService"));
                stationInfobean.setStationwc(propertyInfo.getString("stationwc"));
                stationInfobean.setStationBaby(propertyInfo.getString("stationBaby"));
                stationInfobean.setStationUpWork(propertyInfo.getString("stationUpWork"));
                stationInfobean.setStationUpWeek(propertyInfo.getString("stationUpWeek"));
                stationInfobean.setStationDownWork(propertyInfo.getString("stationDownWork"));
                stationInfobean.setStationDownWeek(propertyInfo.getString("stationDownWeek"));
                stationInfobean.setStationUpName(propertyInfo.getString("stationUpName"));
                stationInfobean.setStationDownName(propertyInfo.getString("stationDownName"));
                station_bean_line1_skb.add(stationInfobean);
            }
            StationStationMachinbean bean = new StationStationMachinbean();
            bean.setBeans(station_bean_line1_skb);
            bean.setLine_name("地铁1号线");
            formList_line_skb.add(bean);
        } catch (JSONException e) {
            e.printStackTrace();
            LoggerUtils.d("ERROE JSON:" + e.toString());
        }


        try {
            String str2= UtilsComm.getOriginalFundData(mContext,"line2_zdxx.json");
            JSONObject jsonObj1_2 = new JSONObject(str2);
            JSONArray jsonArray_2 = jsonObj1_2.getJSONArray("List");
            for (int i = 0; i < jsonArray_2.length(); i++) {
                JSONObject propertyInfo = jsonArray_2.getJSONObject(i);
                StationStationMachinbean.StationInfobean stationInfobean =new StationStationMachinbean.StationInfobean();
                stationInfobean.setStationLine(propertyInfo.getString("stationLine"));
                stationInfobean.setStationName(propertyInfo.getString("stationName"));
                stationInfobean.setStationLocation(propertyInfo.getString("stationLocation"));
                stationInfobean.setStationElevator(propertyInfo.getString("stationElevator"));
                stationInfobean.setStationService(propertyInfo.getString("stationService"));
                stationInfobean.setStationwc(propertyInfo.getString("stationwc"));
                stationInfobean.setStationBaby(propertyInfo.getString("stationBaby"));
                stationInfobean.setStationUpWork(propertyInfo.getString("stationUpWork"));
                stationInfobean.setStationUpWeek(propertyInfo.getString("stationUpWeek"));
                stationInfobean.setStationDownWork(propertyInfo.getString("stationDownWork"));
                stationInfobean.setStationDownWeek(propertyInfo.getString("stationDownWeek"));
                stationInfobean.setStationUpName(propertyInfo.getString("stationUpName"));
                stationInfobean.setStationDownName(propertyInfo.getString("stationDownName"));
                station_bean_line2_skb.add(stationInfobean);
            }
            StationStationMachinbean bean = new StationStationMachinbean();
            bean.setBeans(station_bean_line2_skb);
            bean.setLine_name("地铁2号线");
            formList_line_skb.add(bean);
        } catch (JSONException e) {
            e.printStackTrace();
            LoggerUtils.d("ERROE JSON:" + e.toString());
        }

        // The dialog gets formList_line while that list is still empty; onStatioGetateSuccess
        // later fills the same list object in place.
        searchFragment = SearchStationInfoFragment.newInstance(formList_line);
        mRecyclerView1 = findViewById(R.id.recycler_view_1);
        // Each list needs its own layout manager, since one manager cannot be shared between two
        // RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setLayoutManager(layoutManager);
        mRecyclerView2 = findViewById(R.id.recycler_view_2);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setLayoutManager(layoutManager1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.fl_down:
                // Opens the station search dialog over this screen.
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetData() {
        // Shows the loading dialog; onGetDataFailure dismisses it before showing the failure text.
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onGetDataFailure(String failure) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(failure);
    }

    @Override
    public void onGetateSuccess(SearchTrain result) {

    }
    @Override
    public FragmentActivity getActivity() {
        // Supplies the hosting activity to the presenter contract.
        return mActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch with two or more pointers is consumed here, so pinch or multi-finger gestures
        // never reach the lists.
        if (event.getPointerCount() >= 2) {
            return true;
        } else if (mRecyclerView1.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && touchEventInView(mRecyclerView2, event.getX(), event.getY())) {
            mRecyclerView1.stopScroll();
            mRecyclerView2.stopScroll();
            return true;
        } else if (mRecyclerView2.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && touchEventInView(mRecyclerView1, event.getX(), event.getY())) {
            mRecyclerView2.stopScroll();
            mRecyclerView1.stopScroll();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the view's bounds from its on-screen origin plus its measured size and checks the
     * point against them, edges included. For example, a 300×500 view at (0, 200) accepts y from
     * 200 to 700 and x from 0 to 300. A null view is never hit.
     */
    private boolean touchEventInView(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public void onStationGetData() {
        
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SearchCallBackBean callbackBean) {
        LoggerUtils.d("" + callbackBean.toString());
        if(callbackBean.getName()==null){
            return;
        }
        if(callbackBean.getLine_name()==null){
            return;
        }
        if(UtilsComm.isDoubleClick()){
            return;
        }

        if(callbackBean.getLine_name().equals("")){
            return;
        }
        // index stays -1 when no name matches, and then nothing is started. The loops do not
        // break, so the last station with that name wins.
        int index = -1;
        if (callbackBean.getLine_name().equals("一号线")) {
            for (int i = 0; i < station_bean_line1.size(); i++) {
                if (station_bean_line1.get(i).getStationName().equals(callbackBean.getName())) {
                    beanPost = station_bean_line1.get(i);
                    index = i;
                    LoggerUtils.d("" + callbackBean.toString());
                }
            }
        } else {
            for (int i = 0; i < station_bean_line2.size(); i++) {
                if (station_bean_line2.get(i).getStationName().equals(callbackBean.getName())) {
                    beanPost = station_bean_line2.get(i);
                    index = i;
                }
            }
        }

        if (index != -1) {
            // Unlike the tap path, any type other than "around", "time" included, opens the
            // timetable screen.
            Intent intent = new Intent(mContext, type.equals("around") ? StationAroundInfoDetailActivity.class : StationTimeInfoMainActivity.class);
            intent.putExtra("bean", beanPost);
            //判断是否是新华广场站
            if(beanPost.getStationNameID().equals(specialXinHuaIdLineOne)||beanPost.getStationNameID().equals(specialXinHuaIdLineTwo)){
                // Both transfer IDs go out together, whichever line the matched station is on.
                intent.putExtra("XinHuaLineOneID",specialXinHuaIdLineOne);
                intent.putExtra("XinHuaLineTwoID",specialXinHuaIdLineTwo);

                // For the transfer station, the line-1 timetable entry named 新华广场 is sent as
                // ALLBEAN and the line-2 entry as allbean_linetwo.
                LoggerUtils.d(" formList_line_skb.get(0).getBeans(): "+formList_line_skb.get(0).getBeans().size());
                for (StationStationMachinbean.StationInfobean b : formList_line_skb.get(0).getBeans()) {
                    if(b.getStationName().equals("新华广场")){
                        LoggerUtils.d("beans.getStationName(): "+b.getStationName());
                        LoggerUtils.d("b.getStationName(): "+beanPost.getStationName());
                        intent.putExtra("ALLBEAN",b);
                    }
                }

                for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(1).getBeans()) {
                    if(beans.getStationName().equals("新华广场")){
                        intent.putExtra("allbean_linetwo",beans);
                    }
                }
            }else{

                // Timetable entries have no IDs, so the line label set in onStatioGetateSuccess
                // picks index 0 or 1 of formList_line_skb, and the name picks the entry. If no
                // name matches, ALLBEAN is not added.
                if(beanPost.getStationLine().equals("一号线")){

                    LoggerUtils.d(" formList_line_skb.get(0).getBeans(): "+formList_line_skb.get(0).getBeans().size());
                    for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(0).getBeans()) {
                        // As on the tap path, the timetable name is the station-list name itself.
                        if(beans.getStationName().equals(beanPost.getStationName())){
                            LoggerUtils.d("beans.getStationName(): "+beans.getStationName());
                            LoggerUtils.d("b.getStationName(): "+beanPost.getStationName());
                            intent.putExtra("ALLBEAN",beans);
                        }
                    }
                }else if(beanPost.getStationLine().equals("二号线")){
                    for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(1).getBeans()) {
                        if(beans.getStationName().equals(beanPost.getStationName())){
                            intent.putExtra("ALLBEAN",beans);
                        }
                    }
                }

            }
            startActivity(intent);
        }
    }


    @Override
    public void onStatioGetateSuccess(List<GetstationBean> result) {
        // Only LINE_ID "01" and "02" are kept; stations with any other line ID are skipped. Each
        // kept station gets just a name, an ID and a line label.
        for(int i=0;i<result.size();i++){
            if(result.get(i).getLINE_ID().equals("01")){
                StationStationMachinbean.StationInfobean bean= new StationStationMachinbean.StationInfobean();
                bean.setStationName(result.get(i).getSTATION_NAME());
                bean.setStationNameID(result.get(i).getSTATION_ID());
                bean.setStationLine("一号线");
                station_bean_line1.add(bean);
                // The station ID under the name 新华广场 is kept so that later taps can recognise the
                // transfer station by ID rather than by name.
                if(result.get(i).getSTATION_NAME().equals("新华广场")){
                    specialXinHuaIdLineOne=result.get(i).getSTATION_ID();//记录特殊的新华广场站
                }
            }else if(result.get(i).getLINE_ID().equals("02")){
                StationStationMachinbean.StationInfobean bean= new StationStationMachinbean.StationInfobean();
                bean.setStationName(result.get(i).getSTATION_NAME());
                bean.setStationNameID(result.get(i).getSTATION_ID());
                bean.setStationLine("二号线");
                station_bean_line2.add(bean);
                if(result.get(i).getSTATION_NAME().equals("新华广场")){
                    specialXinHuaIdLineTwo=result.get(i).getSTATION_ID();//记录特殊的新华广场站
                }
            }
        }
        StationStationMachinbean lineone = new StationStationMachinbean();
        lineone.setBeans(station_bean_line1);
        lineone.setLine_name("地铁1号线");
        formList_line.add(lineone);

        StationStationMachinbean linetwo = new StationStationMachinbean();
        linetwo.setBeans(station_bean_line2);
        linetwo.setLine_name("地铁2号线");
        formList_line.add(linetwo);

        if (formList_line != null && formList_line.size() > 0) {
            formList_line.get(0).setIsSeleated(1);
            baseQuickAdapter1 = new BaseQuickAdapter<StationStationMachinbean, BaseViewHolder>(R.layout.item_station_tx, null) {
                @Override
                protected void convert(BaseViewHolder helper, StationStationMachinbean item) {
                    helper.setText(R.id.tx_station_out, item.getLine_name());
                    if (item.getIsSeleated() == 1) {
                        helper.getView(R.id.view_ststion_guide).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lin_station_out).setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    } else {
                        helper.getView(R.id.view_ststion_guide).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.lin_station_out).setBackgroundColor(ContextCompat.getColor(mContext,R.color.qian_bai));
                    }
                }
            };
            baseQuickAdapter1.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < formList_line.size(); i++) {
                    if (formList_line.get(i).getIsSeleated() == 1) {
                        formList_line.get(i).setIsSeleated(0);
                    }
                }
                formList_line.get(position).setIsSeleated(1);
                adapter.notifyDataSetChanged();
                baseQuickAdapter2.setNewData(formList_line.get(position).getBeans());
            });
            mRecyclerView1.setAdapter(baseQuickAdapter1);

            // Right-list rows show only the station name.
            baseQuickAdapter2 = new BaseQuickAdapter<StationStationMachinbean.StationInfobean, BaseViewHolder>(R.layout.item_station_tx_in, null) {
                @Override
                protected void convert(BaseViewHolder helper, StationStationMachinbean.StationInfobean item) {
                    helper.setText(R.id.tx_station_out, item.getStationName());
                }
            };
            baseQuickAdapter2.setOnItemClickListener((adapter, view, position) -> {

                if(UtilsComm.isDoubleClick()){
                    return;
                }
                // Reads the tapped station from the adapter's current data, so it always belongs
                // to the line shown at that moment.
                StationStationMachinbean.StationInfobean b = (StationStationMachinbean.StationInfobean) adapter.getData().get(position);
                if(type.equals("time")){
                    intent = new Intent(mContext, StationTimeInfoMainActivity.class);
                }else if(type.equals("around")){
                    intent = new Intent(mContext, StationAroundInfoDetailActivity.class);
                }

                intent.putExtra("bean", b);
                //判断是否是新华广场站
                if(b.getStationNameID().equals(specialXinHuaIdLineOne)||b.getStationNameID().equals(specialXinHuaIdLineTwo)){
                    // The transfer case sends both line IDs and, below, the 新华广场 timetable entry
                    // of each line, in the same way as onReceive.
                    intent.putExtra("XinHuaLineOneID",specialXinHuaIdLineOne);
                    intent.putExtra("XinHuaLineTwoID",specialXinHuaIdLineTwo);

                    LoggerUtils.d(" formList_line_skb.get(0).getBeans(): "+formList_line_skb.get(0).getBeans().size());
                    for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(0).getBeans()) {
                        if(beans.getStationName().equals("新华广场")){
                            LoggerUtils.d("beans.getStationName(): "+beans.getStationName());
                            LoggerUtils.d("beans.getStationLine(): "+beans.getStationLine());
                            LoggerUtils.d("b.getStationName(): "+beans.getStationName());
                            intent.putExtra("ALLBEAN",beans);
                        }
                    }

                    for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(1).getBeans()) {
                        if(beans.getStationName().equals("新华广场")){
                            LoggerUtils.d("beans.getStationName(): "+beans.getStationName());
                            LoggerUtils.d("b.getStationName(): "+b.getStationName());
                            LoggerUtils.d("beans.getStationLine(): "+beans.getStationLine());
                            intent.putExtra("allbean_linetwo",beans);
                        }
                    }

                }else{

                    // Outside the transfer station, the label "一号线" or "二号线" picks which timetable
                    // wrapper is searched, and the last entry whose name matches becomes ALLBEAN.
                    if(b.getStationLine().equals("一号线")){
                        LoggerUtils.d(" formList_line_skb.get(0).getBeans(): "+formList_line_skb.get(0).getBeans().size());
                        for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(0).getBeans()) {
                            if(beans.getStationName().equals(b.getStationName())){
                                LoggerUtils.d("beans.getStationName(): "+beans.getStationName());
                                LoggerUtils.d("b.getStationName(): "+b.getStationName());
                                intent.putExtra("ALLBEAN",beans);
                            }
                        }
                    }else if(b.getStationLine().equals("二号线")){

                        for (StationStationMachinbean.StationInfobean beans : formList_line_skb.get(1).getBeans()) {
                            if(beans.getStationName().equals(b.getStationName())){
                                intent.putExtra("ALLBEAN",beans);
                            }
                        }
                    }

                }
                // Starts the screen chosen by type with the tapped station and whatever timetable
                // entries matched.
                startActivity(intent);
            });
            mRecyclerView2.setAdapter(baseQuickAdapter2);

            // 解决联动滑动监听
            mRecyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only the list that is itself scrolling forwards its dx and dy to the other
                    // list. As long as the list moved by scrollBy stays idle, the forwarded scroll
                    // does not bounce back.
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRecyclerView2.scrollBy(dx, dy);//2左右关联
                    }

                }
            });

            mRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        // Mirror of the line-list listener: moves the line list by the same
                        // offsets while the station list scrolls.
                        mRecyclerView1.scrollBy(dx, dy);
                    }
                }
            });

            baseQuickAdapter1.setNewData(formList_line);
            baseQuickAdapter2.setNewData(formList_line.get(0).getBeans());
        }
    }

    @Override
    public void onStatioGetDataFailure(String failure) {
    }

}
