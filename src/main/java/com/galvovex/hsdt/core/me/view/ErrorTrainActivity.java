/*
 * Shows a refreshable, paged list of abnormal train-ride trade records and lets the user open a
 * fix screen for any record. initView builds the row adapter and wires pull-to-refresh, the
 * error-view retry and load-more to the presenter, then asks for the first page. The presenter
 * reports back through onLoad, onLoadSuccess, onLoadEmpty and onLoadFailure, which switch the
 * SwipeRecyclerView between its loading, content, empty and error states. A "budeng_success"
 * string on the event bus triggers a fresh reload.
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
import com.galvovex.hsdt.core.home.presenter.ErrorListTrainPresenter;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.core.me.contract.ErrorTrainContract;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;
import com.galvovex.hsdt.widget.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_error_train_order)
public class ErrorTrainActivity extends BaseActivity<ErrorListTrainPresenter>
        implements ErrorTrainContract.View, BaseRecyclerViewAdapter.OnChildViewClickListener<TradeQueryBean> {

    /**
     * List container that owns the RecyclerView, the refresh layout and the loading, error and
     * empty views the presenter callbacks switch between.
     */
    private SwipeRecyclerView srv;

    /**
     * Holds the current rows; onLoadSuccess replaces them and the position-based click handler
     * reads from them.
     */
    private BaseQuickAdapter<TradeQueryBean, BaseViewHolder> adapter;


    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("异常乘车记录");
        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        // Starts with null data, so nothing shows until setNewData delivers the first page.
        adapter = new BaseQuickAdapter<TradeQueryBean, BaseViewHolder>(R.layout.item_train_error, null) {
            @Override
            protected void convert(BaseViewHolder holder, TradeQueryBean item) {
                holder.setText(R.id.tv_order_train_name, "站点名称:" + item.getStation_name());
                // Appending "" turns the trade state into text whatever its type, so the row can
                // display it.
                holder.setText(R.id.tv_order_train_type, item.getTrade_state() + "");
                holder.setText(R.id.tv_order_train_id, "交易编号:" + item.getTrade_id());
                holder.setText(R.id.tv_order_train_time, "" + UtilsComm.dateConvertion(item.getTrade_time()));
                // Registers the button for the adapter's child-click callback, which handles it
                // below; the button is also forced visible on every bind.
                holder.addOnClickListener(R.id.btn_order_item_ok);
                holder.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it always points into the
                // list most recently set or appended.
                TradeQueryBean bean = (TradeQueryBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_order_item_ok:
                        Intent intent2 = new Intent();
                        intent2.setClass(mContext, FixTicketTrainActivity.class);
                        intent2.putExtra("tradeBean",bean);
                        startActivity(intent2);
                        break;
                }
            }
        });
        srv.getRecyclerView().setAdapter(adapter);
        // Tapping the error view reloads from the first page; NoDoubleClickListener filters out
        // rapid repeat taps.
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData();
            }
        });
        srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData());
        // Load-more is bound to this RecyclerView, so scrolling to the end asks the presenter for
        // the next page.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), srv.getRecyclerView());
        // The adapter is created and attached before this call, because the load callbacks write
        // straight into it.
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
    public void onLoadSuccess(List<TradeQueryBean> data) {
        adapter.setNewData(data);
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
    public RefreshLoadMoreHelper<TradeQueryBean> getHelper() {
        // A new helper wrapping the same list and adapter is built on every call, so repeated
        // calls share no helper state.
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    /**
     * Runs on the main thread because it changes views; only the "budeng_success" message is
     * handled and the loading state is shown before reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String msg) {

        switch (msg) {
            case "budeng_success":
                srv.showLoad();
                mPresenter.loadData();
                break;

        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true signals the base activity to use the event bus, which onReceiverEvent
        // depends on.
        return true;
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
    public void onClick(View view, int position, TradeQueryBean o) {
        switch (view.getId()) {
            case R.id.btn_order_item_ok:
                Intent intent2 = new Intent();
                intent2.setClass(this, FixTicketTrainActivity.class);
                intent2.putExtra("tradeBean",o);
                startActivity(intent2);
                break;
        }
    }
}
