/*
 * Shows a completed trip record from a ZenvoNoRecordBean, the type nested in
 * ShanghaiOrderListtTrainFragment, read from the Intent under "bean". For the "done" type,
 * initView hides the state views and fills the amount, charge type, trade state, stations and
 * in/out times from the record's public fields. A missing record switches to the empty view
 * instead. Amounts are shown as raw strings and times are parsed from yyyyMMddHHmmss text. The
 * presenter callbacks and the String event handler are empty, and back finishes the activity.
 */
package com.galvovex.hsdt.core.connect.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoQrcodeBean;
import com.galvovex.hsdt.core.me.contract.OrderInfoContract;
import com.galvovex.hsdt.core.me.presenter.OrderInfoPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_order_info_bj)
public class ShanghaiOrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View{

    public static final String OdrerTyPE = "OdrerTyPE";
    ShanghaiOrderListtTrainFragment.ZenvoNoRecordBean orderListBean;
    private String ordertype = "";
    private String orderid = "";
    private String orderpayType = "";

    private View errView;// 加载失败
    private View loadView;// 加载中
    private View emptyView;// 加载为无数据界面


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadGPSuccess(QuaryOrderInfoGPBean data) {

    }

    @Override
    public void onLoadGJSuccess(QuaryOrderInfoGJBean data) {

    }

    @Override
    public void onLoadQrcodeSuccess(QuaryOrderInfoQrcodeBean data) {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onLoadFailure(String msg) {

    }

    @Override
    public void initView() {
        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderListBean = (ShanghaiOrderListtTrainFragment.ZenvoNoRecordBean)getIntent().getSerializableExtra("bean");
        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        emptyView = get(R.id.view_empty);
        // Loading is shown first, and only the "done" branch hides it, so other order types leave
        // it on screen.
        loadView.setVisibility(View.VISIBLE);
        if (ordertype.equals("done")){
            ((TextView)get(R.id.tv_common_title)).setText("已完成");
            // With no bean the method shows the empty view and returns early.
            if (orderListBean==null){
                loadView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                setOnClickListener(null,R.id.liner_back);
                return;
            }
            loadView.setVisibility(View.GONE);
            errView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // payAmount is shown as the raw string with no unit conversion, so "12.50" prints "¥
            // 12.50"; a null payAmount makes equals throw.
            if (orderListBean.payAmount.equals("0")){
                setText(R.id.tv_order_train_sum,"¥ "+"0");
            }else {
                setText(R.id.tv_order_train_sum,"¥ "+orderListBean.payAmount);
            }
            // Only "TICKET_CHARGE" gets a label; any other order type leaves the layout text.
            if (orderListBean.orderType!=null){
                if (orderListBean.orderType.equals("TICKET_CHARGE")){
                    setText(R.id.tv_order_train_pay_type,"清分扣款");
                }
            }
            // Any non-null trade state retitles the row, but only "CRED_CHAR_SUCC" fills in its
            // value.
            if (orderListBean.tradeState!=null){
                setText(R.id.tv_order_train_jyzje_title,"订单状态");
                if (orderListBean.tradeState.equals("CRED_CHAR_SUCC")){
                    setText(R.id.tv_order_train_jyzje,"信用扣款成功");
                }
            }
            get(R.id.linear_order_sjzf).setVisibility(View.GONE);
            setText(R.id.tv_order_train_set,orderListBean.startStationName+" - "+orderListBean.endStationName);
            // The pattern expects 14 digits running from the year down to the seconds;
            // SimpleDateFormat parses them in the device's default time zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = null;
            Date curDate1 = null;
            // Both times are parsed before either line is written, so if one fails neither line is
            // set and only the stack trace is printed. Only ParseException is caught, so a null
            // time string makes parse throw NullPointerException out of this block.
            try {
                curDate = dateFormat.parse(orderListBean.startStationTime);
                curDate1 = dateFormat.parse(orderListBean.endStationTime);
                setText(R.id.tv_order_train_in,"进站时间: "+UtilsComm.dateToStrLong(curDate));
                setText(R.id.tv_order_train_out,"出站时间: "+UtilsComm.dateToStrLong(curDate1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            get(R.id.lin_order_info_bj_done).setVisibility(View.VISIBLE);
        }
        // Registered on every path that reaches the end; the null-record path registers it itself
        // before returning.
        setOnClickListener(null,R.id.liner_back);
    }

    /**
     * Subscribed to all String events on the main thread; the switch has no cases, so every event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String msg) {
        switch (msg) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                this.finish();
                break;
        }
    }
}
