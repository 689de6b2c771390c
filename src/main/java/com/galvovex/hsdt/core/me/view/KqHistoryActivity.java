/*
 * Shows the paged history of invoice collection records. initView builds a BaseQuickAdapter whose
 * convert method fills each row from a record bean, then asks the presenter for the first page.
 * Pull-to-refresh and error retry reload from the start, and the adapter's load-more hook asks for
 * the next page. The presenter reports back through onLoad, onLoadSuccess, onLoadFailure and
 * onLoadEmpty. getHelper wraps the list view and adapter in a RefreshLoadMoreHelper, and a string
 * event can also trigger a reload.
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
import com.galvovex.hsdt.core.me.bean.QueryDrawBillRecordsBean;
import com.galvovex.hsdt.core.me.contract.KqHistoryContract;
import com.galvovex.hsdt.core.me.presenter.KqHistoryPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_error_train_order)
public class KqHistoryActivity extends BaseActivity<KqHistoryPresenter> implements KqHistoryContract.View  {


    private SwipeRecyclerView srv;
    private BaseQuickAdapter<QueryDrawBillRecordsBean, BaseViewHolder> adapter;

    @Override
    protected boolean useEventBus() {
        return true;
    }



    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("开票历史");
        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        // Starts with no data; rows arrive through setNewData on a successful load.
        adapter = new BaseQuickAdapter<QueryDrawBillRecordsBean, BaseViewHolder>(R.layout.item_train_bupiao_history2, null) {
            @Override
            protected void convert(BaseViewHolder holder, QueryDrawBillRecordsBean data) {
                holder.setText(R.id.tx_kphistory_chu, data.getDes_station_name() + "");
                holder.setText(R.id.tx_kphistory_jin, data.getOri_station_name() + "");
                // An empty order time leaves the time field unset instead of passing it to
                // dateConvertion.
                if (!data.getOrder_time().equals(""))
                    holder.setText(R.id.tx_kphistory_time, UtilsComm.dateConvertion(data.getOrder_time()) + "");
                // Cleared first so a reused row never shows the previous record's fee when this
                // record's fee is empty.
                holder.setText(R.id.tx_kphistory_price_end, "");
                if (!data.getBill_fee().equals("")) {

                    // Fees are in hundredths: 1250 is divided by 100 and rounded half-up to two
                    // places, giving 12.5, shown as ¥ 12.5. The value 0 is shown as ¥ 0 without
                    // the division.
                    if (data.getBill_fee().equals("0")){
                        holder.setText(R.id.tx_kphistory_price_end, "¥ " + 0);

                    }else {
                        holder.setText(R.id.tx_kphistory_price_end, "¥ " + new BigDecimal(Double.parseDouble((Double.parseDouble(data.getBill_fee()) / 100 + ""))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

                    }


                }


                // Maps state codes 0 to 13 to fixed labels. For a null state or any other value,
                // the label is not set for this row.
                if (data.getOrder_state()!=null)
                if (data.getOrder_state().equals("0")){
                    holder.setText(R.id.tx_kphistory_order_state, "正常匹配：进出订单");

                }else if (data.getOrder_state().equals("1")){
                    holder.setText(R.id.tx_kphistory_order_state, "正常匹配：单边进订单");

                }else if (data.getOrder_state().equals("2")){
                    holder.setText(R.id.tx_kphistory_order_state, "正常匹配：单边出订单");

                }else if (data.getOrder_state().equals("3")){
                    holder.setText(R.id.tx_kphistory_order_state, "重新匹配：进出站订单");

                }else if (data.getOrder_state().equals("4")){
                    holder.setText(R.id.tx_kphistory_order_state, "重新匹配：单边进订单");

                }else if (data.getOrder_state().equals("5")){
                    holder.setText(R.id.tx_kphistory_order_state, "重新匹配：单边出订单");

                }else if (data.getOrder_state().equals("6")){
                    holder.setText(R.id.tx_kphistory_order_state, "废弃订单");
                }else if (data.getOrder_state().equals("7")){
                    holder.setText(R.id.tx_kphistory_order_state, "抵消订单");

                }else if (data.getOrder_state().equals("8")){
                    holder.setText(R.id.tx_kphistory_order_state, "抵消-单边进订单");
                }else if (data.getOrder_state().equals("9")){
                    holder.setText(R.id.tx_kphistory_order_state, "抵消-单边出订单");

                }else if (data.getOrder_state().equals("10")){
                    holder.setText(R.id.tx_kphistory_order_state, "补登订单");

                }else if (data.getOrder_state().equals("11")){
                    holder.setText(R.id.tx_kphistory_order_state, "出站票-进出订单");
                }else if (data.getOrder_state().equals("12")){
                    holder.setText(R.id.tx_kphistory_order_state, "出站票-单边进订单");
                }else if (data.getOrder_state().equals("13")){
                    holder.setText(R.id.tx_kphistory_order_state, "出站票-单边出订单");
                }

            }
        };

        srv.getRecyclerView().setAdapter(adapter);
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData();
            }
        });
        // Refresh and error retry both reload from the start, while the adapter's load-more
        // callback asks the presenter for the next page.
        srv.getRefresh().setOnRefreshListener(()->mPresenter.loadData());

        adapter.setOnLoadMoreListener(()->mPresenter.loadMore(), srv.getRecyclerView());
        mPresenter.loadData();

        this.setOnClickListener(null, R.id.liner_back);
    }

    @Override
    public void onLoad() {
        srv.showLoad();
    }

    @Override
    public void onLoadFailure(String error) {
        srv.showError();
    }

    @Override
    public void onLoadSuccess(List<QueryDrawBillRecordsBean> data) {
        // Replaces the adapter's whole list with the loaded records.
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

    /**
     * Each call builds a new helper around the same list view and adapter.
     */
    @Override
    public RefreshLoadMoreHelper<QueryDrawBillRecordsBean> getHelper() {
        return new RefreshLoadMoreHelper<QueryDrawBillRecordsBean>(srv, adapter);
    }

    /**
     * Runs on the main thread. A budeng_success string event shows the loading state and reloads
     * from the start; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {

        switch (event) {
            case "budeng_success":

                srv.showLoad();
                mPresenter.loadData();

                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back://返回
                finish();
                break;
        }
    }

}
