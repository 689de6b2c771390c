/*
 * Shows the metro stations from two bundled JSON sources in two panes: a left list of lines and a
 * right list of the stations on the selected line. Tapping a station opens a timetable or a
 * facilities detail screen, chosen by the string passed under the GoToType extra. initView builds
 * all state at once: the per-line station lists, the line groups that wrap them, both adapters and
 * the search dialog fragment. The two RecyclerViews mirror each other's scrolling, and
 * dispatchTouchEvent stops both when a touch lands on one while the other is still moving. Search
 * results arrive as SearchCallBackBean events on the main thread and are matched by station name
 * against the same per-line lists.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.SearchCallBackBean;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.contract.HomeStationInfoContract;
import com.galvovex.hsdt.core.home.presenter.HomeStationInfoPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.SearchStationInfoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_station_info)
public class HomeStationLocalInfoActivity extends BaseActivity<HomeStationInfoPresenter> implements HomeStationInfoContract.View {

    /**
     * Intent extra key for the mode string. The mode is compared against "time", "station" and, in
     * onReceive only, "around".
     */
    public static String GoToType = "TYPE";
    private String type = "";
    /**
     * Holds the station most recently matched by onReceive, which is then passed to the detail
     * screen.
     */
    StationStationMachinbean.StationInfobean beanPost;
    private SearchStationInfoFragment searchFragment;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private BaseQuickAdapter<StationStationMachinbean, BaseViewHolder> baseQuickAdapter1;
    private BaseQuickAdapter<StationStationMachinbean.StationInfobean, BaseViewHolder> baseQuickAdapter2;
    /**
     * Stations parsed from line1_zdxx.json. onReceive searches this list directly rather than the
     * group in formList_line.
     */
    ArrayList<StationStationMachinbean.StationInfobean> station_bean_line1;
    ArrayList<StationStationMachinbean.StationInfobean> station_bean_line2;
    ArrayList<StationStationMachinbean> formList_line;
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {

        setOnClickListener(null, R.id.liner_back, R.id.fl_down);
        // The launching Intent must carry this extra: type is dereferenced with equals right below
        // and in every click path.
        type = getIntent().getStringExtra(GoToType);
        station_bean_line1 = new ArrayList<>();
        station_bean_line2 = new ArrayList<>();
        formList_line = new ArrayList<>();
        // Only "time" and "station" set a title here. Any other value keeps the layout's default
        // title text.
        if (type.equals("time")) {
            ((TextView) get(R.id.tv_common_title)).setText("列车时刻表");
        } else if (type.equals("station")) {
            ((TextView) get(R.id.tv_common_title)).setText("站内设施");
        }

        // Each line is parsed in its own try block, so a JSONException in one file leaves the
        // other line usable. Stations added before the exception stay in station_bean_line1, but
        // the group for that line is not added to formList_line.
        try {
            JSONObject jsonObject = null;
            String obj = UtilsComm.getOriginalFundData(mContext, "line1_zdxx.json");
            // The text returned for the file name must be a JSON object holding a "List" array.
            // Every field read below uses getString, so a missing key throws and ends this line's
            // parsing.
            jsonObject = new JSONObject(obj);
            JSONArray jsonArray = jsonObject.getJSONArray("List");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                StationStationMachinbean.StationInfobean item = new StationStationMachinbean.StationInfobean();
                item.setStationLine(jsonObject.getString("stationLine"));
                item.setStationName(jsonObject.getString("stationName"));
                item.setStationLocation(jsonObject.getString("stationLocation"));
                item.setStationElevator(jsonObject.getString("stationElevator"));
                item.setStationService(jsonObject.getString("stationService"));
                item.setStationwc(jsonObject.getString("stationwc"));
                item.setStationBaby(jsonObject.getString("stationBaby"));
                item.setStationUpWork(jsonObject.getString("stationUpWork"));
                item.setStationUpWeek(jsonObject.getString("stationUpWeek"));
                item.setStationDownWork(jsonObject.getString("stationDownWork"));
                item.setStationDownWeek(jsonObject.getString("stationDownWeek"));
                item.setStationUpName(jsonObject.getString("stationUpName"));
                item.setStationDownName(jsonObject.getString("stationDownName"));
                station_bean_line1.add(item);
            }
            StationStationMachinbean lineStationMachinbean = new StationStationMachinbean();
            lineStationMachinbean.setBeans(station_bean_line1);
            // The line name is what the left pane shows for this group.
            lineStationMachinbean.setLine_name("地铁1号线");
            formList_line.add(lineStationMachinbean);
        } catch (JSONException e) {
            e.printStackTrace();
            LoggerUtils.d("ERROE JSON:" + e.toString());
        }

        try {
            JSONObject jsonObject = null;
            String obj = UtilsComm.getOriginalFundData(mContext, "line2_zdxx.json");
            jsonObject = new JSONObject(obj);
            JSONArray jsonArray = jsonObject.getJSONArray("List");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                StationStationMachinbean.StationInfobean item = new StationStationMachinbean.StationInfobean();
                item.setStationLine(jsonObject.getString("stationLine"));
                item.setStationName(jsonObject.getString("stationName"));
                item.setStationLocation(jsonObject.getString("stationLocation"));
                item.setStationElevator(jsonObject.getString("stationElevator"));
                item.setStationService(jsonObject.getString("stationService"));
                item.setStationwc(jsonObject.getString("stationwc"));
                item.setStationBaby(jsonObject.getString("stationBaby"));
                item.setStationUpWork(jsonObject.getString("stationUpWork"));
                item.setStationUpWeek(jsonObject.getString("stationUpWeek"));
                item.setStationDownWork(jsonObject.getString("stationDownWork"));
                item.setStationDownWeek(jsonObject.getString("stationDownWeek"));
                item.setStationUpName(jsonObject.getString("stationUpName"));
                item.setStationDownName(jsonObject.getString("stationDownName"));
                station_bean_line2.add(item);
            }
            StationStationMachinbean lineStationMachinbean = new StationStationMachinbean();
            lineStationMachinbean.setBeans(station_bean_line2);
            lineStationMachinbean.setLine_name("地铁2号线");
            formList_line.add(lineStationMachinbean);
        } catch (JSONException e) {
            e.printStackTrace();
            LoggerUtils.d("ERROE JSON:" + e.toString());
        }

        // size() > 0 holds when at least one file parsed. If both fail, no adapters, recyclers or
        // search fragment are created.
        if (formList_line != null && formList_line.size() > 0) {
            // The first group starts selected, matching the initial right-pane data set at the end
            // of this block.
            formList_line.get(0).setIsSeleated(1);
            searchFragment = SearchStationInfoFragment.newInstance(formList_line);

            mRecyclerView1 = findViewById(R.id.recycler_view_1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView1.setLayoutManager(layoutManager);
            baseQuickAdapter1 = new BaseQuickAdapter<StationStationMachinbean, BaseViewHolder>(R.layout.item_station_tx, null) {
                @Override
                protected void convert(BaseViewHolder helper, StationStationMachinbean item) {
                    helper.setText(R.id.tx_station_out, item.getLine_name());
                    // The selected group shows its guide view and a white background. All other
                    // groups hide the guide (INVISIBLE keeps its space) and use the lighter
                    // colour.
                    if (item.getIsSeleated() == 1) {
                        helper.getView(R.id.view_ststion_guide).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lin_station_out).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        helper.getView(R.id.view_ststion_guide).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.lin_station_out).setBackgroundColor(ContextCompat.getColor(mContext, R.color.qian_bai));
                    }
                }
            };
            baseQuickAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Keeps exactly one group selected: every flag is cleared before the tapped
                    // position is set, so tapping the already-selected line just reselects it.
                    for (int i = 0; i < formList_line.size(); i++) {
                        if (formList_line.get(i).getIsSeleated() == 1) {
                            formList_line.get(i).setIsSeleated(0);
                        }
                    }
                    formList_line.get(position).setIsSeleated(1);
                    adapter.notifyDataSetChanged();//Recycler 刷新
                    baseQuickAdapter2.setNewData(formList_line.get(position).getBeans());
                }
            });
            mRecyclerView1.setAdapter(baseQuickAdapter1);

            mRecyclerView2 = findViewById(R.id.recycler_view_2);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView2.setLayoutManager(layoutManager);
            baseQuickAdapter2 = new BaseQuickAdapter<StationStationMachinbean.StationInfobean, BaseViewHolder>(R.layout.item_station_tx_in, null) {
                @Override
                protected void convert(BaseViewHolder helper, StationStationMachinbean.StationInfobean item) {
                    helper.setText(R.id.tx_station_out, item.getStationName());
                }
            };
            baseQuickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores rapid repeat taps so one station does not open the detail screen
                    // twice.
                    if (UtilsComm.isDoubleClick()) {
                        return;
                    }

                    if (type.equals("time")) {
                        Intent go = new Intent(mContext, StationTimeInfoDetailActivity.class);
                        // Opens the timetable detail with the tapped station under ALLBEAN.
                        go.putExtra(StationTimeInfoDetailActivity.ALLBEAN, (StationStationMachinbean.StationInfobean) adapter.getData().get(position));
                        startActivity(go);
                    } else if (type.equals("station")) {
                        Intent go = new Intent(mContext, StationLocalInfoDetailActivity.class);
                        // Facilities mode passes the same station under the literal key "bean".
                        go.putExtra("bean", (StationStationMachinbean.StationInfobean) adapter.getData().get(position));
                        startActivity(go);
                    }
                }
            });
            mRecyclerView2.setAdapter(baseQuickAdapter2);

            // 左边的RecyclerView滑动，右边RecyclerView随着滑动
            mRecyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only a list the user is actively moving forwards its deltas. The scrollBy on
                    // the other list fires that list's onScrolled while it is idle, so the delta
                    // is not sent back and the two lists do not loop.
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRecyclerView2.scrollBy(dx, dy);
                    }
                }
            });

            // 右边的RecyclerView滑动,左边RecyclerView随着滑动
            mRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRecyclerView1.scrollBy(dx, dy);
                    }
                }
            });

            // Data is attached only after both adapters and listeners exist. The left adapter's
            // click handler refers to baseQuickAdapter2.
            baseQuickAdapter1.setNewData(formList_line);
            baseQuickAdapter2.setNewData(formList_line.get(0).getBeans());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_down:
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;
            case R.id.liner_back:
                finish();
                break;

        }
    }

    @Override
    public void onGetData() {
        // Shows a loading dialog while the presenter fetches data. onGetDataFailure closes it and
        // shows the error text.
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onGetateSuccess(SearchTrain data) {

    }

    @Override
    public void onGetDataFailure(String e) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(e);
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any gesture with two or more pointers is consumed here and never reaches the views.
        if (ev.getPointerCount() >= 2) {
            return true;
        }
        //当 RecyclerView1 正在滑动，手指触摸在 RecyclerView2 上
        if (mRecyclerView1.getScrollState() != RecyclerView.SCROLL_STATE_IDLE &&
                touchEventInView(mRecyclerView2, ev.getX(), ev.getY())) {
            //停止 RecyclerView1 的滑动
            mRecyclerView1.stopScroll();
            //停止 RecyclerView2 的滑动
            mRecyclerView2.stopScroll();
            return true;
        }
        //当 RecyclerView2 正在滑动，手指触摸在 RecyclerView1 上
        if (mRecyclerView2.getScrollState() != RecyclerView.SCROLL_STATE_IDLE &&
                touchEventInView(mRecyclerView1, ev.getX(), ev.getY())) {
            //停止 RecyclerView2 的滑动
            mRecyclerView2.stopScroll();
            //停止 RecyclerView1 的滑动
            mRecyclerView1.stopScroll();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断当前点击是否在 view 范围内
    private boolean touchEventInView(View view, float x, float y) {
        // Tests whether a point lies inside the view's on-screen rectangle, with the edges
        // included. For example, a view at screen left 0 with a measured width of 300 matches x
        // from 0 to 300 inclusive.
        if (view == null) {
            return false;
        }
        // getLocationOnScreen fills index 0 with the x position and index 1 with the y position.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Uses measured sizes, so the result depends on the view having been through a measure
        // pass.
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SearchCallBackBean bean) {
        LoggerUtils.d("" + bean.toString());
        int indexs = -1;
        if (bean.getName() != null && bean.getLine_name() != null) {
            if (UtilsComm.isDoubleClick()) {
                return;
            }
            if (bean.getLine_name().equals("")) {
                return;
            }
            if (bean.getLine_name().equals("一号线")) {
                // The loop does not break, so if two stations share a name the last match wins for
                // both beanPost and indexs.
                for (int i = 0; i < station_bean_line1.size(); i++) {
                    if (station_bean_line1.get(i).getStationName().equals(bean.getName())) {
                        beanPost = station_bean_line1.get(i);
                        indexs = i;
                        LoggerUtils.d("" + bean.toString());
                    }
                }
            } else {
                for (int i = 0; i < station_bean_line2.size(); i++) {
                    if (station_bean_line2.get(i).getStationName().equals(bean.getName())) {
                        beanPost = station_bean_line2.get(i);
                        indexs = i;
                    }
                }
            }
            // indexs serves only as a found flag. With no match nothing opens, and beanPost keeps
            // whatever it held before.
            if (indexs != -1) {
                if (type.equals("time")) {
                    Intent go = new Intent(mContext, StationTimeInfoDetailActivity.class);
                    go.putExtra(StationTimeInfoDetailActivity.ALLBEAN, beanPost);
                    startActivity(go);
                } else if (type.equals("station")) {
                    Intent go = new Intent(mContext, StationLocalInfoDetailActivity.class);
                    go.putExtra("bean", beanPost);
                    startActivity(go);
                } else if (type.equals("around")) {
                    Intent go = new Intent(mContext, StationLocalInfoDetailActivity.class);
                    go.putExtra("bean", beanPost);
                    startActivity(go);
                }
            }
        }
    }
}
