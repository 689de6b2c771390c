/*
 * Shows a paged list of finished train trip records and opens a detail screen for a tapped row.
 * newInstance stores the order type in the arguments, and initView reads it back, binds a quick
 * adapter to the swipe list, and wires error retry, pull-to-refresh and load-more to the
 * presenter, each passing that same type. getHelper hands a RefreshLoadMoreHelper over the same
 * list and adapter to its caller. A tapped row is copied field by field into the nested
 * serializable bean and sent, with the type, to ShanghaiOrderInfoActivity.
 */
package com.galvovex.hsdt.core.connect.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.App;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.connect.contract.ShanghaiOrderListContract;
import com.galvovex.hsdt.core.connect.presenter.ShanghaiOrderListPresenter;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_train_order)
public class ShanghaiOrderListtTrainFragment extends BaseFragment<ShanghaiOrderListPresenter> implements ShanghaiOrderListContract.View {
    /**
     * Created only in the "done" branch of initView; for any other type it stays null, as does
     * srv.
     */
    private BaseQuickAdapter<ZenvoNoRecordResponse.ZenvoNoRecordBean, BaseViewHolder> adapter;
    Intent intent;

    /**
     * Minimum gap in milliseconds between accepted row taps: a tap at 1000 is accepted, one at
     * 1300 is ignored because 300 < 500, and one at 1500 is accepted.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at 0, so the first tap always passes, since the current epoch time in milliseconds
     * far exceeds 500.
     */
    private long lastClickTime = 0;

    private SwipeRecyclerView srv;
    private String type;

    @Override
    public void initView() {
        // Reads the value stored by newInstance; only "done" builds the list and starts loading,
        // and any other value leaves the screen unbound.
        type = getArguments().getString("type");
        if(type.equals("done")){
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            adapter = new BaseQuickAdapter<ZenvoNoRecordResponse.ZenvoNoRecordBean, BaseViewHolder>(R.layout.item_train_order_new_shanghai, null) {
                @Override
                protected void convert(BaseViewHolder helper, ZenvoNoRecordResponse.ZenvoNoRecordBean item) {
                    // Amounts are shown as stored, after a yuan sign; the payment channel line is
                    // fixed text and is not read from the item.
                    helper.setText(R.id.tv_order_train_sum,"¥ "+item.payAmount);
                    helper.setText(R.id.tv_order_train_time_yhje,"平台优惠金额: "+item.platformPreferAmount);
                    helper.setText(R.id.tv_order_train_time_zfqd,"支付渠道:支付宝免密支付");
                    //日期格式转换
                    SimpleDateFormat sdfG = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        // Both strings are parsed before either label is set, so a parse failure
                        // on either one leaves both time labels holding whatever a recycled holder
                        // showed before.
                        Date start = sdfG.parse(item.startStationTime);
                        Date end = sdfG.parse(item.endStationTime);
                        helper.setText(R.id.tv_order_train_time_jin,"进站时间: "+UtilsComm.dateToStrLong(start));
                        helper.setText(R.id.tv_order_train_time_chu,"出站时间: "+UtilsComm.dateToStrLong(end));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    helper.setText(R.id.tv_order_train_set,""+item.startStation);
                    helper.setText(R.id.tv_order_train_set_to," "+item.endStation);

                }
            };
            srv.getRecyclerView().setAdapter(adapter);
            // A row opens its detail, which reads the record as the nested ZenvoNoRecordBean.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        // The position indexes the adapter's own data list, so it always refers to
                        // the row that was tapped.
                        ZenvoNoRecordResponse.ZenvoNoRecordBean item = (ZenvoNoRecordResponse.ZenvoNoRecordBean) adapter.getData().get(position);
                        intent = new Intent(mContext, ShanghaiOrderInfoActivity.class);
                        intent.putExtra(ShanghaiOrderInfoActivity.OdrerTyPE, type);
                        // The constructor's startStationName and endStationName slots take
                        // item.startStation and item.endStation, and the copy is Serializable so
                        // it can travel as the "bean" extra.
                        intent.putExtra("bean", new ZenvoNoRecordBean(item.assetsFlowId, item.metroUid, item.orderType,
                                item.tradeState, item.startStation, item.startStationTime, item.endStation, item.endStationTime,
                                item.payAmount, item.busiDay, item.payDate, item.platformPreferAmount, item.orderTitle));
                        startActivity(intent);
                    }
                }
            });
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Tapping the error view reloads with the same type.
                    mPresenter.loadData(type);
                }
            });
            // Pull-to-refresh calls loadData and reaching the list end calls loadMore, both with
            // the same type, so paging stays within one order type.
            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData(type));
            adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(type), srv.getRecyclerView());
            mPresenter.loadData(type);
        }
    }
    /**
     * The type goes into the arguments Bundle under "type", the key initView reads, so it survives
     * when the fragment is recreated from its arguments.
     */
    public static ShanghaiOrderListtTrainFragment newInstance(String param1) {
        ShanghaiOrderListtTrainFragment fragment = new ShanghaiOrderListtTrainFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Receives String events on the main thread; the three named events are matched but start no
     * work here, and any other string falls through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        switch (event) {
            case "Update_PayRetry":
                break;
            case "pay_success":
                break;
            case "budeng_success":
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    public void logout() {
        App.showDialog();
    }
    @Override
    public RefreshLoadMoreHelper<ZenvoNoRecordResponse.ZenvoNoRecordBean> getHelper() {
        // Builds a new helper on each call, wrapping whatever srv and adapter hold at that moment.
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    /**
     * This nested class is not the type bound by the adapter, which uses
     * ZenvoNoRecordResponse.ZenvoNoRecordBean.
     */
    public static class ZenvoNoRecordBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps the serialized form readable while the class's fields
         * stay compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 资产流水id
         */
        public String assetsFlowId;
        public String metroUid;
        /**
         * 订单类型
         */
        public String orderType;
        /**
         * 交易状态
         */
        public String tradeState;
        /**
         * 起始站
         */
        public String startStationName;
        /**
         * 进站时间 (yyyyMMddHHmmss)
         */
        public String startStationTime;
        /**
         * 终点站
         */
        public String endStationName;
        /**
         * 出站时间
         */
        public String endStationTime;
        /**
         * 实付金额
         */
        public String payAmount;
        public String busiDay;
        /**
         * 支付时间
         */
        public String payDate;
        /**
         * 平台优惠金额
         */
        public String platformPreferAmount;
        /**
         * 订单标题
         */
        public String orderTitle;

        /**
         * Copies each of the thirteen string arguments into its same-named field; the time
         * arguments keep the yyyyMMddHHmmss form that the list parses.
         */
        public ZenvoNoRecordBean(String assetsFlowId, String metroUid,
                                 String orderType, String tradeState, String startStationName,
                                 String startStationTime, String endStationName, String endStationTime,
                                 String payAmount, String busiDay, String payDate,
                                 String platformPreferAmount, String orderTitle) {
            this.assetsFlowId = assetsFlowId;
            this.metroUid = metroUid;
            this.orderType = orderType;
            this.tradeState = tradeState;
            this.startStationName = startStationName;
            this.startStationTime = startStationTime;
            this.endStationName = endStationName;
            this.endStationTime = endStationTime;
            this.payAmount = payAmount;
            this.busiDay = busiDay;
            this.payDate = payDate;
            this.platformPreferAmount = platformPreferAmount;
            this.orderTitle = orderTitle;

        }
    }
}
