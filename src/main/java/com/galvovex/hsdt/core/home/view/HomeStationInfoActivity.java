package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.SearchCallBackBean;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.home.contract.HomeStationTimeContract;
import com.galvovex.hsdt.core.home.presenter.HomeStationInfoPresenter;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.SearchFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 车站信息查询
 */
@ContentView(R.layout.activity_station_info)
public class HomeStationInfoActivity extends BaseActivity<HomeStationInfoPresenter> implements HomeStationTimeContract.View {
    /**
     * Left list of lines; it stays null until data arrives, which is why dispatchTouchEvent checks
     * it.
     */
    private RecyclerView mRecyclerView1;
    /**
     * Right list showing the stops of whichever line is selected on the left.
     */
    private RecyclerView mRecyclerView2;
    private BaseQuickAdapter<SearchTrain.ContentBean, BaseViewHolder> baseQuickAdapter1;
    private BaseQuickAdapter<SearchTrain.ContentBean.StopsBean, BaseViewHolder> baseQuickAdapter2;
    /**
     * Stays null until a non-empty result arrives, so taps on fl_down are ignored before then.
     */
    private SearchFragment searchFragment;

    @Override
    public void initView() {
        // Back and the search trigger both go to onClick.
        setOnClickListener(null, R.id.liner_back, R.id.fl_down);
        mPresenter.onLoad();

        TextView tv = get(R.id.tv_common_title);
        tv.setText("地铁线网");

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.liner_back) {
            finish();
        } else if (vId == R.id.fl_down && searchFragment != null) {
            searchFragment.show(getSupportFragmentManager(), "SearchFragment");
        }
    }

    /*
     * @describe  调用第三方查询
     */
    BusLineSearch busLineUpSearch;
    /**
     * Second search whose listener writes fx_two and bc_two.
     */
    BusLineSearch busLineUpSearch_two;
    BusLineSearchOption busLineSearchOption;
    BusLineSearchOption busLineSearchOption_two;

    /**
     * Selected line name; it is set from the filtered data, updated on each line tap and sent to
     * the detail screen.
     */
    String line = "";//当前线路名字
    String line_uid = "";//当前线路id


    //当前线路的信息
    String fx = "";
    String bc = "";

    //另一条线路的信息
    String fx_two = "";
    String bc_two = "";


    /**
     * 24-hour "HH:mm", used for both first and last train times.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

    @Override
    public void onGetData() {
        // The progress dialog shown here is dismissed on both success and failure.
        UtilsComm.showProgressDialog("加载中...", HomeStationInfoActivity.this);
    }

    /**
     * Filtered line list shared by both adapters' click handlers; the left adapter shows this same
     * list object.
     */
    List<SearchTrain.ContentBean> bean;

    @Override
    public void onGetateSuccess(SearchTrain trains) {

        UtilsComm.dismissProgressDialog();

        // Rebuilt on each success, so earlier selection flags are dropped.
        bean = new ArrayList<>();

        // Only entries whose uid matches are kept, each renamed to "轨道交通1号线" and inserted at index
        // 0; several matches would therefore end up in reverse order, with line_uid left at the
        // last one.
        for (int i = 0; i < trains.getContent().size(); i++) {
            if (trains.getContent().get(i).getLine_uid().equals("68f130369a5b155931870ab4")) {
                trains.getContent().get(i).setLine_name("轨道交通1号线");
                line = "轨道交通1号线";
                line_uid = trains.getContent().get(i).getLine_uid();
                bean.add(0, trains.getContent().get(i));
            }
        }

        /*
         * @describe 给每一个站的站名加入线路名称
         */
        for (int i = 0; i < bean.size(); i++) {
            // Copies each line's name into its stops so every stop carries its line when passed
            // on, for example to SearchFragment.
            for (int j = 0; j < bean.get(i).getStops().size(); j++) {
                bean.get(i).getStops().get(j).setLine_name(bean.get(i).getLine_name());
            }
        }

        LoggerUtils.d(trains.getContent());

        // With no matching line the dialog is already gone but no list, adapter or search is set
        // up.
        if (bean.isEmpty()) {
            return;
        }

        bean.get(0).setIsSeleated(1);

        //初始化
        searchFragment = SearchFragment.newInstance(bean);

        mRecyclerView1 = findViewById(R.id.recycler_view_1);
        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setLayoutManager(llm1);

        baseQuickAdapter1 = new BaseQuickAdapter<SearchTrain.ContentBean, BaseViewHolder>(R.layout.item_station_tx, null) {
            @Override
            protected void convert(BaseViewHolder helper, SearchTrain.ContentBean bean) {

                helper.setText(R.id.tx_station_out, bean.getLine_name());
                // Both branches set colours because holders are recycled; the selected row gets
                // primary text on white, the others grey text on the off-white background.
                if (bean.getIsSeleated() == 1) {
                    TextView stationOut = helper.getView(R.id.tx_station_out);
                    stationOut.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
                    helper.getView(R.id.lin_station_out).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    TextView stationOut = helper.getView(R.id.tx_station_out);
                    stationOut.setTextColor(ContextCompat.getColor(mContext, R.color.hui));
                    helper.getView(R.id.lin_station_out).setBackgroundColor(ContextCompat.getColor(mContext, R.color.qian_bai));
                }

            }
        };

        // Keeps exactly one selected line: clears every flag, marks the tapped one, updates line
        // and line_uid, redraws the left list and swaps the right list to that line's stops.
        baseQuickAdapter1.setOnItemClickListener((adapter, view, position) -> {

            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getIsSeleated() == 1) {
                    bean.get(i).setIsSeleated(0);
                }
            }
            bean.get(position).setIsSeleated(1);

            line = bean.get(position).getLine_name();
            line_uid = bean.get(position).getLine_uid();
            adapter.notifyDataSetChanged();

            baseQuickAdapter2.setNewData(bean.get(position).getStops());

        });

        mRecyclerView1.setAdapter(baseQuickAdapter1);

        mRecyclerView2 = findViewById(R.id.recycler_view_2);
        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setLayoutManager(llm2);

        baseQuickAdapter2 = new BaseQuickAdapter<SearchTrain.ContentBean.StopsBean, BaseViewHolder>(R.layout.item_station_tx_in, null) {
            @Override
            protected void convert(BaseViewHolder helper, SearchTrain.ContentBean.StopsBean bean) {

                helper.setText(R.id.tx_station_out, bean.getName());

            }
        };

        baseQuickAdapter2.setOnItemClickListener((adapter, view, position) -> {

            // Returns only when the line name and all four direction/time strings are empty.
            if (line.equals("") && bc.equals("") && fx.equals("") && bc_two.equals("") && fx_two.equals("")) {
                return;
            }

            // A quick second tap is dropped so the detail screen opens once.
            if (UtilsComm.isDoubleClick()) {
                return;
            }
            Intent intent = new Intent(mContext, StationDetailActivity.class);
            intent.putExtra("name", ((SearchTrain.ContentBean.StopsBean) adapter.getData().get(position)).getName());
            intent.putExtra("line", line);
            if (line.equals("轨道交通1号线")) {
                intent.putExtra("bc", bc);
                intent.putExtra("fx", fx);
            }
            intent.putExtra("show", true);
            startActivity(intent);
        });

        mRecyclerView2.setAdapter(baseQuickAdapter2);

        // Forwards this list's scroll to the other list only while this one is being dragged or
        // flinging; scrollBy leaves the other list's state idle, so its listener does not echo the
        // scroll back.
        mRecyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView2.scrollBy(dx, dy);
                }
            }
        });

        mRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView1.scrollBy(dx, dy);
                }
            }
        });

        // The data is set after both adapters and listeners exist, so the first bind already has
        // them.
        baseQuickAdapter1.setNewData(bean);
        baseQuickAdapter2.setNewData(bean.get(0).getStops());

        // Looks up the route by city and the same line uid; the result arrives asynchronously in
        // onGetBusLineSearchResultListenerUp.
        busLineSearchOption = new BusLineSearchOption();
        busLineSearchOption.city("呼和浩特市");

        busLineSearchOption.uid("68f130369a5b155931870ab4");
        busLineUpSearch = BusLineSearch.newInstance();
        busLineUpSearch.setOnGetBusLineSearchResultListener(onGetBusLineSearchResultListenerUp);
        busLineUpSearch.searchBusLine(busLineSearchOption);

    }

    @Override
    public void onGetDataFailure(String msg) {
        // On failure the dialog is closed and the presenter's message is shown as a toast.
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(msg);
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

    // HomeStationInfoPresenter 的 mView 是 HomeStationTimeContract.View；站点列表回调本页不用
    @Override
    public void onStationGetData() {
    }

    @Override
    public void onStatioGetDataFailure(String message) {
    }

    @Override
    public void onStatioGetateSuccess(List<GetstationBean> list) {
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        // Lets the base class hide the soft keyboard automatically.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * @describe 线路查询结果：方向与首末班车时间
     */
    OnGetBusLineSearchResultListener onGetBusLineSearchResultListenerUp = new OnGetBusLineSearchResultListener() {
        @Override
        public void onGetBusLineResult(BusLineResult busLineResult) {
            if (busLineResult != null) {
                // A null result is ignored, leaving fx and bc empty; otherwise the times become,
                // for example, "首班车：06:30 - 末班车：22:00", and the one-shot search is destroyed.
                fx = busLineResult.getLineDirection();
                bc = "首班车：" + formatter.format(busLineResult.getStartTime()) + " - 末班车：" + formatter.format(busLineResult.getEndTime());
                busLineUpSearch.destroy();

            }
        }
    };

    OnGetBusLineSearchResultListener onGetBusLineSearchResultListenerUp_two = new OnGetBusLineSearchResultListener() {
        @Override
        public void onGetBusLineResult(BusLineResult busLineResult) {
            // Same handling as the first listener, writing the second route's fields and closing
            // the progress dialog.
            if (busLineResult != null) {
                UtilsComm.dismissProgressDialog();
                fx_two = busLineResult.getLineDirection();
                bc_two = "首班车：" + formatter.format(busLineResult.getStartTime()) + " - 末班车：" + formatter.format(busLineResult.getEndTime());
                UtilsComm.dismissProgressDialog();
                busLineUpSearch_two.destroy();

            }
        }
    };


    /**
     * 任意双指操作屏幕,则不响应 touch 事件
     * 任意点在任意一个不拦截的容器中,不允许滚动后面的recyclerview
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Touches with two or more fingers are consumed without being passed to any view.
        if (ev.getPointerCount() >= 2) {
            return true;
        }

        // A touch landing on the other list while one is still scrolling stops both and is
        // consumed, so the two lists never scroll in opposite directions.
        if (mRecyclerView1 != null && mRecyclerView1.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // mRecyclerView1 正在滚动 且 操作区域在 mRecyclerView2 区域,拦截事件
            if (touchEventInView(mRecyclerView2, ev.getX(), ev.getY())) {
                mRecyclerView1.stopScroll();
                mRecyclerView2.stopScroll();
                return true;
            }
        }

        if (mRecyclerView2 != null && mRecyclerView2.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // mRecyclerView2 正在滚动 且 操作区域在 mRecyclerView1 区域,忽略事件
            if (touchEventInView(mRecyclerView1, ev.getX(), ev.getY())) {
                mRecyclerView2.stopScroll();
                mRecyclerView1.stopScroll();
                return true;
            }
        }
        // Every other touch is dispatched normally.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 触摸事件是否在 View 内
     */
    private boolean touchEventInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Bounds are the view's on-screen origin plus its measured size, and the edges are
        // inclusive.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left
                && x <= right;
    }


    @Override
    protected boolean useEventBus() {
        // Turns EventBus on so onReceive gets search picks.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SearchCallBackBean bean) {
        // The event is ignored unless both name and line name are present; it then passes the same
        // double-tap and empty checks as a stop tap and opens the detail screen on the main
        // thread.
        if (bean.getName() != null && bean.getLine_name() != null) {
            if (UtilsComm.isDoubleClick()) {
                return;
            }
            if (bean.getLine_name().equals("") && bc.equals("") && fx.equals("") && bc_two.equals("") && fx_two.equals("")) {
                return;
            }
            Intent intent = new Intent(mContext, StationDetailActivity.class);
            intent.putExtra("name", bean.getName());
            intent.putExtra("line", bean.getLine_name());
            if (bean.getLine_name().equals("轨道交通1号线")) {
                intent.putExtra("bc", bc);
                intent.putExtra("fx", fx);
            }
            intent.putExtra("show", true);
            startActivity(intent);
        }
    }


}
