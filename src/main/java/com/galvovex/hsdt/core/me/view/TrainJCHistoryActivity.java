/*
 * Lists the user's station entry and exit trade records in a pull-to-refresh, load-more list. The
 * presenter fetches pages and reports back through onLoad, onLoadSuccess, onLoadEmpty and
 * onLoadFailure, which switch srv between its loading, content, empty and error states. Refresh,
 * the error-view tap and the initial load all call loadData, while reaching the end of the list
 * calls loadMore. The presenter reaches the list and adapter through getHelper, and the back
 * button finishes the activity.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.InOutTradeQueryBean;
import com.galvovex.hsdt.core.me.contract.TrainJCHistoryContract;
import com.galvovex.hsdt.core.me.presenter.TrainJCHistoryPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_error_train_order)
public class TrainJCHistoryActivity extends BaseActivity<TrainJCHistoryPresenter> implements TrainJCHistoryContract.View {

    private SwipeRecyclerView srv;

    private BaseQuickAdapter<InOutTradeQueryBean, BaseViewHolder> adapter;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("进出站乘车记录");
        srv = ((SwipeRecyclerView) get(R.id.rv_order));
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        // Rows are bound from InOutTradeQueryBean; the adapter starts with no data and is filled
        // by setNewData in onLoadSuccess.
        adapter = new BaseQuickAdapter<InOutTradeQueryBean, BaseViewHolder>(R.layout.item_train_jilu_history, null) {
            @Override
            protected void convert(BaseViewHolder helper, InOutTradeQueryBean item) {
                // Appending "" turns the value into a String, so a null station name shows as the
                // text null.
                helper.setText(R.id.tv_order_train_set, item.getStation_name() + "");
                // "01" shows 进站 and "02" shows 出站. Any other code clears the label, so a recycled
                // row does not keep its previous label. A null trade_state throws here.
                if (item.getTrade_state().equals("01")) {
                    helper.setText(R.id.tv_order_train_sum, "进站");
                } else if (item.getTrade_state().equals("02")) {
                    helper.setText(R.id.tv_order_train_sum, "出站");
                } else {
                    helper.setText(R.id.tv_order_train_sum, "");
                }
                helper.setText(R.id.tv_order_train_price, item.getTrade_id() + "");
                // The time text is the prefix 交易时间: followed by whatever UtilsComm.dateConvertion
                // returns for the raw trade time.
                helper.setText(R.id.tv_order_train_time, "交易时间: " + UtilsComm.dateConvertion(item.getTrade_time()));
            }
        };
        srv.getRecyclerView().setAdapter(adapter);
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData();
            }
        });
        // Pull-to-refresh restarts from loadData, the same request as the first load, not
        // loadMore.
        srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData());
        // The adapter calls loadMore when the user scrolls to the end of this RecyclerView.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), srv.getRecyclerView());

        // Runs after the adapter and listeners are attached, so the first result has somewhere to
        // go.
        mPresenter.loadData();
        setOnClickListener(null, R.id.liner_back);
    }

    @Override
    public void onLoad() {
        srv.showLoad();
    }

    @Override
    public void onLoadFailure(String msg) {
        srv.showError();
    }

    @Override
    public void onLoadSuccess(List<InOutTradeQueryBean> list) {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(list);
        srv.showSuccess();
    }

    @Override
    public void onLoadEmpty() {
        srv.showEmpty("暂无订单", R.mipmap.icon_order_empty);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public RefreshLoadMoreHelper<InOutTradeQueryBean> getHelper() {
        // Each call builds a new helper around the same srv and adapter.
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String msg) {
        Objects.requireNonNull(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }
}
