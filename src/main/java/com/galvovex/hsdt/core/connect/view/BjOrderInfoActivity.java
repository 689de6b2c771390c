/*
 * Shows the details of one matched transit-trip record that arrives in the launching Intent,
 * filling a fixed layout in a single pass inside initView with no presenter call. The caller
 * passes an order-type extra under OdrerTyPE and a serializable record under "bean". Only the
 * "done" type fills anything, and only when the record is present. Amounts arrive as strings in
 * hundredths and are formatted as currency text. Route, times, pay channel, travel-status
 * overrides and payment status are then written in an order where later steps overwrite earlier
 * defaults, and the back button is the only interaction.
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

@ContentView(R.layout.activity_order_info_bj)
public class BjOrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {
    /**
     * Intent extra key for the order type; initView fills the detail section only when this extra
     * equals "done".
     */
    public static final String OdrerTyPE = "OdrerTyPE";
    private String ordertype = "";
    private String orderid = "";
    private String orderpayType="";
    private View errView;
    private View loadView;
    private View emptyView;
    /**
     * Record deserialized from the "bean" Intent extra in initView; null when the caller sent
     * none.
     */
    RPGetMatchedRecordResBean orderListBean;

    /**
     * Returning true opts this activity into the base class's EventBus handling.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Receives posted String events on the main thread and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(final String Str) {

    }

    /**
     * Reads both extras before any view lookup because every later branch depends on them. The
     * loading view is shown first and is hidden only once a "done" record is present, so a missing
     * bean or another order type leaves it showing.
     */
    @Override
    public void initView() {
        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderListBean = (RPGetMatchedRecordResBean) getIntent().getSerializableExtra("bean");
        TextView textView;
        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        emptyView = get(R.id.view_empty);
        loadView.setVisibility(View.VISIBLE);
        // The caller must always set the OdrerTyPE extra, since equals is called on its value.
        if (ordertype.equals("done")) {
            textView = get(R.id.tv_common_title);
            textView.setText("已匹配订单详情");
            // Returning here leaves only the title changed and also skips the back-button
            // registration at the end of the method.
            if (orderListBean == null) {
                return;
            }
            loadView.setVisibility(View.GONE);
            errView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            get(R.id.lin_order_info_bj_done).setVisibility(View.VISIBLE);
            //乘车码
            this.setText(R.id.tv_order_train_sum_type,"实付:");
            // A null price leaves both amount fields as the layout has them.
            if (orderListBean.getActualPrice() != null) {
                // The literal text "null" is treated the same as "0".
                if (orderListBean.getActualPrice().equals("0")||orderListBean.getActualPrice().equals("null")) {
                    this.setText(R.id.tv_order_train_sum, "¥ 0");
                    this.setText(R.id.tv_order_train_price_sjzf, "¥ 0");
                } else {
                    // The string is read as hundredths: "1250" parses to 1250.0, dividing by 100
                    // gives 12.5, rounding half-up to two places gives 12.50, and doubleValue
                    // turns that back into 12.5, so the field reads "¥ 12.5" without a trailing
                    // zero. Text that is not a number makes parseDouble throw
                    // NumberFormatException.
                    BigDecimal b = new BigDecimal(Double.parseDouble(Double.parseDouble(orderListBean.getActualPrice()) / 100 + ""));
                    this.setText(R.id.tv_order_train_sum, "¥ " + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    this.setText(R.id.tv_order_train_price_sjzf, "¥ " + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            // The excess-fare row is shown for any non-null value, including zero; travel status
            // "82" further down hides it again.
            if(orderListBean.getExcessFare() != null){
                get(R.id.lin_order_train_cspj).setVisibility(View.VISIBLE);
                if (orderListBean.getExcessFare().equals("0")||orderListBean.getExcessFare().equals("null")) {
                    this.setText(R.id.tv_order_train_cspj, "¥ 0");
                } else {
                    BigDecimal b = new BigDecimal(Double.parseDouble(Double.parseDouble(orderListBean.getExcessFare()) / 100 + ""));
                    this.setText(R.id.tv_order_train_cspj, "¥ " + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
                }
            } else{
                get(R.id.lin_order_train_cspj).setVisibility(View.GONE);
            }

            // This row is never made visible here; it is only hidden when the amount is null.
            if (orderListBean.getTransAmount() != null) {
                if (orderListBean.getTransAmount().equals("0")||orderListBean.getTransAmount().equals("null")) {
                    this.setText(R.id.tv_order_train_jyzje, "¥ 0");
                } else {
                    BigDecimal b = new BigDecimal(Double.parseDouble(Double.parseDouble(orderListBean.getTransAmount()) / 100 + ""));
                    this.setText(R.id.tv_order_train_jyzje, "¥ " + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() );
                }
            } else {
                get(R.id.lin_order_train_jyzje).setVisibility(View.GONE);
            }
            // Only channel code "02" gets a label; any other code, or null, hides the whole
            // channel row.
            if (orderListBean.getPayChannelType() != null) {
                if (orderListBean.getPayChannelType().equals("02")) {
                    this.setText(R.id.tv_order_train_price_type, "支付宝");
                } else {
                    get(R.id.linear_order_item).setVisibility(View.GONE);
                }
            } else {
                get(R.id.linear_order_item).setVisibility(View.GONE);
            }
            // Default route and entry/exit texts; the travel-status branches below overwrite parts
            // of them, so these three lines must run first.
            this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - " + orderListBean.getEndStation());
            this.setText(R.id.tv_order_train_in, "进站时间: " + UtilsComm.timeStamp2Date(orderListBean.getEntryMillis(), null));
            this.setText(R.id.tv_order_train_out, "出站时间: " + UtilsComm.timeStamp2Date(orderListBean.getExitMillis(), null));
            // A null status and codes "00", "11" and "12" keep the defaults; so do "03", "41",
            // "42", "51", "52", whose branch below has no body, and any code not listed.
            if (orderListBean.getTravelStatus() != null && !orderListBean.getTravelStatus().equals("00") && !orderListBean.getTravelStatus().equals("11") && !orderListBean.getTravelStatus().equals("12")) {
                // Codes "21" and "31" take identical steps: the end station gets the "(补)" marker,
                // the exit time becomes "--", and both extra rows are shown, the station row
                // naming the end station.
                if (orderListBean.getTravelStatus().equals("21")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - " + orderListBean.getEndStation() + "(补)");
                    this.setText(R.id.tv_order_train_out, "出站时间:--");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "补票");
                    get(R.id.lin_order_train_jfzd_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jfzd_type, orderListBean.getEndStation());

                } else if (orderListBean.getTravelStatus().equals("22")) {
                    // Codes "22" and "32" mirror the branch above on the entry side: the start
                    // station is marked, the entry time is blanked, and the station row names the
                    // start station.
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + "(补) - " + orderListBean.getEndStation());
                    this.setText(R.id.tv_order_train_in, "进站时间: --");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "补票");
                    get(R.id.lin_order_train_jfzd_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jfzd_type, orderListBean.getStartStation());
                } else if (orderListBean.getTravelStatus().equals("31")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - " + orderListBean.getEndStation() + "(补)");
                    this.setText(R.id.tv_order_train_out, "出站时间:--");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "补票");
                    get(R.id.lin_order_train_jfzd_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jfzd_type, orderListBean.getEndStation());
                } else if (orderListBean.getTravelStatus().equals("32")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + "(补) - " + orderListBean.getEndStation());
                    this.setText(R.id.tv_order_train_in, "进站时间: --");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "补票");
                    get(R.id.lin_order_train_jfzd_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jfzd_type, orderListBean.getStartStation());

                } else if (orderListBean.getTravelStatus().equals("03") || orderListBean.getTravelStatus().equals("41")
                        || orderListBean.getTravelStatus().equals("42") || orderListBean.getTravelStatus().equals("51") || orderListBean.getTravelStatus().equals("52")) {
                } else if (orderListBean.getTravelStatus().equals("91")) {
                    // Code "91" replaces the end station itself with "--(补)" and blanks the exit
                    // time; like "92" it shows the type row with its own label but leaves the
                    // station row untouched.
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - --(补)");
                    this.setText(R.id.tv_order_train_out, "出站时间:--");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "补票(最高票价)");
                } else if (orderListBean.getTravelStatus().equals("92")) {
                    this.setText(R.id.tv_order_train_set, "--(补) - " + orderListBean.getEndStation());
                    this.setText(R.id.tv_order_train_in, "进站时间: --");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "补票(最高票价)");
                } else if (orderListBean.getTravelStatus().equals("82")) {
                    // Code "82" writes to the separate business-car text, keeps the default route
                    // and times, and hides the excess-fare row shown earlier, which is why this
                    // block must follow the excess-fare block.
                    this.setText(R.id.tv_order_train_set_sw, "商务车厢补票");
                    get(R.id.lin_order_train_jffs_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jffs_type, "商务车厢补扣");
                    get(R.id.lin_order_train_jfzd_type).setVisibility(View.VISIBLE);
                    this.setText(R.id.tv_order_train_jfzd_type, orderListBean.getStartStation());
                    get(R.id.lin_order_train_cspj).setVisibility(View.GONE);
                }
            }


            // Maps payment codes "-1" and "0" through "6" to status labels; a null or unknown code
            // leaves the label as the layout has it.
            if (orderListBean.getPaymentStatus() != null) {
                if (orderListBean.getPaymentStatus().equals("0")) {
                    this.setText(R.id.tv_order_train_pay_type, "未请款");
                } else if (orderListBean.getPaymentStatus().equals("1")) {
                    this.setText(R.id.tv_order_train_pay_type, "请款中");
                } else if (orderListBean.getPaymentStatus().equals("2")) {
                    this.setText(R.id.tv_order_train_pay_type, "已完成");
                } else if (orderListBean.getPaymentStatus().equals("3")) {
                    // A failed payment also relabels both amount captions, overriding the default
                    // caption set near the top.
                    this.setText(R.id.tv_order_train_pay_type, "支付失败");
                    this.setText(R.id.tv_order_train_sum_type,"待支付:");
                    this.setText(R.id.tv_order_train_name_sjzf,"待支付:");
                } else if (orderListBean.getPaymentStatus().equals("4")) {
                    this.setText(R.id.tv_order_train_pay_type, "异常");
                } else if (orderListBean.getPaymentStatus().equals("5")) {
                    this.setText(R.id.tv_order_train_pay_type, "结果未返回");
                } else if (orderListBean.getPaymentStatus().equals("6")) {
                    this.setText(R.id.tv_order_train_pay_type, "还款成功");
                } else if (orderListBean.getPaymentStatus().equals("-1")) {
                    this.setText(R.id.tv_order_train_pay_type, "扣款中");
                }
            }

            // Status "3" shows the failure panel and any other non-null status shows the normal
            // content panel; a null status shows neither.
            if(orderListBean.getPaymentStatus()!=null){
                if (orderListBean.getPaymentStatus().equals("3")) {
                    get(R.id.lin_order_info_bj_payfail_content).setVisibility(View.VISIBLE);
                } else {
                    get(R.id.lin_order_info_bj_done_content).setVisibility(View.VISIBLE);
                }
            }
            // Putting the literal first means a null ticket type simply skips this row.
            if ("26".equals(orderListBean.getTicketType())) {
                get(R.id.lin_order_train_set_sw).setVisibility(View.VISIBLE);
            }
        }
        // Reached for every order type unless the early return for a missing record fired.
        setOnClickListener(null, R.id.liner_back);
    }

    /**
     * Returns the context field held by BaseActivity to satisfy the view contract.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Only the back row is handled, and it closes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;

        }
    }

    /**
     * The contract callbacks from here down have empty bodies; this screen renders only from the
     * Intent extras.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void onLoadFailure(String msg) {

    }

    @Override
    public void onLoadQrcodeSuccess(QuaryOrderInfoQrcodeBean bean) {

    }

    @Override
    public void onLoadGJSuccess(QuaryOrderInfoGJBean bean) {

    }

    @Override
    public void onLoadGPSuccess(QuaryOrderInfoGPBean bean) {

    }
}
