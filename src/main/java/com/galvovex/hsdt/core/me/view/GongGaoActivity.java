/*
 * Shows a pageable list of announcements with pull-to-refresh, load-more and a retry view, all
 * backed by the presenter's loadData and loadMore. Each row shows the title and content, with a
 * time that is only HH:mm for today and the full date plus HH:mm for other days. Tapping a row
 * with a non-blank title opens GongGaoDetailActivity with the item and its position, at most once
 * every 500 ms. The presenter reaches the list through getHelper and reports empty results through
 * onLoadEmpty.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.MeMsgDetailPostitonBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.contract.GongGaoMsgContract;
import com.galvovex.hsdt.core.me.presenter.GongGaoMsgPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_my_msg)
public class GongGaoActivity extends BaseActivity<GongGaoMsgPresenter> implements GongGaoMsgContract.View {
    private SwipeRecyclerView srv;
    private BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder> adapter;
    /**
     * Today's date as yyyy-MM-dd, fixed when initView runs and used to decide whether a row shows
     * only the time.
     */
    String nowDate;

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MeMsgDetailPostitonBean meMsgDetailPostitonBean) {
    }

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("公告");
        setOnClickListener(null, R.id.liner_back);
        SimpleDateFormat mdateformat = new SimpleDateFormat("yyyy-MM-dd");//用于判断日期是否为同一天
        Date dateall = new Date();
        nowDate = mdateformat.format(dateall);
        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        adapter = new BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder>
                (R.layout.item_memsg_order, null) {

            @Override
            protected void convert(BaseViewHolder helper, QueryOperatOrPartDynamicListBean item) {

                // create_time must match yyyy-MM-dd HH:mm:ss. Today's 09:05:30 shows as "09:05";
                // on other days the date is prefixed. A time that fails to parse, including null,
                // falls back to the raw string.
                if(nowDate!=null){
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = formatter.parse(item.getCreate_time());
                        SimpleDateFormat timedateformat = new SimpleDateFormat("HH:mm");

                        String mtimeString = timedateformat.format(date);
                        //关于同一天的判断
                        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);

                        if(dateString.equals(nowDate)){
                            helper.setText(R.id.me_msg_time,""+mtimeString);
                        }else {
                            helper.setText(R.id.me_msg_time,dateString+" "+mtimeString);
                        }
                    } catch (Exception e) {
                        helper.setText(R.id.me_msg_time,""+item.getCreate_time());
                    }
                }else {
                    helper.setText(R.id.me_msg_time,""+item.getCreate_time());
                }




                helper.setText(R.id.me_msg_set, "" + item.getTitle());
                helper.setText(R.id.me_msg_context, "" + item.getContent());
                helper.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounces taps: lastClickTime starts at 0, so the first tap passes. With a tap
                // at 1000 ms, a tap at 1300 ms is ignored (300 < 500), and one at 1600 ms opens
                // the detail.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTimeMillis;
                    QueryOperatOrPartDynamicListBean item = (QueryOperatOrPartDynamicListBean) adapter.getData().get(position);
                    // Rows without a title open nothing.
                    if (item.getTitle() != null && !item.getTitle().equals("")) {
                        Intent it = new Intent();
                        it.setClass(mContext, GongGaoDetailActivity.class);
                        it.putExtra(GongGaoDetailActivity.OdrerBean, item);
                        // Position travels as a string; the detail screen echoes it back in
                        // MeMsgDetailPostitonBean.
                        it.putExtra(GongGaoDetailActivity.Position, position + "");
                        startActivity(it);
                    }

                }
            }
        });
        srv.getRecyclerView().setAdapter(adapter);
        // Tapping the error view reloads from the first page.
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData();
            }
        });

        //下拉刷新
        srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData());

        //加载更多
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), srv.getRecyclerView());
        mPresenter.loadData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }

    @Override
    public RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper() {
        // Returns a new helper on each call, wrapping the same list view and adapter.
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    @Override
    public void onLoadEmpty() {
        srv.showEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);
    }

    @Override
    public Context getContxet() {
        return mContext;
    }

    @Override
    public void onLoadSuccess() {
        beanList.clear();
    }


    /**
     * Minimum gap in milliseconds between two row taps that open a detail screen.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    List<String> beanList= new ArrayList<>();


}
