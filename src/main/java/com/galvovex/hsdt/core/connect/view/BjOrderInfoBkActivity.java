/*
 * Shows the details of one matched transit-trip record on the supplementary-deduction screen,
 * reading the record from the Intent and filling its own layout in one pass inside initView. It
 * uses the same extras, amount formatting and payment-status labels as the matched-order screen
 * above. It shows no pay channel, ticket-type row or deduction-type rows. Travel status changes
 * only the route text, and entry and exit times are written after the payment block with no status
 * override. The contract callbacks and the event subscriber do nothing, so the back button is the
 * only interaction.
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
public class BjOrderInfoBkActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {
    /**
     * Intent extra key for the order type; only the value "done" fills the detail section.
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
     * Receives posted String events on the main thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(final String Str) {

    }

    /**
     * The loading view is shown first and is hidden only when a "done" record is present, so any
     * other case leaves it showing.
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
            textView.setText("补扣详情");
            // Returning here leaves only the title changed and skips the back-button registration
            // below.
            if (orderListBean == null) {
                return;
            }
            loadView.setVisibility(View.GONE);
            errView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            get(R.id.lin_order_info_bj_done).setVisibility(View.VISIBLE);
            //乘车码
            this.setText(R.id.tv_order_train_sum_type,"实付:");
            // A null price leaves both amount fields untouched; "0" or the literal text "null"
            // shows "¥ 0".
            if (orderListBean.getActualPrice() != null) {
                if (orderListBean.getActualPrice().equals("0")||orderListBean.getActualPrice().equals("null")) {
                    this.setText(R.id.tv_order_train_sum, "¥ 0");
                    this.setText(R.id.tv_order_train_price_sjzf, "¥ 0");
                } else {
                    // Amounts are hundredths: "305" becomes 3.05 after dividing by 100 and
                    // rounding half-up to two places, shown as "¥ 3.05"; "300" shows "¥ 3.0"
                    // because doubleValue drops the trailing zero.
                    BigDecimal b = new BigDecimal(Double.parseDouble(Double.parseDouble(orderListBean.getActualPrice()) / 100 + ""));
                    this.setText(R.id.tv_order_train_sum, "¥ " + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    this.setText(R.id.tv_order_train_price_sjzf, "¥ " + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            // The excess-fare row is shown for any non-null value, including zero, and hidden only
            // when the field is null.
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

            // This row is only ever hidden here, when the amount is null.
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

            // Default route text; the status branches below replace it, so it must be set first.
            this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - " + orderListBean.getEndStation());
            // "21" and "31" mark the end station, "22" and "32" mark the start station, "91"
            // replaces the end station with "--(补)" and "92" replaces the start station; null,
            // "00", "11", "12", the empty branch's codes and unlisted codes keep the default.
            if (orderListBean.getTravelStatus() != null && !orderListBean.getTravelStatus().equals("00") && !orderListBean.getTravelStatus().equals("11") && !orderListBean.getTravelStatus().equals("12")) {
                if (orderListBean.getTravelStatus().equals("21")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - " + orderListBean.getEndStation() + "(补)");
                } else if (orderListBean.getTravelStatus().equals("22")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + "(补) - " + orderListBean.getEndStation());
                } else if (orderListBean.getTravelStatus().equals("31")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - " + orderListBean.getEndStation() + "(补)");
                } else if (orderListBean.getTravelStatus().equals("32")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + "(补) - " + orderListBean.getEndStation());
                } else if (orderListBean.getTravelStatus().equals("03") || orderListBean.getTravelStatus().equals("41")
                        || orderListBean.getTravelStatus().equals("42") || orderListBean.getTravelStatus().equals("51") || orderListBean.getTravelStatus().equals("52")) {
                } else if (orderListBean.getTravelStatus().equals("91")) {
                    this.setText(R.id.tv_order_train_set, orderListBean.getStartStation() + " - --(补)");
                } else if (orderListBean.getTravelStatus().equals("92")) {
                    this.setText(R.id.tv_order_train_set, "--(补) - " + orderListBean.getEndStation());
                }
            }


            // Same payment-code labels as the matched-order screen; a null or unknown code leaves
            // the label as the layout has it.
            if (orderListBean.getPaymentStatus() != null) {
                if (orderListBean.getPaymentStatus().equals("0")) {
                    this.setText(R.id.tv_order_train_pay_type, "未请款");
                } else if (orderListBean.getPaymentStatus().equals("1")) {
                    this.setText(R.id.tv_order_train_pay_type, "请款中");
                } else if (orderListBean.getPaymentStatus().equals("2")) {
                    this.setText(R.id.tv_order_train_pay_type, "已完成");
                } else if (orderListBean.getPaymentStatus().equals("3")) {
                    // A failed payment also relabels both amount captions, overriding the caption
                    // set at the top.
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

            // Times are written after both status blocks and nothing overrides them; unlike the
            // matched-order screen, no travel status blanks either one.
            this.setText(R.id.tv_order_train_in, "进站时间: " + UtilsComm.timeStamp2Date(orderListBean.getEntryMillis(), null));
            this.setText(R.id.tv_order_train_out, "出站时间: " + UtilsComm.timeStamp2Date(orderListBean.getExitMillis(), null));
            get(R.id.lin_order_info_bj_done_bq_content).setVisibility(View.VISIBLE);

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
