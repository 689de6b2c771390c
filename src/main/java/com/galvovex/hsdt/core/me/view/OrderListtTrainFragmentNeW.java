/*
 * Shows one kind of user record list in a single SwipeRecyclerView, and the "odrer_type" argument
 * picks the kind: "2", "1", "4", "inout" and "error" each get their own branch, and any other
 * value falls through to the 公交 list. newInstance stores the "type" and "odrer_type" arguments,
 * and initView reads them back. initView then builds the adapter for that kind, ties refresh,
 * load-more and error-retry to the matching presenter load calls, and starts the first load. The
 * presenter reaches the list through the get...Helper methods, each of which pairs srv with one
 * adapter field. Retry and 补登 results come back as view callbacks, and String events on EventBus
 * trigger reloads.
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
import com.galvovex.hsdt.core.home.view.CommonOrderPayActivity;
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
public class OrderListtTrainFragmentNeW extends BaseFragment<OrderListPresenter> implements OrderListContract.View {

    /**
     * The only list view in this fragment; every branch of initView and every helper getter uses
     * this same instance.
     */
    private SwipeRecyclerView srv;
    /**
     * initView creates at most one of these adapters, picked by odrer_type, so the adapters of the
     * other kinds stay null for the fragment's life.
     */
    private BaseQuickAdapter<QuaryOrderBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<QuaryOrderGJBean, BaseViewHolder> gjAdapter;
    private BaseQuickAdapter<QuaryOrderPayBean, BaseViewHolder> payadapter;
    private BaseQuickAdapter<InOutTradeQueryBean, BaseViewHolder> inOutadapter;
    private BaseQuickAdapter<QuaryOrderGPBean, BaseViewHolder> gpAdapter;
    private BaseQuickAdapter<TradeQueryBean, BaseViewHolder> erroradapter;
    private BaseQuickAdapter<QuerySupplyOrderBean, BaseViewHolder> bukuanadapter;
    /**
     * odrer_type chooses the list kind and the presenter calls. type is the status tab: in the "2"
     * list, "1", "2" and "3" pick the sum label and source, and only "2" adds a pay button; in the
     * "4" list, only "0" shows the retry button. Both values are passed on to the presenter, and
     * type is also sent to OrderInfoActivity as OdrerPAYTyPE.
     */
    private String type, odrer_type;
    /**
     * Debounce window in milliseconds. A click is acted on only if at least this much time has
     * passed since the last accepted click.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by every debounced listener in this fragment, so a click on one list resets the
     * window for all of them. It starts at 0, so the first click always passes, because
     * currentTimeMillis is far above 500.
     */
    private long lastClickTime = 0;

    /**
     * Returning true opts this fragment into EventBus delivery, and onReceiverEvent depends on
     * that to receive its reload events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Expects the arguments written by newInstance. A missing bundle or a null odrer_type throws
     * at the first equals call. Each branch follows the same order: find srv, set the background,
     * build the adapter, attach the listeners, set the adapter, then call the first load.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        odrer_type = bundle.getString("odrer_type");
        // The branches are tested in order, and any odrer_type not matched by "2", "1", "4",
        // "inout" or "error" ends up in the final 公交 branch.
        if (odrer_type.equals("2")) {
            //单程车票
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            // The list starts with null data and is filled later by the presenter through
            // getHelper.
            adapter = new BaseQuickAdapter<QuaryOrderBean, BaseViewHolder>(R.layout.item_train_order_new, null) {
                @Override
                protected void convert(BaseViewHolder viewHolder, QuaryOrderBean data) {
                    // Only the label text depends on type here; which amount field is shown is
                    // decided separately below.
                    if (type.equals("1")) {
                        viewHolder.setText(R.id.tv_order_train_sum_type, "实付");

                    } else if (type.equals("2")) {
                        viewHolder.setText(R.id.tv_order_train_sum_type, "应付");


                    } else if (type.equals("3")) {
                        viewHolder.setText(R.id.tv_order_train_sum_type, "退款金额");
                    }

                    // The sum is reset to ¥0 first so a recycled row never keeps an old amount
                    // when pay_money is null or empty. Amounts are in cents. For example, "1234"
                    // becomes 1234/100 = 12.34, rounded HALF_UP to two places, giving "¥12.34".
                    // doubleValue drops trailing zeros, so "1250" is shown as "¥12.5". A value
                    // that is not numeric makes parseDouble throw.
                    if (type.equals("1") || type.equals("2")) {
                        viewHolder.setText(R.id.tv_order_train_sum, "¥0");
                        if (data.getPay_money() != null && data.getPay_money().length() != 0) {
                            if (data.getPay_money().equals("0")) {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥0");
                            } else {


                                viewHolder.setText(R.id.tv_order_train_sum, "¥" + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getPay_money()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }
                    }

                    // For type "3" the refund uses re_ticket_price with the same cents-to-yuan
                    // conversion. A null value leaves the text untouched.
                    if (type.equals("3")) {
                        if (data.getRe_ticket_price() != null) {
                            if (data.getRe_ticket_price().equals("0")) {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥0");
                            } else {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥" + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getRe_ticket_price()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }

                    }
                    // An empty tick_price clears the ticket price text. Its zero form has a space,
                    // "¥ 0", unlike the sum.
                    if (data.getTick_price() == null || data.getTick_price().length() == 0) {
                        viewHolder.setText(R.id.tv_order_train_price, "");
                    } else {

                        if (data.getTick_price().equals("0")) {
                            viewHolder.setText(R.id.tv_order_train_price, "¥ 0");
                        } else {
                            viewHolder.setText(R.id.tv_order_train_price, "¥" + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getTick_price()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }

                    }


                    // String concatenation turns a null station name into the text "null" rather
                    // than failing.
                    viewHolder.setText(R.id.tv_order_train_set, "" + data.getOri_station_name());
                    viewHolder.setText(R.id.tv_order_train_set_to, "" + data.getDes_station_name());
                    viewHolder.setText(R.id.tv_order_train_time, "" + UtilsComm.dateConvertionZw(data.getOrder_time()));
                    if (type == null) {
                        return;
                    }
                    // Type "2" (待支付) turns the item button into 去支付. Other types keep the
                    // layout's button.
                    switch (type) {
                        case "1":
                            break;
                        case "2":
                            viewHolder.setText(R.id.btn_order_item_ok, "去支付");
                            // Registering the child click sends taps on this button to the
                            // OnItemChildClickListener below, not to the row's item click.
                            viewHolder.addOnClickListener(R.id.btn_order_item_ok);
                            break;
                        case "3":


                            break;
                    }


                }
            };
            // A row tap passes the 500 ms debounce and then opens OrderInfoActivity with OdrerTyPE
            // "2" and the current tab as OdrerPAYTyPE. A row with a null or empty order_id is
            // ignored, though the tap still resets the debounce time.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        // 超过500毫秒才执行方法
                        lastClickTime = currentTime;
                        // i is the row's position in the adapter data, so it indexes the bean
                        // behind the tapped row.
                        QuaryOrderBean gz = (QuaryOrderBean) adapter.getData().get(i);

                        if (gz.getOrder_id() == null || gz.getOrder_id().equals("")) {

                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, OrderInfoActivity.class);
                            intent.putExtra("order_id", "" + gz.getOrder_id());
                            intent.putExtra("OdrerTyPE", "2");
                            intent.putExtra("OdrerPAYTyPE", "" + type);
                            startActivity(intent);
                        }


                    }
                }
            });
            // 去支付：常规订单支付页，应付金额为 pay_money，商品价格为 tick_price
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    // This listener is not debounced, and it is only reached through the 去支付
                    // button, which exists only when type is "2".
                    QuaryOrderBean gz = (QuaryOrderBean) adapter.getData().get(i);
                    Intent intent = new Intent(mContext, CommonOrderPayActivity.class);
                    intent.putExtra(CommonOrderPayActivity.OdrerID, gz.getOrder_id());
                    intent.putExtra(CommonOrderPayActivity.Price, gz.getTick_price());
                    intent.putExtra(CommonOrderPayActivity.Sum, gz.getPay_money());
                    // Unlike the list text, this keeps the BigDecimal at scale 2 and does not call
                    // doubleValue, so "1250" becomes "¥12.50" rather than "¥12.5".
                    intent.putExtra(CommonOrderPayActivity.SumShow, "¥" + new BigDecimal(Double.parseDouble(gz.getPay_money()) / 100).setScale(2, BigDecimal.ROUND_HALF_UP));
                    startActivity(intent);
                }
            });
            // The adapter is attached before the load-more listener and the first load, because
            // setOnLoadMoreListener is given the same RecyclerView.
            srv.getRecyclerView().setAdapter(adapter);
            // Tapping the error view repeats the first-page load, the same call used by
            // pull-to-refresh.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadData(type, odrer_type);

                }
            });
            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData(type, odrer_type));
            // Load-more asks the presenter for the next page; the presenter feeds results back
            // through getHelper.
            adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(type, odrer_type), srv.getRecyclerView());
            // First load; the list stays empty until the presenter answers.
            mPresenter.loadData(type, odrer_type);
        } else if (odrer_type.equals("1")) {
            //改票单
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            // The 改票单 rows use their own layout and bean, whose getters use upper-case field
            // names.
            gpAdapter = new BaseQuickAdapter<QuaryOrderGPBean, BaseViewHolder>(R.layout.item_train_order_cc_new, null) {
                @Override
                protected void convert(BaseViewHolder viewHolder, QuaryOrderGPBean data) {

                    // Tab "2" shows REFUND_MONEY and every other tab shows TOTAL_AMOUNT, both
                    // converted from cents like the list above. No label is set in this list, and
                    // a null or empty amount leaves the sum text as it was.
                    if (type.equals("2")) {
                        if (data.getREFUND_MONEY() != null && data.getREFUND_MONEY().length() != 0) {
                            if (data.getREFUND_MONEY().equals("0")) {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥0");
                            } else {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥" + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getREFUND_MONEY()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }
                    } else {
                        if (data.getTOTAL_AMOUNT() != null && data.getTOTAL_AMOUNT().length() != 0) {
                            if (data.getTOTAL_AMOUNT().equals("0")) {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥0");
                            } else {
                                viewHolder.setText(R.id.tv_order_train_sum, "¥" + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getTOTAL_AMOUNT()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }
                    }
                    // An empty TICKET_PRICE leaves the price text untouched. A zero value is
                    // written as "¥0" with no space, unlike the "¥ 0" in the single-trip list.
                    if (data.getTICKET_PRICE() == null || data.getTICKET_PRICE().length() == 0) {
                    } else {

                        if (data.getTICKET_PRICE().equals("0")) {
                            viewHolder.setText(R.id.tv_order_train_price, "¥0");
                        } else {
                            viewHolder.setText(R.id.tv_order_train_price, "¥" + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getTICKET_PRICE()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }

                    }
                    // The ticket count is joined with 张, so a null count shows as "null张".
                    viewHolder.setText(R.id.tv_order_train_ticketnum, data.getTOTAL_NUM() + "张");

                    viewHolder.setText(R.id.tv_order_train_set, "" + data.getORI_STATION_NAME());
                    viewHolder.setText(R.id.tv_order_train_set_to, "" + data.getDES_STATION_NAME());
                    viewHolder.setText(R.id.tv_order_train_time, "" + UtilsComm.dateConvertionZw(data.getCREATE_TIME()));

                }
            };
            // Same debounced row tap as the single-trip list, but it sends OdrerTyPE "1" and uses
            // ORDER_ID as the order id.
            gpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        // 超过500毫秒才执行方法
                        lastClickTime = currentTime;
                        QuaryOrderGPBean gz = (QuaryOrderGPBean) adapter.getData().get(i);
                        if (gz.getORDER_ID() == null || gz.getORDER_ID().equals("")) {

                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, OrderInfoActivity.class);
                            intent.putExtra("order_id", gz.getORDER_ID() + "");
                            intent.putExtra("OdrerTyPE", "1");
                            intent.putExtra("OdrerPAYTyPE", "" + type);
                            startActivity(intent);
                        }


                    }
                }
            });
            // From here on the wiring matches the single-trip branch, but through the GP presenter
            // calls that getGPHelper serves.
            srv.getRecyclerView().setAdapter(gpAdapter);
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadDataGP(type, odrer_type);

                }
            });


            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadDataGP(type, odrer_type));
            gpAdapter.setOnLoadMoreListener(() -> mPresenter.loadMoreDataGP(type, odrer_type), srv.getRecyclerView());


            mPresenter.loadDataGP(type, odrer_type);
        } else if (odrer_type.equals("4")) {
            //账户充值
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            // The account top-up rows show the fee with a space after ¥, as in "¥ 12.34", and have
            // no tab-dependent labels.
            payadapter = new BaseQuickAdapter<QuaryOrderPayBean, BaseViewHolder>(R.layout.item_train_order_payrecord, null) {
                @Override
                protected void convert(BaseViewHolder viewHolder, QuaryOrderPayBean data) {

                    if (data.getTotal_fee() == null || data.getTotal_fee().length() == 0) {
                    } else {

                        if (data.getTotal_fee().equals("0")) {
                            viewHolder.setText(R.id.tv_order_train_sum, "¥ 0");
                        } else {
                            viewHolder.setText(R.id.tv_order_train_sum, "¥ " + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getTotal_fee()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }

                    }
                    // An empty pay type removes the label from the layout with GONE, so no "支付方式:
                    // " prefix shows on its own.
                    if (TextUtils.isEmpty(data.getPayType())) {
                        viewHolder.getView(R.id.tv_order_train_type).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.tv_order_train_type).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_order_train_type, "支付方式: " + data.getPayType());
                    }

                    // The price view is reused here to show the order id.
                    viewHolder.setText(R.id.tv_order_train_price, "" + data.getOrder_id());
                    viewHolder.setText(R.id.tv_order_train_time, "订单时间: " + UtilsComm.dateConvertionZw(data.getUpdate_time()));
                    if (type == null) {
                        return;
                    }
                    // Only tab "0" shows the retry button and routes its taps to the child
                    // listener. Tabs "1" to "3" do nothing here.
                    switch (type) {
                        case "1":


                            break;
                        case "2":

                            break;
                        case "3":
                            break;
                        case "0":
                            viewHolder.addOnClickListener(R.id.btn_order_item_ok);
                            viewHolder.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                            break;
                    }


                }
            };

            // A debounced retry tap on btn_order_item_ok calls accountPayRetry with the row's
            // order id. The answer comes back through onRetrySuccess or onRetryFailure. An empty
            // id shows a toast and sends no request.
            payadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        LoggerUtils.d("" + view.getId());
                        QuaryOrderPayBean gz = (QuaryOrderPayBean) adapter.getData().get(i);
                        switch (view.getId()) {
                            case R.id.btn_order_item_ok:
                                if (!TextUtils.isEmpty(gz.getOrder_id())) {
                                    mPresenter.accountPayRetry(gz.getOrder_id(), mContext);
                                } else {
                                    ToastUtils.show("订单ID值异常");
                                }

                                break;
                        }
                    }
                }
            });
            // Row taps in this list are given an empty handler, so only the retry button acts.
            payadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                }
            });


            srv.getRecyclerView().setAdapter(payadapter);
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadDataPay(type, odrer_type);

                }
            });


            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadDataPay(type, odrer_type));
            payadapter.setOnLoadMoreListener(() -> mPresenter.loadMoreDataPay(type, odrer_type), srv.getRecyclerView());


            // First load of the top-up list; refresh, retry and load-more all go through the Pay
            // presenter calls.
            mPresenter.loadDataPay(type, odrer_type);

        } else if (odrer_type.equals("inout")) {
            //进出站记录
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));

            // Entry and exit records show one station and a "/" placeholder for the other side.
            inOutadapter = new BaseQuickAdapter<InOutTradeQueryBean, BaseViewHolder>(R.layout.item_train_jilu_history_new, null) {
                @Override
                protected void convert(BaseViewHolder viewHolder, InOutTradeQueryBean data) {
                    // Trade state "01" puts the station on the origin side and "02" on the
                    // destination side. Any other value sets neither, and a null state throws at
                    // equals.
                    if (data.getTrade_state().equals("01")) {
                        viewHolder.setText(R.id.tv_order_train_set, "" + data.getStation_name());
                        viewHolder.setText(R.id.tv_order_train_set_to, "/");
                    } else if (data.getTrade_state().equals("02")) {
                        viewHolder.setText(R.id.tv_order_train_set, "/");
                        viewHolder.setText(R.id.tv_order_train_set_to, "" + data.getStation_name());
                    }

                    // The price view is reused here to show the trade id.
                    viewHolder.setText(R.id.tv_order_train_price, "" + data.getTrade_id());
                    viewHolder.setText(R.id.tv_order_train_time, "交易时间: " + UtilsComm.dateConvertionZw(data.getTrade_time()));

                    // Trip kind: "01" is shown as 二维码 and "02" as 人脸. The label is hidden first
                    // and made visible only for those two values.
                    viewHolder.getView(R.id.tv_order_train_trip_type).setVisibility(View.GONE);
                    if (data.getTrip_type() == null || data.getTrip_type().length() == 0) {

                    } else {

                        if (data.getTrip_type().equals("01")) {
                            viewHolder.getView(R.id.tv_order_train_trip_type).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tv_order_train_trip_type, "订单类型：二维码");
                        } else if (data.getTrip_type().equals("02")) {
                            viewHolder.getView(R.id.tv_order_train_trip_type).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tv_order_train_trip_type, "订单类型：人脸");
                        }
                    }


                }
            };


            // This list's presenter calls take no type arguments, unlike the order lists.
            srv.getRecyclerView().setAdapter(inOutadapter);
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadInOutData();

                }
            });


            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadInOutData());
            inOutadapter.setOnLoadMoreListener(() -> mPresenter.loadInOutMore(), srv.getRecyclerView());


            mPresenter.loadInOutData();
        } else if (odrer_type.equals("error")) {
            //异常交易
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));

            // The abnormal trade rows use text states instead of the "01" and "02" codes of the
            // in/out list.
            erroradapter = new BaseQuickAdapter<TradeQueryBean, BaseViewHolder>(R.layout.item_train_error_new, null) {
                @Override
                protected void convert(BaseViewHolder viewHolder, TradeQueryBean data) {
                    // A null state is skipped. 进站 puts the station on the origin side and 出站 on
                    // the destination side, and "/" fills the other side.
                    if (data.getTrade_state() != null) {
                        if (data.getTrade_state().equals("进站")) {
                            viewHolder.setText(R.id.tv_order_train_set, "" + data.getStation_name());
                            viewHolder.setText(R.id.tv_order_train_set_to, "/");
                        } else if (data.getTrade_state().equals("出站")) {
                            viewHolder.setText(R.id.tv_order_train_set, "/");
                            viewHolder.setText(R.id.tv_order_train_set_to, "" + data.getStation_name());
                        }
                    }

                    viewHolder.setText(R.id.tv_order_train_id, "交易编号:" + data.getTrade_id());
                    viewHolder.setText(R.id.tv_order_train_time, "发生时间:" + UtilsComm.dateConvertionZw(data.getTrade_time()));

                    // The trip-type label follows the same hide-first rule as the in/out list: it
                    // is shown only for "01" or "02".
                    viewHolder.getView(R.id.tv_order_trip_type).setVisibility(View.GONE);
                    if (data.getTrip_type() == null || data.getTrip_type().length() == 0) {

                    } else {

                        if (data.getTrip_type().equals("01")) {
                            viewHolder.getView(R.id.tv_order_trip_type).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tv_order_trip_type, "订单类型：二维码");
                        } else if (data.getTrip_type().equals("02")) {
                            viewHolder.getView(R.id.tv_order_trip_type).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tv_order_trip_type, "订单类型：人脸");
                        }
                    }

                    // Every abnormal row gets a visible, clickable button, whatever its data.
                    viewHolder.addOnClickListener(R.id.btn_order_item_ok);
                    viewHolder.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                }
            };


            // Not debounced. The button opens FixTicketTrainActivity with the whole row bean as an
            // extra, so TradeQueryBean must be Serializable or Parcelable for putExtra to accept
            // it. A later "budeng_success" event reloads this list in onReceiverEvent.
            erroradapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    TradeQueryBean gz = (TradeQueryBean) adapter.getData().get(i);
                    switch (view.getId()) {
                        case R.id.btn_order_item_ok:
                            Intent intent = new Intent();
                            intent.setClass(mContext, FixTicketTrainActivity.class);
                            intent.putExtra("tradeBean", gz);
                            startActivity(intent);
                            break;

                    }
                }
            });

            srv.getRecyclerView().setAdapter(erroradapter);
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadErrorData();

                }
            });


            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadErrorData());
            erroradapter.setOnLoadMoreListener(() -> mPresenter.loadErrorMore(), srv.getRecyclerView());


            // First load of the abnormal list; load-more continues through loadErrorMore.
            mPresenter.loadErrorData();
        } else {
            //公交
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));

            // The fallback 公交 list shows the trade amount, number, date and line. Amounts are in
            // cents, written with "¥ " and a space.
            gjAdapter = new BaseQuickAdapter<QuaryOrderGJBean, BaseViewHolder>(R.layout.item_train_order_gj, null) {
                @Override
                protected void convert(BaseViewHolder viewHolder, QuaryOrderGJBean data) {

                    // An empty amount leaves the price text unchanged. "0" is shown as "¥ 0", and
                    // any other value goes through the same /100, HALF_UP conversion.
                    if (data.getTrade_amount() == null || data.getTrade_amount().length() == 0) {
                    } else {

                        if (data.getTrade_amount().equals("0")) {
                            viewHolder.setText(R.id.tx_kphistory_price_order, "¥ 0");
                        } else {
                            viewHolder.setText(R.id.tx_kphistory_price_order, "¥ " + new BigDecimal(Double.parseDouble("" + Double.parseDouble(data.getTrade_amount()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }

                    }
                    viewHolder.setText(R.id.tx_kphistory_order, "交易编号: " + data.getTrade_number());
                    viewHolder.setText(R.id.tx_kphistory_time, "交易日期: " + UtilsComm.dateConvertionZw(data.getTrade_date()));
                    viewHolder.setText(R.id.tx_kphistory_fx, "线路编号: " + data.getLine_id());

                }
            };
            srv.getRecyclerView().setAdapter(gjAdapter);
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadDataGJ(type, odrer_type);

                }
            });


            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadDataGJ(type, odrer_type));
            gjAdapter.setOnLoadMoreListener(() -> mPresenter.loadMoreDataGJ(type, odrer_type), srv.getRecyclerView());
            // A debounced row tap opens OrderInfoActivity with OdrerTyPE "3", using trade_number
            // as the order id. An empty trade_number is ignored.
            gjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        // 超过500毫秒才执行方法
                        lastClickTime = currentTime;
                        QuaryOrderGJBean gz = (QuaryOrderGJBean) adapter.getData().get(i);
                        if (gz.getTrade_number() == null || gz.getTrade_number().length() == 0) {

                        } else {

                            Intent intent = new Intent();
                            intent.setClass(mContext, OrderInfoActivity.class);
                            intent.putExtra("order_id", "" + gz.getTrade_number());
                            intent.putExtra("OdrerTyPE", "3");
                            intent.putExtra("OdrerPAYTyPE", "" + type);
                            startActivity(intent);
                        }


                    }
                }
            });

            // First load of the 公交 list, driven by type and odrer_type like the order lists.
            mPresenter.loadDataGJ(type, odrer_type);
        }
    }

    /**
     * The only place that writes the two arguments initView needs. Both are stored as strings, and
     * passing null for odrer_type makes initView throw.
     */
    public static OrderListtTrainFragmentNeW newInstance(String type, String odrer_type) {
        OrderListtTrainFragmentNeW fragment = new OrderListtTrainFragmentNeW();
        Bundle bundle = new Bundle();
        bundle.putString("odrer_type", odrer_type);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each call builds a new helper around srv and the single-trip adapter. If odrer_type was not
     * "2", that adapter is null.
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderBean> getHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderBean>(srv, adapter);
    }

    /**
     * Pairs srv with the 改票单 adapter, which is built only when odrer_type is "1".
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderGPBean> getGPHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderGPBean>(srv, gpAdapter);
    }

    /**
     * Pairs srv with the 公交 adapter, which is built only in the fallback branch.
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderGJBean> getgjHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderGJBean>(srv, gjAdapter);
    }

    /**
     * Pairs srv with the top-up adapter, which is built only when odrer_type is "4".
     */
    @Override
    public RefreshLoadMoreHelper<QuaryOrderPayBean> getpayHelper() {
        return new RefreshLoadMoreHelper<QuaryOrderPayBean>(srv, payadapter);
    }

    /**
     * Pairs srv with the in/out adapter, which is built only when odrer_type is "inout".
     */
    @Override
    public RefreshLoadMoreHelper<InOutTradeQueryBean> getInoutHelper() {
        return new RefreshLoadMoreHelper<InOutTradeQueryBean>(srv, inOutadapter);
    }

    /**
     * Pairs srv with the abnormal trade adapter, which is built only when odrer_type is "error".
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
     * Closes the progress dialog and posts "Update_PayRetry" instead of reloading directly. Every
     * registered subscriber, this fragment included, then reloads its top-up list in
     * onReceiverEvent.
     */
    @Override
    public void onRetrySuccess() {
        ToastUtils.show("充值成功");
        UtilsComm.dismissProgressDialog();
        EventBus.getDefault().post("Update_PayRetry");
    }

    /**
     * Shows the presenter's message and closes the progress dialog, so the list stays as it was.
     */
    @Override
    public void onRetryFailure(String msg) {
        ToastUtils.show(msg);
        UtilsComm.dismissProgressDialog();
    }

    /**
     * After a successful 补登 the dialog is closed and loadBuKuanData is called, which reads its
     * list through getBukuanHelper.
     */
    @Override
    public void onupplyOrderSuccess() {
        ToastUtils.show("补登成功");

        UtilsComm.dismissProgressDialog();

        mPresenter.loadBuKuanData();

    }

    /**
     * Shows the message with a trailing space added.
     */
    @Override
    public void onupplyOrderFailure(String msg) {
        ToastUtils.show(msg + " ");


    }

    /**
     * Runs on the main thread, so the presenter calls below start from the UI thread whatever
     * thread posted the event. Any String posted on the default bus reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        switch (event) {
            case "pay_success"://支付成功
                // "pay_success" calls loadData without checking odrer_type, so a fragment showing
                // another list kind also makes this single-trip request.
                mPresenter.loadData(type, odrer_type);
                break;
            case "Update_PayRetry":
                //账户充值重试成功
                mPresenter.loadDataPay(type, odrer_type);
                break;
            case "budeng_success":
                // Only the "inout" and "error" lists reload on "budeng_success"; the other kinds
                // ignore it.
                if (odrer_type.equals("inout")) {
                    mPresenter.loadInOutData();
                } else if (odrer_type.equals("error")) {
                    mPresenter.loadErrorData();
                }

                break;
            default:
                break;
        }

    }
}
