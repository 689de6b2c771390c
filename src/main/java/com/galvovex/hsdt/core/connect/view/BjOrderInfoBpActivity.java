/*
 * Shows the detail screen of a completed 补扣 trip record, drawing everything from the launching
 * Intent rather than from the presenter. initView reads the order type and a serialized
 * RPGetMatchedRecordResBean, and only the "done" type fills the screen. For that type it converts
 * fen amounts to yuan, marks the station line according to the travel-status code and maps the
 * payment-status code to a label. The OrderInfoContract.View callbacks and the String event
 * handler have empty bodies, so after initView the only remaining behaviour is the back button
 * closing the activity.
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
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_order_info_bj_bk)
public class BjOrderInfoBpActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View{
    /**
     * Intent extra key for the order type; the caller must put a String under it and the record
     * under "bean".
     */
    public static final String OdrerTyPE = "OdrerTyPE";
    /**
     * Record passed by the caller; it stays null when the "bean" extra is absent, which initView
     * checks before reading it.
     */
    RPGetMatchedRecordResBean orderListBean;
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

    /**
     * Opts in to the base class's event-bus hook; onReceiverEvent is the only subscriber method
     * here.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The presenter callbacks have empty bodies: this screen draws only from the Intent, so any
     * result the presenter delivers is ignored.
     */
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
        // getStringExtra returns null when the extra is missing, and the equals call below then
        // throws, so callers must always pass OdrerTyPE.
        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderListBean = (RPGetMatchedRecordResBean)getIntent().getSerializableExtra("bean");
        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        emptyView = get(R.id.view_empty);
        // The loading view is shown first and is hidden only in the "done" branch once a record is
        // present; any other order type leaves it visible.
        loadView.setVisibility(View.VISIBLE);
        if (ordertype.equals("done")){
            ((TextView)get(R.id.tv_common_title)).setText("补扣详情");
            // A null record returns here with the loading view still showing, before the
            // back-button listener at the end of the method is registered.
            if (orderListBean==null){
                return;
            }
            loadView.setVisibility(View.GONE);
            errView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            get(R.id.lin_order_info_bj_done).setVisibility(View.VISIBLE);
            // This caption is written before the payment-status block, which overwrites it when
            // the status is "3", so these two steps must stay in this order.
            setText(R.id.tv_order_train_sum_type,"实付:");
            // 金额以分为单位，换算成元并保留两位小数
            if (orderListBean.getActualPrice() != null){
                // The literal strings "0" and "null" are both shown as ¥ 0 without parsing; any
                // other value must parse as a number, or parseDouble throws NumberFormatException.
                if (orderListBean.getActualPrice().equals("0")||orderListBean.getActualPrice().equals("null")){
                    setText(R.id.tv_order_train_sum,"¥ "+"0");
                    setText(R.id.tv_order_train_price_sjzf,"¥ "+"0");
                }else {
                    // Example: an actual price of "1250" gives 1250/100 = 12.5, which rounds half
                    // up to two places as 12.5, and doubleValue prints "¥ 12.5", so trailing zeros
                    // are not padded; "1234" prints "¥ 12.34". The same value fills both the total
                    // and the actually-paid row.
                    setText(R.id.tv_order_train_sum,"¥ "+new BigDecimal(Double.parseDouble("" + Double.parseDouble(orderListBean.getActualPrice())/100 )).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    setText(R.id.tv_order_train_price_sjzf,"¥ "+new BigDecimal(Double.parseDouble("" + Double.parseDouble(orderListBean.getActualPrice())/100 )).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            // The excess-fare row is shown only when the field is non-null, and hidden otherwise.
            if (orderListBean.getExcessFare()!=null){
                get(R.id.lin_order_train_cspj).setVisibility(View.VISIBLE);
                if (orderListBean.getExcessFare().equals("0")||orderListBean.getExcessFare().equals("null")){
                    setText(R.id.tv_order_train_cspj,"¥ "+"0");
                }else {
                    setText(R.id.tv_order_train_cspj,"¥ "+new BigDecimal(Double.parseDouble("" + Double.parseDouble(orderListBean.getExcessFare())/100 )).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
                }
            }else {
                get(R.id.lin_order_train_cspj).setVisibility(View.GONE);
            }

            // Unlike the excess-fare row, a non-null amount does not make this row visible; it
            // keeps the layout's visibility, and only a null amount hides it.
            if (orderListBean.getTransAmount() != null){
                if (orderListBean.getTransAmount().equals("0")||orderListBean.getTransAmount().equals("null")){
                    setText(R.id.tv_order_train_jyzje,"¥ "+"0");
                }else {
                    setText(R.id.tv_order_train_jyzje,"¥ "+new BigDecimal(Double.parseDouble("" + Double.parseDouble(orderListBean.getTransAmount())/100 )).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }else {
                get(R.id.lin_order_train_jyzje).setVisibility(View.GONE);
            }

            // The plain "start - end" text is written first, so any travel status not matched
            // below keeps it. That includes null, "00", "11", "12", "03", "41", "42", "51" and
            // "52".
            setText(R.id.tv_order_train_set,orderListBean.getStartStation()+" - "+orderListBean.getEndStation());
            if (orderListBean.getTravelStatus()!=null&&!(orderListBean.getTravelStatus().equals("00")||orderListBean.getTravelStatus().equals("11")||orderListBean.getTravelStatus().equals("12"))){
                // Codes "21" and "31" append (补) after the end station, and "22" and "32" put it
                // after the start station. Code "91" shows "--" in place of the end station, and
                // "92" shows it in place of the start station.
                if (orderListBean.getTravelStatus().equals("21")){
                    setText(R.id.tv_order_train_set,orderListBean.getStartStation()+" - "+orderListBean.getEndStation()+"(补)");
                }else if (orderListBean.getTravelStatus().equals("22")){
                    setText(R.id.tv_order_train_set,orderListBean.getStartStation()+"(补) - "+orderListBean.getEndStation());
                }else if (orderListBean.getTravelStatus().equals("31")){
                    setText(R.id.tv_order_train_set,orderListBean.getStartStation()+" - "+orderListBean.getEndStation()+"(补)");
                }else if (orderListBean.getTravelStatus().equals("32")){
                    setText(R.id.tv_order_train_set,orderListBean.getStartStation()+"(补) - "+orderListBean.getEndStation());
                }else if (orderListBean.getTravelStatus().equals("03")||orderListBean.getTravelStatus().equals("41")||orderListBean.getTravelStatus().equals("42")||orderListBean.getTravelStatus().equals("51")||orderListBean.getTravelStatus().equals("52")){

                }else if (orderListBean.getTravelStatus().equals("91")){
                    setText(R.id.tv_order_train_set,orderListBean.getStartStation()+ " - "+"--"+"(补)");
                }else if (orderListBean.getTravelStatus().equals("92")){
                    setText(R.id.tv_order_train_set,"--"+"(补) - "+ orderListBean.getEndStation());
                }
            }
            // Each known payment-status code sets one label; a null or unlisted code leaves the
            // layout's text in place. Only "3" also changes the two amount captions to 待支付:,
            // overriding the 实付: set earlier.
            if (orderListBean.getPaymentStatus()!=null){
                if (orderListBean.getPaymentStatus().equals("0")){
                    setText(R.id.tv_order_train_pay_type,"未请款");
                }else if (orderListBean.getPaymentStatus().equals("1")){
                    setText(R.id.tv_order_train_pay_type,"请款中");
                }else if (orderListBean.getPaymentStatus().equals("2")){
                    setText(R.id.tv_order_train_pay_type,"已完成");
                }else if (orderListBean.getPaymentStatus().equals("3")){
                    setText(R.id.tv_order_train_pay_type,"支付失败");
                    setText(R.id.tv_order_train_sum_type,"待支付:");
                    setText(R.id.tv_order_train_name_sjzf,"待支付:");
                }else if (orderListBean.getPaymentStatus().equals("4")){
                    setText(R.id.tv_order_train_pay_type,"异常");
                }else if (orderListBean.getPaymentStatus().equals("5")){
                    setText(R.id.tv_order_train_pay_type,"结果未返回");
                }else if (orderListBean.getPaymentStatus().equals("6")){
                    setText(R.id.tv_order_train_pay_type,"还款成功");
                }else if (orderListBean.getPaymentStatus().equals("-1")){
                    setText(R.id.tv_order_train_pay_type,"扣款中");
                }
            }

            setText(R.id.tv_order_train_in,"进站时间: "+UtilsComm.timeStamp2Date(orderListBean.getEntryMillis(),null));
            setText(R.id.tv_order_train_out,"出站时间: "+UtilsComm.timeStamp2Date(orderListBean.getExitMillis(),null));
            get(R.id.lin_order_info_bj_done_bq_content).setVisibility(View.VISIBLE);
        }
        // Reached for every order type except a "done" order with no record; the registered back
        // button then finishes the activity in onClick.
        setOnClickListener(null,R.id.liner_back);
    }

    /**
     * Receives every String posted on the event bus on the main thread, but the switch has no
     * cases, so each event is ignored.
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
