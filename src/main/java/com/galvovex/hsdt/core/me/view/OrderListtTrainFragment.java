/*
 * Shows one paged list of transit order or trip records, chosen by two string arguments that
 * newInstance stores and initView reads once. The odrer_type argument picks one of six modes. Each
 * mode has its own adapter, row layout and first-page and next-page presenter loads, and some
 * modes also open a detail screen or offer an action. Within a mode, type decides how rows label
 * and pick their amounts. All modes share the single SwipeRecyclerView srv: its refresh gesture
 * and error view reload the first page, and the adapter's load-more callback asks for the next
 * one. String events from the event bus trigger reloads after payments, retries or supplements
 * made elsewhere.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.InOutTradeQueryBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderPayBean;
import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.core.me.contract.OrderListContract;
import com.galvovex.hsdt.core.me.presenter.OrderListPresenter;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_train_order)
public class OrderListtTrainFragment extends BaseFragment<OrderListPresenter> implements OrderListContract.View {
    /**
     * The one list view every mode binds, looked up from the layout in initView. The get...Helper
     * methods reuse it, so they rely on initView having run first.
     */
    private SwipeRecyclerView srv;
    /**
     * Second argument, whose meaning depends on the mode. In mode "2", "1", "2" and "3" pick the
     * amount label; in mode "1", "2" picks refund amounts; in mode "4", "0" shows the retry
     * button. It is also passed to the presenter and, as "OdrerPAYTyPE", to the detail screen.
     */
    private String type;
    /**
     * Mode selector with the values "2", "1", "4", "inout" and "error"; any other value falls
     * through to the last branch, which uses gjAdapter. It must be non-null, because initView and
     * the "budeng_success" event call equals on it.
     */
    private String odrer_type;

    /**
     * Adapters, one per kind of record; initView creates them only in the branch that odrer_type
     * selects.
     */
    private BaseQuickAdapter<QuaryOrderBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<QuaryOrderGPBean, BaseViewHolder> gpAdapter;
    private BaseQuickAdapter<QuaryOrderGJBean, BaseViewHolder> gjAdapter;
    private BaseQuickAdapter<QuaryOrderPayBean, BaseViewHolder> payadapter;

    private BaseQuickAdapter<InOutTradeQueryBean, BaseViewHolder> inOutadapter;
    private BaseQuickAdapter<TradeQueryBean, BaseViewHolder> erroradapter;
    private BaseQuickAdapter<QuerySupplyOrderBean, BaseViewHolder> bukuanadapter;
    /**
     * Debounce window in milliseconds for the click handlers that check it, with lastClickTime
     * holding the time of the last accepted click. Only accepted clicks move lastClickTime. For
     * example, a tap at 1000 is accepted; one at 1300 is dropped, since 300 < 500; one at 1500 is
     * accepted, since the gap is exactly 500.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    /**
     * Reads both arguments, then builds the chosen mode: it binds srv, sets its background,
     * creates the adapter and its handlers, wires refresh and error taps to the first-page load
     * and load-more to the next-page load, and finally starts the first load.
     */
    @Override
    public void initView() {
        // getArguments must return a bundle holding "odrer_type", which newInstance guarantees.
        Bundle b = getArguments();
        type = b.getString("type");
        odrer_type = b.getString("odrer_type");
        // Mode "2": order rows from QuaryOrderBean; a tap opens the order detail screen.
        if (odrer_type.equals("2")) {
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg));
            adapter = new BaseQuickAdapter<QuaryOrderBean, BaseViewHolder>(R.layout.item_train_order, null) {
                @Override
                protected void convert(BaseViewHolder holder, QuaryOrderBean data) {
                    // type must be non-null here, because equals is called on it directly. "1"
                    // labels the sum as paid, "2" as payable and "3" as refund amount; any other
                    // value keeps the label the view already had.
                    if (type.equals("1")) {
                        holder.setText(R.id.tv_order_train_sum_type, "实付:");
                    } else if (type.equals("2")) {
                        holder.setText(R.id.tv_order_train_sum_type, "应付:");
                    } else if (type.equals("3")) {
                        holder.setText(R.id.tv_order_train_sum_type, "退款金额:");
                    }
                    // For paid and payable rows, the sum first resets to "¥ 0", so a recycled row
                    // never keeps another order's amount. A non-empty pay_money then replaces it.
                    if (type.equals("1") || type.equals("2")) {
                        holder.setText(R.id.tv_order_train_sum, "¥ 0");
                        if (data.getPay_money() == null || data.getPay_money().length() == 0) {

                        } else {
                            // The literal "0" is special-cased so it reads "¥ 0" rather than the
                            // "¥ 0.0" the conversion below would give. A value such as "00" still
                            // goes through the conversion.
                            if (data.getPay_money().equals("0")) {
                                holder.setText(R.id.tv_order_train_sum, "¥ 0");
                            } else {
                                String pay_price = data.getPay_money();
                                // Amounts arrive as strings in hundredths. Each is parsed as a
                                // double, divided by 100, rounded half up to two places and
                                // printed as a double. So "1250" shows "¥ 12.5" and "100" shows "¥
                                // 1.0". A non-numeric string makes parseDouble throw
                                // NumberFormatException.
                                holder.setText(R.id.tv_order_train_sum, "¥ " + new BigDecimal(Double.parseDouble(pay_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }
                    }
                    // A non-null order_type shows the type line. "01" and "02" set its text to QR
                    // code and face; any other value shows the line with whatever text it already
                    // had.
                    if (data.getOrder_type() != null) {
                        holder.getView(R.id.tv_order_train_type).setVisibility(View.VISIBLE);
                        if (data.getOrder_type().equals("01")) {
                            holder.setText(R.id.tv_order_train_type, "订单类型：二维码");
                        } else if (data.getOrder_type().equals("02")) {
                            holder.setText(R.id.tv_order_train_type, "订单类型：人脸");
                        }

                    } else {
                        holder.getView(R.id.tv_order_train_type).setVisibility(View.GONE);
                    }
                    // Refund rows take their sum from re_ticket_price, since the block above
                    // skipped type "3". If the value is null, the sum keeps whatever the layout or
                    // a recycled row left there.
                    if (type.equals("3") && data.getRe_ticket_price() != null) {//退款
                        if (data.getRe_ticket_price().equals("0")) {
                            holder.setText(R.id.tv_order_train_sum, "¥ 0");
                        } else {
                            String pay_price = data.getRe_ticket_price();
                            holder.setText(R.id.tv_order_train_sum, "¥ " + new BigDecimal(Double.parseDouble(pay_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    // A null or empty ticket price clears its view. For every other amount below,
                    // a null or empty value leaves the view untouched. It then keeps the layout's
                    // text or the text of a row this holder showed before.
                    if (data.getTick_price() == null || data.getTick_price().length() == 0) {
                        holder.setText(R.id.tv_order_train_price, "");

                    } else {
                        if (data.getTick_price().equals("0")) {
                            holder.setText(R.id.tv_order_train_price, "¥ 0");
                        } else {
                            String tick_price = data.getTick_price();
                            holder.setText(R.id.tv_order_train_price, "¥ " + new BigDecimal(Double.parseDouble(tick_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    // String concatenation prints a null station name as "null".
                    holder.setText(R.id.tv_order_train_set, data.getOri_station_name() + " - " + data.getDes_station_name());
                    holder.setText(R.id.tv_order_train_time, "交易完成时间: " + UtilsComm.dateConvertion(data.getOrder_time()));
                    if (type == null) return;
                    switch (type) {
                        case "1":
                            break;
                        case "2":
                            // Payable rows hide the confirm button. Other types leave its
                            // visibility as the layout sets it.
                            holder.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            break;
                        case "3":
                            break;
                    }
                }
            };
            // Opens OrderInfoActivity for the tapped row with the order id, the fixed detail type
            // "2" and this fragment's type. The click time is recorded before the id check, so a
            // tap on a row without an id still blocks taps for the next 500 ms.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        QuaryOrderBean bean = (QuaryOrderBean) adapter.getData().get(position);
                        if (bean.getOrder_id() == null || bean.getOrder_id().equals(""))
                            return;
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id", bean.getOrder_id() + "");
                        intent.putExtra("OdrerTyPE", "2");
                        intent.putExtra("OdrerPAYTyPE", type + "");
                        startActivity(intent);
                    }
                }
            });
            srv.getRecyclerView().setAdapter(adapter);
            // Tapping the error view and pulling to refresh both reload the first page, while
            // load-more asks for the next page. All three calls pass the same type and odrer_type
            // that the rows were built for.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadData(type, odrer_type);
                }
            });
            srv.getRefresh().setOnRefreshListener(() -> {
                mPresenter.loadData(type, odrer_type);
            });
            adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(type, odrer_type), srv.getRecyclerView());
            // The first load starts only after the adapter and all handlers are attached.
            mPresenter.loadData(type, odrer_type);
        } else if (odrer_type.equals("1")) {
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg));
            gpAdapter = new BaseQuickAdapter<QuaryOrderGPBean, BaseViewHolder>(R.layout.item_train_order_cc, null) {
                @Override
                protected void convert(BaseViewHolder holder, QuaryOrderGPBean data) {
                    // type "2" shows REFUND_MONEY as the sum, and every other type shows
                    // TOTAL_AMOUNT. Both use the hundredths conversion, and a null or empty value
                    // leaves the sum untouched.
                    if (type.equals("2")) {
                        //退款
                        if (data.getREFUND_MONEY() == null || data.getREFUND_MONEY().length() == 0) {

                        } else {
                            if (data.getREFUND_MONEY().equals("0")) {
                                holder.setText(R.id.tv_order_train_sum, "¥ 0");
                            } else {
                                String pay_price = data.getREFUND_MONEY();
                                holder.setText(R.id.tv_order_train_sum, "¥ " + new BigDecimal(Double.parseDouble(pay_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }
                    } else {
                        if (data.getTOTAL_AMOUNT() == null || data.getTOTAL_AMOUNT().length() == 0) {

                        } else {
                            if (data.getTOTAL_AMOUNT().equals("0")) {
                                holder.setText(R.id.tv_order_train_sum, "¥ 0");
                            } else {
                                String pay_price = data.getTOTAL_AMOUNT();
                                holder.setText(R.id.tv_order_train_sum, "¥ " + new BigDecimal(Double.parseDouble(pay_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }
                    }
                    // TICKET_PRICE follows the same rules: null or empty is skipped, "0" prints "¥
                    // 0", and anything else is divided by 100.
                    if (data.getTICKET_PRICE() == null || data.getTICKET_PRICE().length() == 0) {

                    } else {
                        if (data.getTICKET_PRICE().equals("0")) {
                            holder.setText(R.id.tv_order_train_price, "¥ 0");
                        } else {
                            String tick_price = data.getTICKET_PRICE();
                            holder.setText(R.id.tv_order_train_price, "¥ " + new BigDecimal(Double.parseDouble(tick_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    // TOTAL_NUM is printed as is with a ticket-count suffix, so a null count shows
                    // as "null" before the suffix.
                    holder.setText(R.id.tv_order_train_ticketnum, data.getTOTAL_NUM() + "张");
                    holder.setText(R.id.tv_order_train_set, data.getORI_STATION_NAME() + " - " + data.getDES_STATION_NAME());
                    holder.setText(R.id.tv_order_train_time, "购票时间: " + UtilsComm.dateConvertion(data.getCREATE_TIME()));
                }
            };
            // Same debounce and empty-id check as mode "2", using the upper-case ORDER_ID getter.
            gpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        QuaryOrderGPBean bean = (QuaryOrderGPBean) adapter.getData().get(position);
                        if (bean.getORDER_ID() == null || bean.getORDER_ID().equals(""))
                            return;
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id", bean.getORDER_ID() + "");
                        intent.putExtra("OdrerTyPE", "1");
                        intent.putExtra("OdrerPAYTyPE", type + "");
                        startActivity(intent);
                    }

                }
            });
            srv.getRecyclerView().setAdapter(gpAdapter);
            // This mode uses the GP presenter calls for retry, refresh, load-more and the first
            // load.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadDataGP(type, odrer_type);
                }
            });
            srv.getRefresh().setOnRefreshListener(() -> {
                mPresenter.loadDataGP(type, odrer_type);
            });
            gpAdapter.setOnLoadMoreListener(() -> mPresenter.loadMoreDataGP(type, odrer_type), srv.getRecyclerView());
            mPresenter.loadDataGP(type, odrer_type);
        } else if (odrer_type.equals("4")) {
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg));
            payadapter = new BaseQuickAdapter<QuaryOrderPayBean, BaseViewHolder>(R.layout.item_train_order_payrecord, null) {
                @Override
                protected void convert(BaseViewHolder holder, QuaryOrderPayBean data) {
                    // total_fee follows the same null, "0" and hundredths rules as the other
                    // amounts.
                    if (data.getTotal_fee() == null || data.getTotal_fee().length() == 0) {
                    } else {
                        if (data.getTotal_fee().equals("0")) {
                            holder.setText(R.id.tv_order_train_sum, "¥ 0");
                        } else {
                            String pay_price = data.getTotal_fee();
                            holder.setText(R.id.tv_order_train_sum, "¥ " + new BigDecimal(Double.parseDouble(pay_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }

                    // The payment method line is hidden for a null or empty payType and otherwise
                    // shows the value after a label.
                    if (data.getPayType() == null || data.getPayType().equals("")) {
                        holder.getView(R.id.tv_order_train_type).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_order_train_type).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_order_train_type, "支付方式: " + data.getPayType());
                    }
                    // In this layout the price view holds the order id, not an amount.
                    holder.setText(R.id.tv_order_train_price, data.getOrder_id() + "");
                    holder.setText(R.id.tv_order_train_time, "订单时间: " + UtilsComm.dateConvertion(data.getUpdate_time()));
                    if (type == null) return;
                    switch (type) {
                        case "0":
                            // only this type offers the retry button
                            holder.addOnClickListener(R.id.btn_order_item_ok);
                            holder.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            break;
                        case "3":
                            break;
                    }
                }
            };
            // Receives child clicks that convert registered through addOnClickListener, which
            // happens only for type "0" rows. An accepted tap on the retry button passes the order
            // id and context to accountPayRetry.
            payadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        LoggerUtils.d(view.getId() + "");
                        QuaryOrderPayBean bean = (QuaryOrderPayBean) adapter.getData().get(position);
                        if (view.getId() == R.id.btn_order_item_ok) {
                            // TextUtils.isEmpty treats null and "" alike, so both show the invalid
                            // order id toast instead of retrying.
                            if (!TextUtils.isEmpty(bean.getOrder_id())) {
                                mPresenter.accountPayRetry(bean.getOrder_id(), mContext);
                            } else {
                                ToastUtils.show("订单ID值异常");
                            }
                        }
                    }

                }
            });
            // A row tap in this mode goes to a listener with an empty body.
            payadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            srv.getRecyclerView().setAdapter(payadapter);
            // This mode uses the pay presenter calls for retry, refresh, load-more and the first
            // load.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadDataPay(type, odrer_type);
                }
            });
            srv.getRefresh().setOnRefreshListener(() -> {
                mPresenter.loadDataPay(type, odrer_type);
            });
            payadapter.setOnLoadMoreListener(() -> mPresenter.loadMoreDataPay(type, odrer_type), srv.getRecyclerView());
            mPresenter.loadDataPay(type, odrer_type);
        } else if (odrer_type.equals("inout")) {
            //进出站
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg));
            inOutadapter = new BaseQuickAdapter<InOutTradeQueryBean, BaseViewHolder>(R.layout.item_train_jilu_history, null) {
                @Override
                protected void convert(BaseViewHolder holder, InOutTradeQueryBean data) {
                    holder.setText(R.id.tv_order_train_set, data.getStation_name() + "");
                    // trade_state must be non-null, since equals is called on it directly. "01"
                    // shows entry, "02" shows exit, and any other value clears the text.
                    if (data.getTrade_state().equals("01")) {
                        holder.setText(R.id.tv_order_train_sum, "进站");
                    } else if (data.getTrade_state().equals("02")) {
                        holder.setText(R.id.tv_order_train_sum, "出站");
                    } else {
                        holder.setText(R.id.tv_order_train_sum, "");
                    }
                    // In this layout the price view shows the trade id.
                    holder.setText(R.id.tv_order_train_price, data.getTrade_id() + "");
                    holder.setText(R.id.tv_order_train_time, "交易时间: " + UtilsComm.dateConvertion(data.getTrade_time()));
                    // The trip type view is hidden when trip_type is empty. When trip_type is
                    // unknown, the view keeps its earlier visibility and text.
                    if (data.getTrip_type() == null || data.getTrip_type().length() == 0) {
                        holder.getView(R.id.tv_order_train_trip_type).setVisibility(View.GONE);

                    } else {
                        if (data.getTrip_type().equals("01")) {
                            holder.getView(R.id.tv_order_train_trip_type).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_order_train_trip_type, "行程类型：二维码");
                        } else if (data.getTrip_type().equals("02")) {
                            holder.getView(R.id.tv_order_train_trip_type).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_order_train_trip_type, "行程类型：人脸");
                        }
                    }
                }
            };
            srv.getRecyclerView().setAdapter(inOutadapter);
            // Retry, refresh and the first load all call loadInOutData; load-more calls
            // loadInOutMore.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadInOutData();
                }
            });
            srv.getRefresh().setOnRefreshListener(() -> {
                mPresenter.loadInOutData();
            });
            inOutadapter.setOnLoadMoreListener(() -> mPresenter.loadInOutMore(), srv.getRecyclerView());
            mPresenter.loadInOutData();
        } else if (odrer_type.equals("error")) {
            //差错记录
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg));
            erroradapter = new BaseQuickAdapter<TradeQueryBean, BaseViewHolder>(R.layout.item_train_error, null) {
                @Override
                protected void convert(BaseViewHolder holder, TradeQueryBean data) {
                    holder.setText(R.id.tv_order_train_name, "站点名称:" + data.getStation_name());
                    // trade_state is shown as it arrives, with no mapping from codes to words.
                    holder.setText(R.id.tv_order_train_type, data.getTrade_state() + "");
                    holder.setText(R.id.tv_order_train_id, "交易编号:" + data.getTrade_id());
                    holder.setText(R.id.tv_order_train_time, "发生时间:" + UtilsComm.dateConvertion(data.getTrade_time()));
                    // The trip type view is hidden first on every bind, so a recycled row that
                    // showed a trip type does not keep it. Only "01" or "02" show it again.
                    holder.getView(R.id.tv_order_trip_type).setVisibility(View.GONE);
                    if (data.getTrip_type() == null || data.getTrip_type().length() == 0) {

                    } else {
                        if (data.getTrip_type().equals("01")) {
                            holder.getView(R.id.tv_order_trip_type).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_order_trip_type, "行程类型：二维码");
                        } else if (data.getTrip_type().equals("02")) {
                            holder.getView(R.id.tv_order_trip_type).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_order_trip_type, "行程类型：人脸");
                        }
                    }
                    // Every row registers and shows the button, so the child-click listener below
                    // fires for any row.
                    holder.addOnClickListener(R.id.btn_order_item_ok);
                    holder.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                }
            };
            // Opens FixTicketTrainActivity with the whole record as the "tradeBean" extra. This
            // compiles only because TradeQueryBean is Serializable or Parcelable.
            erroradapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TradeQueryBean data = (TradeQueryBean) adapter.getData().get(position);
                    if (view.getId() == R.id.btn_order_item_ok) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, FixTicketTrainActivity.class);
                        intent.putExtra("tradeBean", data);
                        startActivity(intent);
                    }
                }
            });
            srv.getRecyclerView().setAdapter(erroradapter);
            // Retry, refresh and the first load all call loadErrorData; load-more calls
            // loadErrorMore.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadErrorData();
                }
            });
            srv.getRefresh().setOnRefreshListener(() -> {
                mPresenter.loadErrorData();
            });
            erroradapter.setOnLoadMoreListener(() -> mPresenter.loadErrorMore(), srv.getRecyclerView());
            mPresenter.loadErrorData();
        } else {
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg));
            gjAdapter = new BaseQuickAdapter<QuaryOrderGJBean, BaseViewHolder>(R.layout.item_train_order_gj, null) {
                @Override
                protected void convert(BaseViewHolder holder, QuaryOrderGJBean data) {
                    // trade_amount follows the same amount rules but writes to this layout's own
                    // price view.
                    if (data.getTrade_amount() == null || data.getTrade_amount().length() == 0) {

                    } else {
                        if (data.getTrade_amount().equals("0")) {
                            holder.setText(R.id.tx_kphistory_price_order, "¥ 0");
                        } else {
                            String pay_price = data.getTrade_amount();
                            holder.setText(R.id.tx_kphistory_price_order, "¥ " + new BigDecimal(Double.parseDouble(pay_price + "") / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    holder.setText(R.id.tx_kphistory_order, "交易编号: " + data.getTrade_number());
                    //交易日期
                    holder.setText(R.id.tx_kphistory_time, "交易日期: " + UtilsComm.dateConvertion(data.getTrade_date()));
                    holder.setText(R.id.tx_kphistory_fx, "线路编号: " + data.getLine_id());
                }
            };
            srv.getRecyclerView().setAdapter(gjAdapter);
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPresenter.loadDataGJ(type, odrer_type);
                }
            });
            srv.getRefresh().setOnRefreshListener(() -> {
                mPresenter.loadDataGJ(type, odrer_type);
            });
            gjAdapter.setOnLoadMoreListener(() -> mPresenter.loadMoreDataGJ(type, odrer_type), srv.getRecyclerView());
            // Same debounce as the other modes. An empty trade number stops the tap after the
            // click time has been recorded.
            gjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        QuaryOrderGJBean bean = (QuaryOrderGJBean) adapter.getData().get(position);
                        if (bean.getTrade_number() == null || bean.getTrade_number().length() == 0)
                            return;
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id", bean.getTrade_number() + "");
                        intent.putExtra("OdrerTyPE", "3");
                        intent.putExtra("OdrerPAYTyPE", type + "");
                        startActivity(intent);
                    }

                }
            });
            mPresenter.loadDataGJ(type, odrer_type);
        }
    }

    /**
     * Stores both values under the keys initView reads. Creating the fragment here gives initView
     * the non-null bundle it requires.
     */
    public static OrderListtTrainFragment newInstance(String type, String odrer_type) {
        Bundle args = new Bundle();
        OrderListtTrainFragment fragment = new OrderListtTrainFragment();
        args.putString("odrer_type", odrer_type);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each helper getter returns a new RefreshLoadMoreHelper on every call, pairing srv with one
     * adapter field. Only the getter for the mode that initView built pairs srv with an adapter it
     * created.
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderBean> getHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderBean>(srv, adapter);
    }

    /**
     * Helper for mode "1", over gpAdapter.
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderGPBean> getGPHelper() {

        return new RefreshLoadMoreHelper<QuaryOrderGPBean>(srv, gpAdapter);
    }

    /**
     * Helper for the fallback mode, over gjAdapter.
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderGJBean> getgjHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderGJBean>(srv, gjAdapter);
    }

    /**
     * Helper for mode "4", over payadapter.
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderPayBean> getpayHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderPayBean>(srv, payadapter);
    }

    /**
     * Helper for mode "inout", over inOutadapter.
     */
    @Override
    public RefreshLoadMoreHelper<InOutTradeQueryBean> getInoutHelper() {
        return new RefreshLoadMoreHelper<InOutTradeQueryBean>(srv, inOutadapter);
    }

    /**
     * Helper for mode "error", over erroradapter.
     */
    @Override
    public RefreshLoadMoreHelper<TradeQueryBean> getErrorHelper() {
        return new RefreshLoadMoreHelper<TradeQueryBean>(srv, erroradapter);
    }

    @Override
    public RefreshLoadMoreHelper<QuerySupplyOrderBean> getBukuanHelper() {
        return new RefreshLoadMoreHelper<QuerySupplyOrderBean>(srv, bukuanadapter);
    }


    /**
     * Shows the top-up success toast, closes the progress dialog and posts "Update_PayRetry" to
     * the default event bus. Each fragment instance that receives the event handles it in
     * onReceiverEvent by calling loadDataPay with its own type and odrer_type.
     */
    @Override
    public void onRetrySuccess() {
        ToastUtils.show("充值成功");
        UtilsComm.dismissProgressDialog();
        //刷新页面
        EventBus.getDefault().post("Update_PayRetry");

    }

    /**
     * Shows the given message unchanged and closes the progress dialog.
     */
    @Override
    public void onRetryFailure(String msg) {
        ToastUtils.show(msg);
        UtilsComm.dismissProgressDialog();
    }


    /**
     * Shows the supplement success toast, closes the progress dialog and reloads through
     * loadBuKuanData.
     */
    @Override
    public void onupplyOrderSuccess() {
        ToastUtils.show("补登成功");
        UtilsComm.dismissProgressDialog();
        mPresenter.loadBuKuanData();
    }

    /**
     * Appends a space to the message before showing it, so a null message prints as "null ".
     */
    @Override
    public void onupplyOrderFailure(String msg) {
        ToastUtils.show(msg + " ");

    }

    /**
     * Returns true. onReceiverEvent below is the subscriber that goes with this flag.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for each String event and reloads by name. "pay_success" reloads the
     * first page of mode "2" data, and "Update_PayRetry" reloads the first page of pay data; both
     * run whichever mode this fragment was built in. "budeng_success" reloads only in the "inout"
     * or "error" mode. Any other string does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String s) {
        switch (s) {
            case "pay_success":
                mPresenter.loadData(type, odrer_type);
                break;
            case "Update_PayRetry"://充值重试
                mPresenter.loadDataPay(type, odrer_type);
                break;
            case "budeng_success":
                //刷新列表
                if (odrer_type.equals("inout")) {
                    //进出站
                    mPresenter.loadInOutData();
                } else if (odrer_type.equals("error")) {
                    //差错记录
                    mPresenter.loadErrorData();
                }
                break;
        }
    }
}
