/*
 * Shows the details of one order, picked from three kinds of order by the string extras the
 * activity is started with. initView reads the order type, order id and pay type from the intent.
 * It sets the title and asks the presenter for one of three detail loads. Results come back
 * through the OrderInfoContract.View callbacks implemented here. Each success callback hides the
 * loading, error and empty overlays, fills its own section of the shared layout from a bean, and
 * then makes that section visible. The pay-type extra sets the status label, icon and amount row,
 * and its codes mean different things in each section. The retry button sends the same load again.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoQrcodeBean;
import com.galvovex.hsdt.core.me.contract.OrderInfoContract;
import com.galvovex.hsdt.core.me.presenter.OrderInfoPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One layout holds all three detail sections. Each success callback reveals only its own container
 * (lin_train_order_ticket, lin_train_order_qrcode or lin_train_order_ticket_gj), so the other two
 * keep whatever visibility the layout gives them.
 */
@ContentView(R.layout.activity_order_info_new)
public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {

    /**
     * Keys for the three string extras read in initView. A caller must put the order id under
     * "order_id" and the other two under their own names, exactly as spelled here.
     */
    public static final String OdrerTyPE = "OdrerTyPE";
    public static final String OdrerID = "order_id";
    public static final String OdrerPAYTyPE = "OdrerPAYTyPE";

    /**
     * Holds the order type, which chooses both the loader and the section. "1" and "2" pick the
     * first two paths, and every other value falls through to the bus path. The initial empty
     * values are replaced in initView by whatever getStringExtra returns.
     */
    private String ordertype = "";
    private String orderid = "";
    /**
     * Read by all three success callbacks. When it is null, each callback hides its status text
     * instead of setting a label or an amount.
     */
    private String orderpayType = "";

    /**
     * Overlay views that are looked up once in initView. The callbacks switch them between
     * loading, error and no overlay. In this class emptyView is only ever set to GONE.
     */
    private View errView;
    private View loadView;
    private View emptyView;

    @Override
    public void initView() {

        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderid = getIntent().getStringExtra(OdrerID);
        orderpayType = getIntent().getStringExtra(OdrerPAYTyPE);

        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        emptyView = get(R.id.view_empty);

        // Example: type "2" sets the second title and calls loadQrcodeData. Type "7", like any
        // value that is neither "1" nor "2", sets the third title and calls loadGJData.
        if (ordertype.equals("1")) {
            ((TextView) get(R.id.tv_common_title)).setText("订单详情");
            if (orderid == null || orderid.length() == 0) {

            } else {
                // The order type is passed on with the id, so the presenter gets the same code
                // that chose this branch.
                mPresenter.loadGPData(orderid, ordertype);
            }
        } else if (ordertype.equals("2")) {
            ((TextView) get(R.id.tv_common_title)).setText("行程详情");
            if (orderid == null || orderid.length() == 0) {

            } else {
                mPresenter.loadQrcodeData(orderid, ordertype);
            }
        } else {
            ((TextView) get(R.id.tv_common_title)).setText("公交乘车行程详情");
            if (orderid == null || orderid.length() == 0) {

            } else {
                mPresenter.loadGJData(orderid, ordertype);
            }
        }
        // Hooks the back row and the retry button to onClick below. That method switches on
        // exactly these two ids.
        setOnClickListener(null, R.id.liner_back,R.id.btn_net_error);
    }

    @Override
    public void onLoad() {
        loadView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

    }

    @Override
    public void onLoadFailure(String err) {
        ToastUtil.show(""+err);
        errView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

    }
    @Override
    public void onLoadGPSuccess(QuaryOrderInfoGPBean bean) {
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Plain concatenation means a null field shows up as the text "null" in these four views.
        setText(R.id.tv_order_train_ticket_location, "购票地点: "+bean.getSTATION_NAME());
        setText(R.id.tv_order_train_ticket_set, ""+bean.getORI_STATION());
        setText(R.id.tv_order_train_ticket_set_to, ""+bean.getDES_STATION());
        setText(R.id.tv_order_train_ticket_time, ""+UtilsComm.dateConvertionZw(bean.getCREATE_TIME()));
        // Prices are strings in hundredths. The value is divided by 100 as a double, rounded
        // half-up to two places, and then turned back into a double for printing. So trailing
        // zeros are dropped: "1250" becomes 12.5 and is shown as "¥ 12.5", and "1999" is shown as
        // "¥ 19.99". A non-numeric string makes Double.parseDouble throw NumberFormatException.
        if(bean.getTICKET_PRICE()==null || bean.getTICKET_PRICE().length()==0){

        }else{
            // This is an exact string comparison, so "0" shows "¥ 0". A value such as "00" takes
            // the arithmetic path and shows "¥ 0.0".
            if(bean.getTICKET_PRICE().equals("0")){
                setText(R.id.tv_order_train_ticket_price, "¥ 0");
            }else{
                String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getTICKET_PRICE()) / 100)))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                setText(R.id.tv_order_train_ticket_price, emtPrice);
            }
        }
        // For a zero total the text is set but the row's visibility is not changed, so the row
        // keeps its layout default. Any other non-empty value reveals the row.
        if(bean.getTOTAL_NUM()==null || bean.getTOTAL_NUM().equals("")){
        }else{
            if(bean.getTOTAL_NUM().equals("0")){
                setText(R.id.tv_order_train_ticket_num, "0");
            }else{
                get(R.id.linear_order_train_ticket_num).setVisibility(View.VISIBLE);
                setText(R.id.tv_order_train_ticket_num, ""+bean.getTOTAL_NUM());
            }
        }
        // Unlike the total above, this row is revealed for zero as well as for any other non-empty
        // count.
        if(bean.getCOMPLETE_TKT_NUM()==null || bean.getCOMPLETE_TKT_NUM().equals("")){
        }else{
            if(bean.getCOMPLETE_TKT_NUM().equals("0")){
                setText(R.id.tv_order_train_ticket_pay_num, "0");
                get(R.id.linear_order_train_ticket_pay_num).setVisibility(View.VISIBLE);
            }else{
                get(R.id.linear_order_train_ticket_pay_num).setVisibility(View.VISIBLE);
                setText(R.id.tv_order_train_ticket_pay_num, ""+bean.getCOMPLETE_TKT_NUM());
            }
        }

        // In this section, pay type "3" means completed (paid amount), "1" means unfinished
        // (payable amount) and "2" means refunded (refund amount). Each sets its own icon and
        // amount label. Any other non-null code leaves the status label, icon and amount row at
        // their layout defaults.
        if(orderpayType != null) {
            if (orderpayType.equals("3")) {
                setText(R.id.tv_order_train_ticket_ordertype, "已完成");
                get(R.id.v_order_train_ticket_ordertype).setBackgroundResource(R.mipmap.icon_order_info_ywc);
                setText(R.id.tv_order_train_ticket_shifu_price_type, "实付金额:");
                // The amount row is revealed only when TOTAL_AMOUNT is non-empty. It then uses the
                // same hundredths formatting as the ticket price.
                if (bean.getTOTAL_AMOUNT() == null || bean.getTOTAL_AMOUNT().length() == 0) {
                } else {
                    get(R.id.lin_order_train_ticket_shifu).setVisibility(View.VISIBLE);
                    if (bean.getTOTAL_AMOUNT().equals("0")) {
                        setText(R.id.tv_order_train_ticket_shifu_price, "¥ 0");
                    } else {
                        String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getTOTAL_AMOUNT()) / 100)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        setText(R.id.tv_order_train_ticket_shifu_price, emtPrice);
                    }
                }
            } else if (orderpayType.equals("1")) {
                setText(R.id.tv_order_train_ticket_ordertype, "未完成");
                get(R.id.v_order_train_ticket_ordertype).setBackgroundResource(R.mipmap.icon_order_info_dzf);
                setText(R.id.tv_order_train_ticket_shifu_price_type, "应付金额:");

                if (bean.getTOTAL_AMOUNT() == null ||bean.getTOTAL_AMOUNT().equals("")) {
                } else {
                    get(R.id.lin_order_train_ticket_shifu).setVisibility(View.VISIBLE);
                    if (bean.getTOTAL_AMOUNT().equals("0")) {
                        setText(R.id.tv_order_train_ticket_shifu_price, "¥ 0");
                    } else {
                        String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getTOTAL_AMOUNT()) / 100)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        setText(R.id.tv_order_train_ticket_shifu_price, emtPrice);
                    }
                }
            } else if (orderpayType.equals("2")) {
                get(R.id.v_order_train_ticket_ordertype).setBackgroundResource(R.mipmap.icon_order_info_ytk);
                setText(R.id.tv_order_train_ticket_ordertype, "已退款");
                setText(R.id.tv_order_train_ticket_shifu_price_type, "退款金额:");
                // The refund row is revealed as soon as REFUND_MONEY is non-null. An empty string
                // leaves the row visible with its amount text unchanged.
                if (bean.getREFUND_MONEY() == null) {
                } else {
                    get(R.id.lin_order_train_ticket_shifu).setVisibility(View.VISIBLE);
                    if (bean.getREFUND_MONEY().equals("")) {
                    } else {
                        if (bean.getREFUND_MONEY().equals("0")) {
                            setText(R.id.tv_order_train_ticket_shifu_price, "¥ 0");
                        } else {
                            String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getREFUND_MONEY()) / 100)))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            setText(R.id.tv_order_train_ticket_shifu_price, emtPrice);
                        }
                    }
                }
            }
        }else {
            get(R.id.tv_order_train_ticket_ordertype).setVisibility(View.GONE);
        }

        // Maps the four ORDER_ codes to trip-state labels. Any other code leaves the view's text
        // as the layout has it.
        if(bean.getORDER_STATE()==null || bean.getORDER_STATE().equals("")){
        }else{
            if(bean.getORDER_STATE().equals("ORDER_IOV")){
                setText(R.id.tv_order_train_ticket_state_type,"行程已核实");
            }else if(bean.getORDER_STATE().equals("ORDER_IOL")){
                setText(R.id.tv_order_train_ticket_state_type,"行程已锁定");
            }else if(bean.getORDER_STATE().equals("ORDER_IOF")){
                setText(R.id.tv_order_train_ticket_state_type,"行程已完成");
            }else if(bean.getORDER_STATE().equals("ORDER_IOP")){
                setText(R.id.tv_order_train_ticket_state_type,"行程已关闭");
            }
        }
        // Maps the four PAY_ codes to pay-state labels, and unknown codes leave the text
        // unchanged. These codes are separate from the numeric pay-type extra used above.
        if(bean.getPAY_STATE()==null || bean.getPAY_STATE().equals("")){
        }else{
            if(bean.getPAY_STATE().equals("PAY_OU")){
                setText(R.id.tv_order_train_ticket_state_pay,"未支付");
            }else if(bean.getPAY_STATE().equals("PAY_OP")){
                setText(R.id.tv_order_train_ticket_state_pay,"已支付");
            }else if(bean.getPAY_STATE().equals("PAY_ORF")){
                setText(R.id.tv_order_train_ticket_state_pay,"已退款");
            }else if(bean.getPAY_STATE().equals("PAY_ORNF")){
                setText(R.id.tv_order_train_ticket_state_pay,"行程退款失败");
            }
        }
        // The pay method is shown as received, with no mapping. An empty string still reveals the
        // row, with a blank value.
        if(bean.getPAY_METHOD() ==null){
        }else{
            get(R.id.linear_order_train_ticket_pay_type).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_train_ticket_pay_type, ""+bean.getPAY_METHOD());
        }
        // Each of these optional times reveals its own row only when it is non-null. The value is
        // formatted through UtilsComm.dateConvertionZw.
        if(bean.getREFUND_TIME()==null){
        }else{
            get(R.id.linear_order_train_ticket_worry_time).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_train_ticket_worry_time, ""+ UtilsComm.dateConvertionZw(bean.getREFUND_TIME()));
        }
        if(bean.getIN_TRADE_TIME()==null){
        }else{
            get(R.id.tv_order_ticket_in_train_time).setVisibility(View.VISIBLE);
            // The entry and exit times carry their label inside the text itself, so the prefix is
            // added here rather than by a separate label view.
            setText(R.id.tv_order_ticket_in_train_time ,  "进站时间 : "+UtilsComm.dateConvertionZw(bean.getIN_TRADE_TIME()));
        }
        if(bean.getOUT_TRADE_TIME() ==null){
        }else{
            get(R.id.tv_order_ticket_out_train_time).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_ticket_out_train_time , "出站时间 : "+UtilsComm.dateConvertionZw(bean.getOUT_TRADE_TIME()));
        }
        get(R.id.lin_train_order_ticket).setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadQrcodeSuccess(QuaryOrderInfoQrcodeBean bean) {
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The channel discount block is skipped only for pay type "2". The comparison starts from
        // the literal, so a null pay type still runs it.
        if(!"2".equals(orderpayType)){
            if(bean.getCHANNEL_DISCOUNT_MONEY() ==null){
                get(R.id.linear_order_train_pay_qdyhje).setVisibility(View.GONE);
            }else{
                get(R.id.linear_order_train_pay_qdyhje).setVisibility(View.VISIBLE);
                if(bean.getCHANNEL_DISCOUNT_MONEY() ==null || bean.getCHANNEL_DISCOUNT_MONEY().length()==0){
                }else{
                    // A zero discount sets the text and then hides the row again. The row stays
                    // visible only for a non-zero amount. A non-null empty string leaves the row
                    // visible with no amount set.
                    if(bean.getCHANNEL_DISCOUNT_MONEY().equals("0")){
                        setText(R.id.tv_order_train_pay_qdyhje, "¥ 0");
                        get(R.id.linear_order_train_pay_qdyhje).setVisibility(View.GONE);
                    }else{
                        String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getCHANNEL_DISCOUNT_MONEY()) / 100)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        setText(R.id.tv_order_train_pay_qdyhje, emtPrice);
                    }

                }
            }

        }


        // The discountable amount row follows the same pattern: it is hidden when the value is
        // null, revealed when it is present, and hidden again when the value is exactly "0".
        if(bean.getDISCOUNTABLE_AMOUNT() ==null){
            get(R.id.linear_order_train_pay_sale).setVisibility(View.GONE);
        }else{
            get(R.id.linear_order_train_pay_sale).setVisibility(View.VISIBLE);
            if(bean.getDISCOUNTABLE_AMOUNT() ==null || bean.getDISCOUNTABLE_AMOUNT().length()==0){
            }else{
                if(bean.getDISCOUNTABLE_AMOUNT().equals("0")){
                    setText(R.id.tv_order_train_pay_sale, "¥ 0");
                    get(R.id.linear_order_train_pay_sale).setVisibility(View.GONE);
                }else{
                    String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getDISCOUNTABLE_AMOUNT()) / 100)))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    setText(R.id.tv_order_train_pay_sale, emtPrice);
                }
            }
        }
        // "01" and "02" map to the QR code and face labels. Any other non-null value shows the row
        // with its default text.
        if(bean.getORDER_TYPE() ==null){
            get(R.id.linear_order_train_order_type).setVisibility(View.GONE);
        }else{
            get(R.id.linear_order_train_order_type).setVisibility(View.VISIBLE);
            if(bean.getORDER_TYPE().equals("01")){
                setText(R.id.tv_order_train_odrer_type, "二维码");
            }else if(bean.getORDER_TYPE().equals("02")){
                setText(R.id.tv_order_train_odrer_type, "人脸");
            }
        }
        // The ticket price uses the same hundredths formatting. For example "350" becomes 3.5,
        // shown as "¥ 3.5".
        if(bean.getTICK_PRICE() ==null ||bean.getTICK_PRICE().length() == 0 ){
        }else{
            if(bean.getTICK_PRICE().equals("0")){
                setText(R.id.tv_order_train_price, "¥ 0");
            }else{
                String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getTICK_PRICE()) / 100)))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                setText(R.id.tv_order_train_price, emtPrice);
            }
        }

        if(bean.getDISCOUNTABLE_AMOUNT() ==null || bean.getDISCOUNTABLE_AMOUNT().equals("")){
        }else{
            if(bean.getDISCOUNTABLE_AMOUNT().equals("0")){
                setText(R.id.tv_order_train_pay_sale, "¥ 0");
            }else{
                get(R.id.linear_order_train_pay_sale).setVisibility(View.VISIBLE);
                String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getDISCOUNTABLE_AMOUNT()) / 100)))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                setText(R.id.tv_order_train_pay_sale, emtPrice);
            }
        }
        // The fine row is revealed only for a non-zero fine. A zero fine sets "¥ 0" but leaves the
        // row's visibility as the layout has it.
        if(bean.getFINE_PRICE()==null ||bean.getFINE_PRICE().length()==0){
        }else{
            if(bean.getFINE_PRICE().equals("0")){
                setText(R.id.tv_order_train_worry, "¥ 0");
            }else{
                get(R.id.linear_order_train_worry).setVisibility(View.VISIBLE);
                String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getFINE_PRICE()) / 100)))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                setText(R.id.tv_order_train_worry, emtPrice);
            }
        }

        // The codes here differ from the first section. "1" means completed (paid amount), "2"
        // means awaiting payment (payable amount) and "3" means refunded (refund amount).
        if(orderpayType != null) {
            if (orderpayType.equals("1")) {
                setText(R.id.tv_order_train_ordertype, "已完成");
                get(R.id.v_order_train_ordertype).setBackgroundResource(R.mipmap.icon_order_info_ywc);
                setText(R.id.tv_order_train_shifu_price_type, "实付金额:");
                if (bean.getPAY_MONEY() == null ||bean.getPAY_MONEY().length()==0) {

                }else {
                    get(R.id.lin_order_train_shifu).setVisibility(View.VISIBLE);
                    if(bean.getPAY_MONEY().equals("0")){
                        setText(R.id.tv_order_train_shifu_price, "¥ 0");
                    }else{
                        String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getPAY_MONEY()) / 100)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        setText(R.id.tv_order_train_shifu_price, emtPrice);
                    }
                }

            }else if(orderpayType.equals("2")){
                get(R.id.v_order_train_ordertype).setBackgroundResource(R.mipmap.icon_order_info_dzf);
                setText(R.id.tv_order_train_ordertype,"待支付");
                setText(R.id.tv_order_train_shifu_price_type, "应付金额:");

                // Pay state "5" is the one labelled payment failed below. In that case the amount
                // due is the pay money plus the fine, and both fields must be non-empty before
                // anything is shown.
                if("5".equals(bean.getPAY_STATE())){

                    if (bean.getPAY_MONEY() == null || bean.getFINE_PRICE() == null || bean.getPAY_MONEY().equals("") || bean.getFINE_PRICE().equals("")) {
                    } else {
                        get(R.id.lin_order_train_shifu).setVisibility(View.VISIBLE);

                        // The short "¥ 0" result needs both values to be exactly "0". If only one
                        // is zero, the sum path runs: "0" plus "200" gives 2.0, shown as "¥ 2.0".
                        if (bean.getPAY_MONEY().equals("0") && bean.getFINE_PRICE().equals("0")) {
                            setText(R.id.tv_order_train_shifu_price, "¥ 0");
                        } else {
                            double loonPrice = Double.parseDouble(bean.getPAY_MONEY());
                            double finePrice = Double.parseDouble(bean.getFINE_PRICE());

                            // The payable amount after a failed payment is paid amount plus fine,
                            // both in hundredths. For example, 300 + 200 = 500, which becomes 5.00
                            // and is shown as "¥ 5.0".
                            String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + ((loonPrice + finePrice) / 100)))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            setText(R.id.tv_order_train_shifu_price, emtPrice);
                        }
                    }
                }else{
                    // For every other pay state, only PAY_MONEY is shown as the payable amount,
                    // and the fine is not added.
                    if (bean.getPAY_MONEY() == null || bean.getPAY_MONEY().equals("")) {

                    } else {
                        get(R.id.lin_order_train_shifu).setVisibility(View.VISIBLE);

                        if (bean.getPAY_MONEY().equals("0")) {
                            setText(R.id.tv_order_train_shifu_price, "¥ 0");
                        } else {

                            String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getPAY_MONEY()) / 100)))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            setText(R.id.tv_order_train_shifu_price, emtPrice);
                        }
                    }
                }
            }else if(orderpayType.equals("3")){
                get(R.id.v_order_train_ordertype).setBackgroundResource(R.mipmap.icon_order_info_ytk);
                setText(R.id.tv_order_train_ordertype, "已退款");
                setText(R.id.tv_order_train_shifu_price_type, "退款金额:");
                // The refunded case reads RE_TICKET_PRICE. It reveals the amount row as soon as
                // the value is non-null, even when it is empty.
                if (bean.getRE_TICKET_PRICE() == null) {

                } else {
                    get(R.id.lin_order_train_shifu).setVisibility(View.VISIBLE);
                    if (bean.getRE_TICKET_PRICE().equals("")) {
                    } else {
                        if (bean.getRE_TICKET_PRICE().equals("0")) {
                            setText(R.id.tv_order_train_shifu_price, "¥ 0");
                        } else {
                            String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getRE_TICKET_PRICE()) / 100)))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            setText(R.id.tv_order_train_shifu_price, emtPrice);
                        }
                    }
                }
            }
        }else {
            get(R.id.tv_order_train_ordertype).setVisibility(View.GONE);
        }

        // Trip-state codes come in pairs: "0" and "3" show matched, "1" and "4" show entry-only,
        // and "2" and "5" show exit-only. "10", "11" and "6" each have their own label, and any
        // other code leaves the text unchanged.
        if(bean.getORDER_STATE() == null || bean.getORDER_STATE().length()==0){
        }else{
            if(bean.getORDER_STATE().equals("0") || bean.getORDER_STATE().equals("3")){
                setText(R.id.tv_order_train_state_type,"匹配行程");
            }else if(bean.getORDER_STATE().equals("1")|| bean.getORDER_STATE().equals("4")){
                setText(R.id.tv_order_train_state_type,"单边进站行程");
            }else if(bean.getORDER_STATE().equals("2")|| bean.getORDER_STATE().equals("5")){
                setText(R.id.tv_order_train_state_type,"单边出站行程");
            }else if(bean.getORDER_STATE().equals("10")){
                setText(R.id.tv_order_train_state_type,"补登行程");
            }else if(bean.getORDER_STATE().equals("11")){
                setText(R.id.tv_order_train_state_type,"出站票行程");
            }else if(bean.getORDER_STATE().equals("6")){
                setText(R.id.tv_order_train_state_type,"废弃行程");
            }
        }
        // Pay-state codes "1" to "5" map in order to unpaid, paid, refunding, refunded and payment
        // failed. Code "5" is also the one that triggers the amount-plus-fine sum above.
        if(bean.getPAY_STATE()==null || bean.getPAY_STATE().equals("")){
        }else{
            if(bean.getPAY_STATE().equals("1")){
                setText(R.id.tv_order_train_state_pay,"未支付");
            }else if(bean.getPAY_STATE().equals("2")){
                setText(R.id.tv_order_train_state_pay,"已支付");
            }else if(bean.getPAY_STATE().equals("3")){
                setText(R.id.tv_order_train_state_pay,"退款中");
            }else if(bean.getPAY_STATE().equals("4")){
                setText(R.id.tv_order_train_state_pay,"退款成功");
            }else if(bean.getPAY_STATE().equals("5")){
                setText(R.id.tv_order_train_state_pay,"支付失败");
            }
        }
        // The pay type is printed as received. Any non-null value, even an empty one, reveals the
        // row.
        if(bean.getPAY_TYPE() ==null){
        }else{
            get(R.id.linear_order_train_pay_type).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_train_pay_type, ""+bean.getPAY_TYPE());
        }
        // The stations are always written. A null station appears as the text "null".
        setText(R.id.tv_order_train_set, ""+bean.getORI_STATION());
        setText(R.id.tv_order_train_set_to, ""+bean.getDES_STATION());
        if(bean.getREFUND_TIME()==null){
        }else{
            get(R.id.linear_order_train_worry_time).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_train_worry_time, ""+ UtilsComm.dateConvertionZw(bean.getREFUND_TIME()));
        }
        if(bean.getIN_TRADE_TIME()==null){
        }else{
            get(R.id.tv_order_train_time).setVisibility(View.VISIBLE);
            // Unlike the first section, these times get no prefix label. The exit time is written
            // with a single leading space.
            setText(R.id.tv_order_train_time ,  ""+UtilsComm.dateConvertionZw(bean.getIN_TRADE_TIME()));
        }
        if(bean.getOUT_TRADE_TIME() ==null){
        }else{
            get(R.id.tv_order_out_train_time).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_out_train_time , " "+UtilsComm.dateConvertionZw(bean.getOUT_TRADE_TIME()));
        }

        get(R.id.lin_train_order_qrcode).setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadGJSuccess(QuaryOrderInfoGJBean bean) {
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // These four labels are always written with their prefix. A null field shows as "null"
        // after the prefix.
        setText(R.id.tv_order_train_gj_line_name, "线路名称: "+bean.getLINE_NAME());
        setText(R.id.tv_order_train_gj_line_id, "车辆编号: "+bean.getBUS_ID());
        setText(R.id.tv_order_train_gj_bus_id, "班次编号: "+bean.getSHIFT_ID());
        setText(R.id.tv_order_train_gj_time, "交易日期: "+UtilsComm.dateConvertionZw(bean.getTRADE_DATE()));

        // ORIGINAL_AMOUNT goes into the sale row, which is revealed for zero and non-zero values
        // alike. For example "200" shows "¥ 2.0".
        if(bean.getORIGINAL_AMOUNT() == null || bean.getORIGINAL_AMOUNT().equals("")){

        }else{
            if(bean.getORIGINAL_AMOUNT().equals("0")){
                get(R.id.linear_order_train_gj_sale).setVisibility(View.VISIBLE);
                setText(R.id.tv_order_train_gj_sale, "¥ 0");
            }else{
                get(R.id.linear_order_train_gj_sale).setVisibility(View.VISIBLE);
                String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getORIGINAL_AMOUNT()) / 100)))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                setText(R.id.tv_order_train_gj_sale, emtPrice);
            }
        }

        // Here pay type "1" is completed and "2" is unfinished, and both show TRADE_AMOUNT in the
        // price field. This section sets no status icon. Any other non-null code leaves the status
        // label and price at their layout defaults.
        if(orderpayType != null) {
            if (orderpayType.equals("1")) {
                setText(R.id.tv_order_train_gj_ordertype, "已完成");
                if (bean.getTRADE_AMOUNT() == null || bean.getTRADE_AMOUNT().length() == 0) {

                } else {
                    if (bean.getTRADE_AMOUNT().equals("0")) {
                        setText(R.id.tv_order_train_gj_price, "¥ 0");
                    } else {
                        String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getTRADE_AMOUNT()) / 100)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        setText(R.id.tv_order_train_gj_price, emtPrice);
                    }
                }

            }else if(orderpayType.equals("2")){
                setText(R.id.tv_order_train_gj_ordertype, "未完成");
                if(bean.getTRADE_AMOUNT() == null || bean.getTRADE_AMOUNT().length() == 0){
                }else{
                    if(bean.getTRADE_AMOUNT().equals("0")){
                        setText(R.id.tv_order_train_gj_price, "¥ 0");
                    }else{
                        String emtPrice = "¥ " + new BigDecimal(Double.parseDouble("" + (Double.parseDouble(bean.getTRADE_AMOUNT()) / 100)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        setText(R.id.tv_order_train_gj_price, emtPrice);
                    }
                }
            }
        }else {
            get(R.id.tv_order_train_gj_ordertype).setVisibility(View.GONE);
        }

        // Only pay states "1", "2" and "5" have labels in this section. Codes "3" and "4" leave
        // the text as the layout has it.
        if(bean.getPAY_STATE()==null || bean.getPAY_STATE().equals("")){
        }else{
            if(bean.getPAY_STATE().equals("1")){
                setText(R.id.tv_order_train_gj_state_pay,"未支付");
            }else if(bean.getPAY_STATE().equals("2")){
                setText(R.id.tv_order_train_gj_state_pay,"已支付");
            }else if(bean.getPAY_STATE().equals("5")){
                setText(R.id.tv_order_train_gj_state_pay,"支付失败");
            }
        }
        // These optional fields work as in the other sections: a non-null value reveals its row,
        // and times are formatted through UtilsComm.dateConvertionZw.
        if(bean.getPAY_METHOD() ==null){
        }else{
            get(R.id.linear_order_train_gj_pay_type).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_train_gj_pay_type, ""+bean.getPAY_METHOD());
        }
        if(bean.getREFUND_TIME()==null){
        }else{
            get(R.id.linear_order_train_gj_worry_time).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_train_gj_worry_time, ""+ UtilsComm.dateConvertionZw(bean.getREFUND_TIME()));
        }
        if(bean.getIN_TRADE_TIME()==null){
        }else{
            get(R.id.tv_order_gj_in_train_time).setVisibility(View.VISIBLE);
            // The entry and exit times carry their own prefix labels, as in the first section.
            setText(R.id.tv_order_gj_in_train_time ,  "进站时间 : "+UtilsComm.dateConvertionZw(bean.getIN_TRADE_TIME()));
        }
        if(bean.getOUT_TRADE_TIME() ==null){
        }else{
            get(R.id.tv_order_gj_out_train_time).setVisibility(View.VISIBLE);
            setText(R.id.tv_order_gj_out_train_time , "出站时间 : "+UtilsComm.dateConvertionZw(bean.getOUT_TRADE_TIME()));
        }

        get(R.id.lin_train_order_ticket_gj).setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String msg) {
        switch (msg) {

        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_net_error: {
                // These branches must stay in step with initView. A new order type added there
                // needs its loader added here too, or retry will send the wrong request.
                if (ordertype.equals("1")) {
                    if (orderid.equals("")) {
                    } else {
                        mPresenter.loadGPData(orderid, ordertype);
                    }
                } else if (ordertype.equals("2")) {
                    if (orderid.equals("")) {
                    } else {
                        mPresenter.loadQrcodeData(orderid, ordertype);
                    }
                } else {
                    if (orderid.equals("")) {
                    } else {
                        mPresenter.loadGJData(orderid, ordertype);
                    }
                }
            }
            break;
        }

    }

}
