/*
 * Shows the detail of one Tianjin metro trip and lets the user pay for it while it awaits payment.
 * initView reads the trip id from the TRIP_ID extra, shows the loading view and asks the presenter
 * to load it. Results come back through onLoad, onLoadSuccess with a TripDetailEntity, or
 * onLoadFailure, which switch between the loading, error and empty views. onLoadSuccess fills the
 * trip fields and shows the pay button only for state 5. That button calls TJMetroSdk tripPay with
 * the same trip id, then posts an event and closes the screen after a delay.
 */
package com.galvovex.hsdt.core.connect.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnTripPayResultCallBack;
import com.bwton.draneria.entity.TripDetailEntity;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.TIANJINOrderInfoContract;
import com.galvovex.hsdt.core.me.presenter.TIANJINOrderInfoPresenter;
import com.galvovex.hsdt.uitl.AmountUtil;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_order_info_tianjin)
public class TIANJINOrderInfoActivity extends BaseActivity<TIANJINOrderInfoPresenter> implements TIANJINOrderInfoContract.View{

    /**
     * Public extra key, so callers put the trip id under the same name that initView reads.
     */
    public final static String TRIP_ID = "TRIP_ID";
    /**
     * Set from the extra in initView and used both to load the detail and to pay for the trip.
     */
    private String TRIPID="";
    private String orderid="";
    private String orderpayType="";
    private View errView, loadView,emptyView;
    @Override
    public void initView() {
        TRIPID=getIntent().getStringExtra(TRIP_ID);
        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        emptyView=get(R.id.view_empty);
        loadView.setVisibility(View.VISIBLE);
        setOnClickListener(null, R.id.liner_back, R.id.btn_order_item_ok);
        // The concatenation turns the id into a String before it goes to the presenter.
        mPresenter.loadData(""+TRIPID);
        setText(R.id.tv_common_title,"行程详情");
    }

    @Override
    public void onLoad() {
        // Exactly one overlay, the loading view, is left visible while a load runs.
        loadView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccess(TripDetailEntity t) {
        // On success all three overlays are hidden so the filled detail shows through.
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Any exception while filling, such as Long.valueOf on an amount that is not a whole
        // number, is logged and stops the fill, so every field after that point keeps its layout
        // default.
        try {
            setText(R.id.tv_order_train_tianjin_station_payway,"支付宝");
            setText(R.id.tv_order_train_tianjin_station_1name,""+t.getStation_1Name());
            setText(R.id.tv_order_train_tianjin_station_2name,""+t.getStation_2Name());
            setText(R.id.tv_order_train_tianjin_station_time,""+t.getDate());
            setText(R.id.tv_order_train_tianjin_station_1time,""+t.getStation_1Time());
            // State 5 is the only case that shows the pay button; it puts amountDue in the due
            // field and amountPay in the bottom total.
            if(t.getState()==5) {//旅程待支付
                get(R.id.order_info_middle_icon).setVisibility(View.VISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.INVISIBLE);
                get(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                setText(R.id.tv_order_train_tianjin_station_amountdue,""+AmountUtil.changeF2Y(Long.valueOf(t.getAmountDue())));
                setText(R.id.tv_order_train_tianjin_station_amountpay_bottom,"￥ "+AmountUtil.changeF2Y(Long.valueOf(t.getAmountPay())));
            }
            else if(t.getState() == 2 ){
                get(R.id.order_info_middle_icon).setVisibility(View.VISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.INVISIBLE);
                get(R.id.btn_order_item_ok).setVisibility(View.INVISIBLE);
                // State 2 writes the same two amounts the other way round from state 5, amountPay
                // in the due field and amountDue in the bottom total.
                setText(R.id.tv_order_train_tianjin_station_amountdue,""+AmountUtil.changeF2Y(Long.valueOf(t.getAmountPay())));
                setText(R.id.tv_order_train_tianjin_station_amountpay_bottom,"￥ "+AmountUtil.changeF2Y(Long.valueOf(t.getAmountDue())));
            }
            else if(t.getState() == 3){
                get(R.id.order_info_middle_icon).setVisibility(View.VISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.INVISIBLE);
                get(R.id.btn_order_item_ok).setVisibility(View.INVISIBLE);
                // State 3 only relabels the due-amount caption, and no amounts are written for
                // states 3, 4, 8 or any other value.
                setText(R.id.tv_order_train_tianjin_station_amountdue_name,"更新费用");
            }else if(t.getState()==4){
                get(R.id.order_info_middle_icon).setVisibility(View.VISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.INVISIBLE);
                get(R.id.btn_order_item_ok).setVisibility(View.INVISIBLE);
            }else if(t.getState()==8){
                get(R.id.order_info_middle_icon).setVisibility(View.VISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.INVISIBLE);
                get(R.id.btn_order_item_ok).setVisibility(View.INVISIBLE);
            }else{
                get(R.id.order_info_middle_icon).setVisibility(View.VISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.INVISIBLE);
                get(R.id.btn_order_item_ok).setVisibility(View.INVISIBLE);
            }
            // Runs after the state branch: travel types 3 to 6 hide the middle icon and show a
            // coloured tag instead, while any other type keeps what the state branch set.
            if(t.getTravelType()==3){//进站更新
                get(R.id.order_info_middle_icon).setVisibility(View.INVISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.VISIBLE);
                setText(R.id.order_info_middle_traveltype,"进站更新");
                setTextColor(R.id.order_info_middle_traveltype,Color.parseColor("#FF8800"));
                get(R.id.order_info_middle_traveltype).setBackgroundResource(R.drawable.commit_rectangle_orange);
            }else if(t.getTravelType()==4){//出站更新
                get(R.id.order_info_middle_icon).setVisibility(View.INVISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.VISIBLE);
                setText(R.id.order_info_middle_traveltype,"出站更新");
                setTextColor(R.id.order_info_middle_traveltype,Color.parseColor("#59B359"));
                get(R.id.order_info_middle_traveltype).setBackgroundResource(R.drawable.commit_rectangle_green);
            } else if(t.getTravelType()==5){//超时更新
                get(R.id.order_info_middle_icon).setVisibility(View.INVISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.VISIBLE);

                setText(R.id.order_info_middle_traveltype,"超时更新");
                setTextColor(R.id.order_info_middle_traveltype,Color.parseColor("#fd0404"));
                get(R.id.order_info_middle_traveltype).setBackgroundResource(R.drawable.commit_rectangle_red);
            } else if(t.getTravelType()==6){//单出站
                // A single-exit trip has no entry, so the entry station name and time are blanked.
                setText(R.id.tv_order_train_tianjin_station_1name,"");
                setText(R.id.tv_order_train_tianjin_station_1time,"");
                setText(R.id.tv_order_train_tianjin_station_2name,""+t.getStation_2Name());
                get(R.id.order_info_middle_icon).setVisibility(View.INVISIBLE);
                get(R.id.order_info_middle_traveltype).setVisibility(View.VISIBLE);
                setText(R.id.order_info_middle_traveltype,"单出站");
                setTextColor(R.id.order_info_middle_traveltype,Color.parseColor("#FF8800"));
                get(R.id.order_info_middle_traveltype).setBackgroundResource(R.drawable.commit_rectangle_orange);

            }

            // A null or empty pay time hides both the row and its divider; otherwise the row is
            // filled.
            if(t.getPayTime()==null || t.getPayTime().equals("")){
                get(R.id.lin_order_train_tianjin_station_paytime).setVisibility(View.GONE);
                get(R.id.view_order_train_tianjin_station_paytime).setVisibility(View.GONE);
            }else{
                setText(R.id.tv_order_train_tianjin_station_paytime,""+t.getPayTime());
            }
            // The order id row follows the same rule as the pay time row.
            if(t.getOrderId()==null || t.getOrderId().equals("")){
                get(R.id.lin_order_train_tianjin_station_orderid).setVisibility(View.GONE);
                get(R.id.view_order_train_tianjin_station_orderid).setVisibility(View.GONE);
            }else{
                setText(R.id.tv_order_train_tianjin_station_orderid,""+t.getOrderId());
            }
            // Checked last, so an empty exit station clears both exit fields and hides the middle
            // icon even if the state or travel type showed it; for example, state 5 with no exit
            // station ends with the pay button shown but no icon.
            if(t.getStation_2Name()==null || t.getStation_2Name().equals("")){
                setText(R.id.tv_order_train_tianjin_station_2name,"");
                get(R.id.order_info_middle_icon).setVisibility(View.INVISIBLE);
                setText(R.id.tv_order_train_tianjin_station_2time,"");
            }else{
                setText(R.id.tv_order_train_tianjin_station_2name,""+t.getStation_2Name());
                setText(R.id.tv_order_train_tianjin_station_2time,""+t.getStation_2Time());
            }
        }catch (Exception e){
            LoggerUtils.d(e.toString());
        }

    }

    @Override
    public void onLoadFailure(String msg) {
        // Only the error view is left visible after a failed load.
        errView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return mContext;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        switch (event) {
            case "pay_success":
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_order_item_ok:
                // The loading dialog stays up until tripPay reports success or error.
                UtilsComm.showProgressDialog("加载中...",this);
                LoggerUtils.d("TRIPID:" + TRIPID+"");
                // The same trip id that loaded the detail is the one paid.
                TJMetroSdk.getInstance().tripPay(""+TRIPID, new OnTripPayResultCallBack() {
                    @Override
                    public void success() {
                        UtilsComm.dismissProgressDialog();
                        // Replaces the loading dialog with one shown while the result is checked.
                        UtilsComm.showProgressDialog("验证支付结果",mActivity);
                        // Posts a plain String on the default EventBus, which reaches every
                        // registered String subscriber, including the "Update_PayRetry" case in
                        // ShanghaiOrderListtTrainFragment.
                        EventBus.getDefault().post("Update_PayRetry");
                        Handler mHandler = new Handler();
                        // After 7000 ms the dialog closes and the activity finishes; the detail is
                        // not reloaded here.
                        mHandler.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                UtilsComm.dismissProgressDialog();
                                finish();
                            }
                        },7000);
                    }

                    @Override
                    public void error(String errorCode, String errorStrMsg) {
                        UtilsComm.dismissProgressDialog();
                        // The toast shows the SDK's code and message joined by a colon.
                        ToastUtil.show(errorCode+":"+errorStrMsg);
                    }
                });
                break;
        }
    }
}
