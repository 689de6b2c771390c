/*
 * Shows the details of one transit order in one of three sections of a shared layout, chosen by an
 * order-type extra: "1" for ticket purchase, "2" for QR or face rides, and any other value for bus
 * rides. initView reads the order id, pay type and order type from the launching Intent, sets the
 * title and asks OrderInfoPresenter for the matching data. The OrderInfoContract.View callbacks
 * switch the load, error and empty overlays and fill in the one section that matches. Amounts
 * arrive as strings of hundredths and are divided by 100 for display. The retry button in onClick
 * sends the same request again.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
 * The single layout holds all three order sections plus the shared overlays. Each success callback
 * reveals only its own container, so the other two keep their layout defaults.
 */
@ContentView(R.layout.activity_order_info)
public class OrderInfoActivityOld extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {


    /**
     * These views are looked up once in initView. onLoad shows only the loading view,
     * onLoadFailure shows only the error view, and each success callback hides all three.
     */
    private View errView;
    private View loadView;
    private View emptyView;
    /**
     * Intent extra keys. Callers must put the order id, pay type and order type under these exact
     * strings, spelling included, or getStringExtra returns null for them.
     */
    public static final String OdrerID = "order_id";
    public static final String OdrerPAYTyPE = "OdrerPAYTyPE";
    public static final String OdrerTyPE = "OdrerTyPE";
    /**
     * Selects the section and the presenter load to use. It is read in initView and again by the
     * retry branch of onClick.
     */
    private String ordertype = "";
    private String orderid = "";         //订单id
    /**
     * Each section reads its codes differently. For example, "1" means unfinished in the
     * ticket-purchase section but completed in the QR and bus sections. A null value hides the
     * status label.
     */
    private String orderpayType = "";   //订单支付类型

    @Override
    public void initView() {
        // These overwrite the "" defaults above, so an extra that was not supplied leaves its
        // field null rather than empty.
        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderid = getIntent().getStringExtra(OdrerID);
        orderpayType = getIntent().getStringExtra(OdrerPAYTyPE);

        // Cached because onLoad, onLoadFailure and all three success callbacks toggle them.
        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        emptyView = get(R.id.view_empty);

        // "1" and "2" pick their own sections, and every other value falls through to the bus
        // section. Each branch sets the shared title and requests data only when an order id is
        // present. With no id, no request is made and the overlays stay as the layout defines
        // them.
        if (ordertype.equals("1")) {
            TextView textView = get(R.id.tv_common_title);
            textView.setText("购票乘车订单详情");
            if (orderid != null && orderid.length() != 0) {
                mPresenter.loadGPData(orderid, ordertype);
            }

        } else if (ordertype.equals("2")) {
            TextView textView = get(R.id.tv_common_title);
            textView.setText("乘车订单详情");
            if (orderid != null && orderid.length() != 0) {
                mPresenter.loadQrcodeData(orderid, ordertype);
            }
        } else {
            TextView textView = get(R.id.tv_common_title);
            textView.setText("公交乘车订单详情");
            if (orderid != null && orderid.length() != 0) {
                mPresenter.loadGJData(orderid, ordertype);
            }
        }


        // Registers the back and retry buttons; onClick handles both.
        setOnClickListener(null, R.id.liner_back, R.id.btn_net_error);
    }

    /**
     * Shows the loading overlay alone. Any section content already filled stays in place
     * underneath.
     */
    @Override
    public void onLoad() {
        loadView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Appending "" turns a null message into the text "null" before the toast. After that only the
     * error overlay is visible.
     */
    @Override
    public void onLoadFailure(String msg) {
        ToastUtil.show(msg + "");
        errView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

    }


    /**
     * @Description: 卡购票信息
     */
    @Override
    public void onLoadGPSuccess(QuaryOrderInfoGPBean bean) {
        // Clears every overlay first so the filled section is not covered.
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        TextView view = get(R.id.tv_order_train_ticket_location);
        view.setText("购票地点: " + bean.getSTATION_NAME());
        // Amount rule used throughout: null or empty leaves the text unchanged, and exactly "0"
        // shows "¥ 0". Anything else is parsed as a double, divided by 100, rounded half-up to two
        // places and turned back into a double, which drops trailing zeros. For example, "250"
        // shows "¥ 2.5", "1999" shows "¥ 19.99", and "00" misses the zero check and shows "¥ 0.0".
        if (bean.getTICKET_PRICE() != null && bean.getTICKET_PRICE().length() != 0) {
            if (bean.getTICKET_PRICE().equals("0")) {
                TextView text = get(R.id.tv_order_train_ticket_price);
                text.setText("¥ 0");
            } else {
                TextView text = get(R.id.tv_order_train_ticket_price);
                // A value that is not numeric makes parseDouble throw NumberFormatException, which
                // ends this callback before any later field is set.
                String pay_str = "" + new BigDecimal(Double.parseDouble(bean.getTICKET_PRICE()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                text.setText("¥ " + pay_str);
            }
        }

        // A zero total only writes the text and leaves the row's visibility to the layout. A
        // non-zero total also makes the row visible.
        if (bean.getTOTAL_NUM() != null && !bean.getTOTAL_NUM().equals("")) {
            if (bean.getTOTAL_NUM().equals("0")) {
                TextView text = get(R.id.tv_order_train_ticket_num);
                text.setText("0");
            } else {
                LinearLayout linearLayout = get(R.id.linear_order_train_ticket_num);
                linearLayout.setVisibility(View.VISIBLE);
                TextView text = get(R.id.tv_order_train_ticket_num);
                text.setText("" + bean.getTOTAL_NUM());
            }
        }
        // Unlike the total count, the completed-ticket row is made visible for a zero value too.
        if (bean.getCOMPLETE_TKT_NUM() != null && !bean.getCOMPLETE_TKT_NUM().equals("")) {
            if (bean.getCOMPLETE_TKT_NUM().equals("0")) {
                TextView text = get(R.id.tv_order_train_ticket_pay_num);
                text.setText("0");
                LinearLayout linearLayout = get(R.id.linear_order_train_ticket_pay_num);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                LinearLayout linearLayout = get(R.id.linear_order_train_ticket_pay_num);
                linearLayout.setVisibility(View.VISIBLE);
                TextView text = get(R.id.tv_order_train_ticket_pay_num);
                text.setText("" + bean.getCOMPLETE_TKT_NUM());
            }
        }


        //订单支付类型：1.未完成 2.已退款 3.已完成
        if (orderpayType != null) {
            // Completed orders show TOTAL_AMOUNT as the paid amount. The amount row appears only
            // when that value is non-empty. A pay type other than 1, 2 or 3 leaves both the status
            // and the amount untouched.
            if (orderpayType.equals("3")) {
                TextView textview = get(R.id.tv_order_train_ticket_ordertype);
                textview.setText("已完成");

                TextView text = get(R.id.tv_order_train_ticket_shifu_price_type);
                text.setText("实付金额:");

                if (bean.getTOTAL_AMOUNT() != null && bean.getTOTAL_AMOUNT().length() != 0) {
                    LinearLayout ll = get(R.id.lin_order_train_ticket_shifu);
                    ll.setVisibility(View.VISIBLE);
                    if (bean.getTOTAL_AMOUNT().equals("0")) {
                        TextView tw = get(R.id.tv_order_train_ticket_shifu_price);
                        tw.setText("¥ 0");
                    } else {
                        TextView tw = get(R.id.tv_order_train_ticket_shifu_price);
                        String price_str = "" + new BigDecimal(Double.parseDouble(bean.getTOTAL_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tw.setText("¥ " + price_str);
                    }
                }
            } else if (orderpayType.equals("1")) {
                // Unfinished orders reuse the same amount row and source field. Only the status
                // and caption text differ from the completed branch.
                TextView textview = get(R.id.tv_order_train_ticket_ordertype);
                textview.setText("未完成");

                TextView text = get(R.id.tv_order_train_ticket_shifu_price_type);
                text.setText("应付金额:");

                if (bean.getTOTAL_AMOUNT() != null && !bean.getTOTAL_AMOUNT().equals("")) {
                    LinearLayout ll = get(R.id.lin_order_train_ticket_shifu);
                    ll.setVisibility(View.VISIBLE);
                    if (bean.getTOTAL_AMOUNT().equals("0")) {
                        TextView tw = get(R.id.tv_order_train_ticket_shifu_price);
                        tw.setText("¥ 0");
                    } else {
                        TextView tw = get(R.id.tv_order_train_ticket_shifu_price);
                        String price_str = "" + new BigDecimal(Double.parseDouble(bean.getTOTAL_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tw.setText("¥ " + price_str);
                    }
                }
            } else if (orderpayType.equals("2")) {
                // Refunded orders show REFUND_MONEY. Any non-null value, even an empty one, makes
                // the row visible, but only a non-empty value writes an amount, so an empty string
                // leaves the layout's text.
                TextView textview = get(R.id.tv_order_train_ticket_ordertype);
                textview.setText("已退款");

                TextView text = get(R.id.tv_order_train_ticket_shifu_price_type);
                text.setText("退款金额:");

                if (bean.getREFUND_MONEY() != null) {
                    LinearLayout ll = get(R.id.lin_order_train_ticket_shifu);
                    ll.setVisibility(View.VISIBLE);

                    if (!bean.getREFUND_MONEY().equals("")) {
                        if (bean.getREFUND_MONEY().equals("0")) {
                            TextView tw = get(R.id.tv_order_train_ticket_shifu_price);
                            tw.setText("¥ 0");
                        } else {
                            TextView tw = get(R.id.tv_order_train_ticket_shifu_price);
                            String price_str = "" + new BigDecimal(Double.parseDouble(bean.getREFUND_MONEY()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tw.setText("¥ " + price_str);
                        }
                    }
                }
            }


        } else {
            // Without a pay type the status label is hidden and no amount row is made visible.
            TextView text = get(R.id.tv_order_train_ticket_ordertype);
            text.setVisibility(View.GONE);
        }


        // Each of the four ORDER_ codes has a fixed caption. Any other code leaves the label's
        // existing text.
        if (bean.getORDER_STATE() != null && !bean.getORDER_STATE().equals("")) {
            if (bean.getORDER_STATE().equals("ORDER_IOV")) {
                TextView text = get(R.id.tv_order_train_ticket_state_type);
                text.setText("订单已核实");
            } else if (bean.getORDER_STATE().equals("ORDER_IOL")) {
                TextView text = get(R.id.tv_order_train_ticket_state_type);
                text.setText("订单已锁定");
            } else if (bean.getORDER_STATE().equals("ORDER_IOF")) {
                TextView text = get(R.id.tv_order_train_ticket_state_type);
                text.setText("订单已完成");
            } else if (bean.getORDER_STATE().equals("ORDER_IOP")) {
                TextView text = get(R.id.tv_order_train_ticket_state_type);
                text.setText("订单已关闭");
            }
        }

        // The four PAY_ codes have captions; any other code leaves the label as it is.
        if (bean.getPAY_STATE() != null && !bean.getPAY_STATE().equals("")) {
            if (bean.getPAY_STATE().equals("PAY_OU")) {
                TextView text = get(R.id.tv_order_train_ticket_state_pay);
                text.setText("未支付");
            } else if (bean.getPAY_STATE().equals("PAY_OP")) {
                TextView text = get(R.id.tv_order_train_ticket_state_pay);
                text.setText("已支付");
            } else if (bean.getPAY_STATE().equals("PAY_ORF")) {
                TextView text = get(R.id.tv_order_train_ticket_state_pay);
                text.setText("已退款");
            } else if (bean.getPAY_STATE().equals("PAY_ORNF")) {
                TextView text = get(R.id.tv_order_train_ticket_state_pay);
                text.setText("订单退款失败");
            }
        }


        // Any non-null pay method reveals its row, even an empty one, and is shown as given.
        if (bean.getPAY_METHOD() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_ticket_pay_type);
            linearLayout.setVisibility(View.VISIBLE);
            TextView text = get(R.id.tv_order_train_ticket_pay_type);
            text.setText("" + bean.getPAY_METHOD());
        }
        // Origin and destination are joined with no null check, so a missing station prints as
        // "null".
        TextView textview = get(R.id.tv_order_train_ticket_set);
        textview.setText(bean.getORI_STATION() + " - " + bean.getDES_STATION());
        TextView time = get(R.id.tv_order_train_ticket_time);
        // The creation time is shown under the purchase-time caption after formatting by
        // UtilsComm.dateConvertion.
        String time_str = UtilsComm.dateConvertion(bean.getCREATE_TIME());
        time.setText("购票时间: " + time_str);


        // Each optional time row (refund, entry, exit) is made visible only when its value is
        // non-null. Otherwise its visibility is left to the layout.
        if (bean.getREFUND_TIME() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_ticket_worry_time);
            linearLayout.setVisibility(View.VISIBLE);
            TextView text = get(R.id.tv_order_train_ticket_worry_time);
            text.setText("" + UtilsComm.dateConvertion(bean.getREFUND_TIME()));
        }

        if (bean.getIN_TRADE_TIME() != null) {
            TextView time_in = get(R.id.tv_order_ticket_in_train_time);
            time_in.setVisibility(View.VISIBLE);
            time_in.setText("进站时间 : " + UtilsComm.dateConvertion(bean.getIN_TRADE_TIME()));
        }

        if (bean.getOUT_TRADE_TIME() != null) {
            TextView time_out = get(R.id.tv_order_ticket_out_train_time);
            time_out.setVisibility(View.VISIBLE);
            time_out.setText("出站时间 : " + UtilsComm.dateConvertion(bean.getOUT_TRADE_TIME()));
        }
        // The section container is revealed last, after every field above is set. A parse
        // exception earlier therefore leaves the section hidden.
        LinearLayout linearLayout = get(R.id.lin_train_order_ticket);
        linearLayout.setVisibility(View.VISIBLE);

    }

    /**
     * @Description: 二维码买票信息
     */
    @Override
    public void onLoadQrcodeSuccess(QuaryOrderInfoQrcodeBean bean) {
        // Same overlay reset as the other success callbacks.
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The channel discount is handled only when the pay type is not "2", which this section
        // treats as pending. For a pending order the row keeps its layout visibility. Otherwise
        // null hides the row, and "0" writes "¥ 0" and then hides it. An empty string leaves the
        // row visible with its old text, and any other value shows the converted amount.
        if (!"2".equals(orderpayType)) {
            if (bean.getCHANNEL_DISCOUNT_MONEY() != null) {
                LinearLayout linearLayout = get(R.id.linear_order_train_pay_qdyhje);
                linearLayout.setVisibility(View.VISIBLE);

                if (bean.getCHANNEL_DISCOUNT_MONEY() != null && bean.getCHANNEL_DISCOUNT_MONEY().length() != 0) {
                    if (bean.getCHANNEL_DISCOUNT_MONEY().equals("0")) {
                        TextView text = get(R.id.tv_order_train_pay_qdyhje);
                        text.setText("¥ 0");
                        linearLayout.setVisibility(View.GONE);
                    } else {
                        TextView text = get(R.id.tv_order_train_pay_qdyhje);
                        String qdyh = "" + new BigDecimal(Double.parseDouble(bean.getCHANNEL_DISCOUNT_MONEY()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        text.setText("¥ " + qdyh);
                    }
                }
            } else {

                LinearLayout linearLayout = get(R.id.linear_order_train_pay_qdyhje);
                linearLayout.setVisibility(View.GONE);
            }
        }
        // The discountable amount follows the same show-and-hide rules as the channel discount,
        // but for every pay type.
        if (bean.getDISCOUNTABLE_AMOUNT() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_pay_sale);
            linearLayout.setVisibility(View.VISIBLE);

            if (bean.getDISCOUNTABLE_AMOUNT() != null && bean.getDISCOUNTABLE_AMOUNT().length() != 0) {
                if (bean.getDISCOUNTABLE_AMOUNT().equals("0")) {
                    TextView text = get(R.id.tv_order_train_pay_sale);
                    text.setText("¥ 0");
                    linearLayout.setVisibility(View.GONE);
                } else {
                    TextView text = get(R.id.tv_order_train_pay_sale);
                    String train_obear = "" + new BigDecimal(Double.parseDouble(bean.getDISCOUNTABLE_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    text.setText("¥ " + train_obear);
                }
            }
        } else {

            LinearLayout linearLayout = get(R.id.linear_order_train_pay_sale);
            linearLayout.setVisibility(View.GONE);
        }

        // Only "01" and "02" get captions. Any other non-null code still reveals the row with its
        // layout text, and null hides it.
        if (bean.getORDER_TYPE() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_order_type);
            linearLayout.setVisibility(View.VISIBLE);

            if (bean.getORDER_TYPE().equals("01")) {
                TextView text = get(R.id.tv_order_train_odrer_type);
                text.setText("二维码");
            } else if (bean.getORDER_TYPE().equals("02")) {
                TextView text = get(R.id.tv_order_train_odrer_type);
                text.setText("人脸");
            }
        } else {
            LinearLayout linearLayout = get(R.id.linear_order_train_order_type);
            linearLayout.setVisibility(View.GONE);
        }

        // The ticket price has no row toggle here. Only its text is written, following the shared
        // amount rule.
        if (bean.getTICK_PRICE() != null && bean.getTICK_PRICE().length() != 0) {
            if (bean.getTICK_PRICE().equals("0")) {
                TextView text = get(R.id.tv_order_train_price);
                text.setText("¥ 0");

            } else {
                TextView text = get(R.id.tv_order_train_price);
                String piao_price = "" + new BigDecimal(Double.parseDouble(bean.getTICK_PRICE()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                text.setText("¥ " + piao_price);
            }
        }
        // This second pass over DISCOUNTABLE_AMOUNT writes the same text and visibility as the
        // block above for a non-zero value. For "0" it only resets the text, so the row stays
        // hidden from the earlier block.
        if (bean.getDISCOUNTABLE_AMOUNT() != null && !bean.getDISCOUNTABLE_AMOUNT().equals("")) {
            if (bean.getDISCOUNTABLE_AMOUNT().equals("0")) {
                TextView text = get(R.id.tv_order_train_pay_sale);
                text.setText("¥ 0");
            } else {
                LinearLayout linearLayout = get(R.id.linear_order_train_pay_sale);
                linearLayout.setVisibility(View.VISIBLE);
                TextView text = get(R.id.tv_order_train_pay_sale);
                String train_obear = "" + new BigDecimal(Double.parseDouble(bean.getDISCOUNTABLE_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                text.setText("¥ " + train_obear);
            }
        }

        // The fine row is revealed only for a non-zero FINE_PRICE; a zero value just sets the
        // text.
        if (bean.getFINE_PRICE() != null && bean.getFINE_PRICE().length() != 0) {
            if (bean.getFINE_PRICE().equals("0")) {
                TextView text = get(R.id.tv_order_train_worry);
                text.setText("¥ 0");
            } else {
                LinearLayout linearLayout = get(R.id.linear_order_train_worry);
                linearLayout.setVisibility(View.VISIBLE);
                TextView text = get(R.id.tv_order_train_worry);
                String worry_str = "" + new BigDecimal(Double.parseDouble(bean.getFINE_PRICE()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                text.setText("¥ " + worry_str);
            }
        }


        //订单支付类型：1.已完成 2.待支付 3.已退款
        if (orderpayType != null) {
            // In this section "1" is completed, and PAY_MONEY is shown as the paid amount.
            if (orderpayType.equals("1")) {
                TextView textview = get(R.id.tv_order_train_ordertype);
                textview.setText("已完成");

                TextView text = get(R.id.tv_order_train_shifu_price_type);
                text.setText("实付金额:");

                if (bean.getPAY_MONEY() != null && bean.getPAY_MONEY().length() != 0) {
                    LinearLayout ll = get(R.id.lin_order_train_shifu);
                    ll.setVisibility(View.VISIBLE);
                    if (bean.getPAY_MONEY().equals("0")) {
                        TextView tw = get(R.id.tv_order_train_shifu_price);
                        tw.setText("¥ 0");
                    } else {
                        TextView tw = get(R.id.tv_order_train_shifu_price);
                        String price_str = "" + new BigDecimal(Double.parseDouble(bean.getPAY_MONEY()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tw.setText("¥ " + price_str);
                    }
                }
            } else if (orderpayType.equals("2")) {
                TextView textview = get(R.id.tv_order_train_ordertype);
                textview.setText("待支付");

                TextView text = get(R.id.tv_order_train_shifu_price_type);
                text.setText("应付金额:");

                // A pay state of "5" maps to 支付失败 further down. In that case the amount due is
                // shown as paid amount plus fine. For example, paid amount "300" and fine "200"
                // add to 500 cents, shown as "¥ 5.0".
                if ("5".equals(bean.getPAY_STATE())) {
                    // Both amounts must be non-empty, or the due row is not revealed at all. The
                    // zero shortcut needs both values to be exactly "0". Mixed values such as "0"
                    // and "150" go through the sum and show "¥ 1.5".
                    if (bean.getPAY_MONEY() != null && bean.getFINE_PRICE() != null && !bean.getPAY_MONEY().equals("") && !bean.getFINE_PRICE().equals("")) {
                        LinearLayout ll = get(R.id.lin_order_train_shifu);
                        ll.setVisibility(View.VISIBLE);
                        if (bean.getPAY_MONEY().equals("0") && bean.getFINE_PRICE().equals("0")) {
                            TextView tw = get(R.id.tv_order_train_shifu_price);
                            tw.setText("¥ 0");
                        } else {
                            TextView tw = get(R.id.tv_order_train_shifu_price);
                            Double d1 = Double.parseDouble(bean.getPAY_MONEY());

                            Double d2 = Double.parseDouble(bean.getFINE_PRICE());
                            Double d3 = d1 + d2;
                            String price_str = "" + new BigDecimal(d3 / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tw.setText("¥ " + price_str);
                        }
                    }
                } else {
                    // Any pay state other than "5" shows PAY_MONEY alone as the amount due.
                    if (bean.getPAY_MONEY() != null && !bean.getPAY_MONEY().equals("")) {
                        LinearLayout ll = get(R.id.lin_order_train_shifu);
                        ll.setVisibility(View.VISIBLE);
                        if (bean.getPAY_MONEY().equals("0")) {
                            TextView tw = get(R.id.tv_order_train_shifu_price);
                            tw.setText("¥ 0");
                        } else {
                            TextView tw = get(R.id.tv_order_train_shifu_price);
                            String price_str = "" + new BigDecimal(Double.parseDouble(bean.getPAY_MONEY()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tw.setText("¥ " + price_str);
                        }
                    }
                }


            } else if (orderpayType.equals("3")) {
                // Refunded QR orders take the amount from RE_TICKET_PRICE, with the same handling
                // as the ticket-purchase refund. Any non-null value reveals the row, but only a
                // non-empty one writes an amount.
                TextView textview = get(R.id.tv_order_train_ordertype);
                textview.setText("已退款");

                TextView text = get(R.id.tv_order_train_shifu_price_type);
                text.setText("退款金额:");

                if (bean.getRE_TICKET_PRICE() != null) {
                    LinearLayout ll = get(R.id.lin_order_train_shifu);
                    ll.setVisibility(View.VISIBLE);
                    if (!bean.getRE_TICKET_PRICE().equals("")) {
                        if (bean.getRE_TICKET_PRICE().equals("0")) {
                            TextView tw = get(R.id.tv_order_train_shifu_price);
                            tw.setText("¥ 0");
                        } else {
                            TextView tw = get(R.id.tv_order_train_shifu_price);
                            String price_str = "" + new BigDecimal(Double.parseDouble(bean.getRE_TICKET_PRICE()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tw.setText("¥ " + price_str);
                        }
                    }
                }

            }

        } else {
            TextView text = get(R.id.tv_order_train_ordertype);
            text.setVisibility(View.GONE);
        }

        // Several codes share a caption: "0" and "3" read as matched, "1" and "4" as entry-only,
        // and "2" and "5" as exit-only. Codes not listed leave the label unchanged.
        if (bean.getORDER_STATE() != null && bean.getORDER_STATE().length() != 0) {
            if (bean.getORDER_STATE().equals("0") || bean.getORDER_STATE().equals("3")) {
                TextView text = get(R.id.tv_order_train_state_type);
                text.setText("匹配订单");

            } else if (bean.getORDER_STATE().equals("1") || bean.getORDER_STATE().equals("4")) {
                TextView text = get(R.id.tv_order_train_state_type);
                text.setText("单边进站订单");

            } else if (bean.getORDER_STATE().equals("2") || bean.getORDER_STATE().equals("5")) {
                TextView text = get(R.id.tv_order_train_state_type);
                text.setText("单边出站订单");

            } else if (bean.getORDER_STATE().equals("10")) {
                TextView text = get(R.id.tv_order_train_state_type);
                text.setText("补登订单");

            } else if (bean.getORDER_STATE().equals("11")) {
                TextView text = get(R.id.tv_order_train_state_type);
                text.setText("出站票订单");

            } else if (bean.getORDER_STATE().equals("6")) {
                TextView text = get(R.id.tv_order_train_state_type);
                text.setText("废弃订单");

            }
        }

        // This section uses numeric pay-state codes instead of the PAY_ strings of the
        // ticket-purchase section. Codes outside 1 to 5 leave the label unchanged.
        if (bean.getPAY_STATE() != null && !bean.getPAY_STATE().equals("")) {
            if (bean.getPAY_STATE().equals("1")) {
                TextView text = get(R.id.tv_order_train_state_pay);
                text.setText("未支付");
            } else if (bean.getPAY_STATE().equals("2")) {
                TextView text = get(R.id.tv_order_train_state_pay);
                text.setText("已支付");
            } else if (bean.getPAY_STATE().equals("3")) {
                TextView text = get(R.id.tv_order_train_state_pay);
                text.setText("退款中");
            } else if (bean.getPAY_STATE().equals("4")) {
                TextView text = get(R.id.tv_order_train_state_pay);
                text.setText("退款成功");
            } else if (bean.getPAY_STATE().equals("5")) {
                TextView text = get(R.id.tv_order_train_state_pay);
                text.setText("支付失败");
            }
        }

        // Any non-null pay type, even an empty one, reveals the row, and the value is shown as
        // given.
        if (bean.getPAY_TYPE() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_pay_type);
            linearLayout.setVisibility(View.VISIBLE);
            TextView text = get(R.id.tv_order_train_pay_type);
            text.setText("" + bean.getPAY_TYPE());
        }
        // Stations are concatenated unchecked, so a null value prints as "null".
        TextView textview = get(R.id.tv_order_train_set);
        textview.setText(bean.getORI_STATION() + " - " + bean.getDES_STATION());

        TextView time = get(R.id.tv_order_train_time);
        // This section shows ORDER_TIME under a completion caption, where the ticket section shows
        // a creation time.
        String time_str = UtilsComm.dateConvertion(bean.getORDER_TIME());
        time.setText("交易完成时间: " + time_str);


        // Each optional time row becomes visible only when its value is non-null.
        if (bean.getREFUND_TIME() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_worry_time);
            linearLayout.setVisibility(View.VISIBLE);
            TextView text = get(R.id.tv_order_train_worry_time);
            text.setText("" + UtilsComm.dateConvertion(bean.getREFUND_TIME()));
        }
        if (bean.getIN_TRADE_TIME() != null) {
            TextView time_in = get(R.id.tv_order_in_train_time);
            time_in.setVisibility(View.VISIBLE);
            time_in.setText("进站时间 : " + UtilsComm.dateConvertion(bean.getIN_TRADE_TIME()));
        }
        if (bean.getOUT_TRADE_TIME() != null) {

            TextView time_out = get(R.id.tv_order_out_train_time);
            time_out.setVisibility(View.VISIBLE);
            time_out.setText("出站时间 : " + UtilsComm.dateConvertion(bean.getOUT_TRADE_TIME()));
        }
        // Revealed last, as in the other sections, so a failed parse above leaves it hidden.
        LinearLayout linearLayout = get(R.id.lin_train_order_qrcode);
        linearLayout.setVisibility(View.VISIBLE);


    }

    /**
     * @Description: 公交乘车信息
     */
    @Override
    public void onLoadGJSuccess(QuaryOrderInfoGJBean bean) {
        // Same overlay reset as the other success callbacks.
        loadView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Line, bus and shift values are concatenated unchecked, so a null value prints as "null".
        TextView view_busName = get(R.id.tv_order_train_gj_line_name);
        view_busName.setText("线路名称: " + bean.getLINE_NAME());
        TextView view_busId = get(R.id.tv_order_train_gj_line_id);
        view_busId.setText("车辆编号: " + bean.getBUS_ID());
        TextView view_shiftId = get(R.id.tv_order_train_gj_bus_id);
        view_shiftId.setText("班次编号: " + bean.getSHIFT_ID());
        TextView time = get(R.id.tv_order_train_gj_time);
        // The trade date passes through UtilsComm.dateConvertion before display.
        String time_str = UtilsComm.dateConvertion(bean.getTRADE_DATE());
        time.setText("交易日期: " + time_str);

        // The original-amount row is revealed for zero as well as non-zero values, unlike most
        // amount rows in the other sections.
        if (bean.getORIGINAL_AMOUNT() != null && !bean.getORIGINAL_AMOUNT().equals("")) {
            if (bean.getORIGINAL_AMOUNT().equals("0")) {
                LinearLayout linearLayout = get(R.id.linear_order_train_gj_sale);
                linearLayout.setVisibility(View.VISIBLE);
                TextView text = get(R.id.tv_order_train_gj_sale);
                text.setText("¥ 0");
            } else {
                LinearLayout linearLayout = get(R.id.linear_order_train_gj_sale);
                linearLayout.setVisibility(View.VISIBLE);
                TextView text = get(R.id.tv_order_train_gj_sale);
                String train_gj_obear = "" + new BigDecimal(Double.parseDouble(bean.getORIGINAL_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                text.setText("¥ " + train_gj_obear);
            }
        }


        //订单支付类型：1.已完成 2.未完成
        if (orderpayType != null) {
            // Both known pay types fill the same price text from TRADE_AMOUNT and differ only in
            // the status caption. Any other code sets neither the status nor the price.
            if (orderpayType.equals("1")) {
                TextView textview = get(R.id.tv_order_train_gj_ordertype);
                textview.setText("已完成");

                if (bean.getTRADE_AMOUNT() != null && bean.getTRADE_AMOUNT().length() != 0) {
                    if (bean.getTRADE_AMOUNT().equals("0")) {
                        TextView text = get(R.id.tv_order_train_gj_price);
                        text.setText("¥ 0");
                    } else {
                        TextView text = get(R.id.tv_order_train_gj_price);
                        String gj_price = "" + new BigDecimal(Double.parseDouble(bean.getTRADE_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        text.setText("¥ " + gj_price);
                    }
                }
            } else if (orderpayType.equals("2")) {
                TextView textview = get(R.id.tv_order_train_gj_ordertype);
                textview.setText("未完成");

                if (bean.getTRADE_AMOUNT() != null && bean.getTRADE_AMOUNT().length() != 0) {
                    if (bean.getTRADE_AMOUNT().equals("0")) {
                        TextView text = get(R.id.tv_order_train_gj_price);
                        text.setText("¥ 0");
                    } else {
                        TextView text = get(R.id.tv_order_train_gj_price);
                        String gj_price = "" + new BigDecimal(Double.parseDouble(bean.getTRADE_AMOUNT()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        text.setText("¥ " + gj_price);
                    }
                }
            }

        } else {
            TextView text = get(R.id.tv_order_train_gj_ordertype);
            text.setVisibility(View.GONE);
        }

        // Only codes 1, 2 and 5 have captions in this section. Others leave the label as the
        // layout defines it.
        if (bean.getPAY_STATE() != null && !bean.getPAY_STATE().equals("")) {
            if (bean.getPAY_STATE().equals("1")) {
                TextView text = get(R.id.tv_order_train_gj_state_pay);
                text.setText("未支付");

            } else if (bean.getPAY_STATE().equals("2")) {
                TextView text = get(R.id.tv_order_train_gj_state_pay);
                text.setText("已支付");
            } else if (bean.getPAY_STATE().equals("5")) {
                TextView text = get(R.id.tv_order_train_gj_state_pay);
                text.setText("支付失败");
            }
        }

        // A non-null pay method reveals its row and is shown as given.
        if (bean.getPAY_METHOD() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_gj_pay_type);
            linearLayout.setVisibility(View.VISIBLE);
            TextView text = get(R.id.tv_order_train_gj_pay_type);
            text.setText("" + bean.getPAY_METHOD());
        }
        // The refund, entry and exit rows appear only for non-null values, as in the other
        // sections.
        if (bean.getREFUND_TIME() != null) {
            LinearLayout linearLayout = get(R.id.linear_order_train_gj_worry_time);
            linearLayout.setVisibility(View.VISIBLE);
            TextView text = get(R.id.tv_order_train_gj_worry_time);
            text.setText("" + UtilsComm.dateConvertion(bean.getREFUND_TIME()));
        }
        if (bean.getIN_TRADE_TIME() != null) {
            TextView time_in = get(R.id.tv_order_gj_in_train_time);
            time_in.setVisibility(View.VISIBLE);
            time_in.setText("进站时间 : " + UtilsComm.dateConvertion(bean.getIN_TRADE_TIME()));
        }
        if (bean.getOUT_TRADE_TIME() != null) {

            TextView time_out = get(R.id.tv_order_gj_out_train_time);
            time_out.setVisibility(View.VISIBLE);
            time_out.setText("出站时间 : " + UtilsComm.dateConvertion(bean.getOUT_TRADE_TIME()));
        }
        // Revealing the bus container last shows the section only after every field above is set.
        LinearLayout linearLayout = get(R.id.lin_train_order_ticket_gj);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the context field held by BaseActivity to satisfy the contract's View interface.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Opts this screen into the event bus through BaseActivity.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String string) {
        // String events need no handling on this screen
    }

    @Override
    public void onClick(View view) {
        // Only the back and retry ids were registered in initView, so other views never reach this
        // switch.
        switch (view.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_net_error:

                // Retry repeats the dispatch from initView, so the presenter is asked again for
                // the same section's data. The request is skipped when the order id is empty.
                if (ordertype.equals("1")) {

                    if (!orderid.equals("")) {
                        mPresenter.loadGPData(orderid, ordertype);
                    }
                } else if (ordertype.equals("2")) {

                    if (!orderid.equals("")) {
                        mPresenter.loadQrcodeData(orderid, ordertype);
                    }
                } else {
                    if (!orderid.equals("")) {
                        mPresenter.loadGJData(orderid, ordertype);
                    }
                }

                break;
        }
    }
}
