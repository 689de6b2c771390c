/*
 * Shows one of three lists of metro trip records: completed, pending matching, or abnormal. The
 * list is chosen by the "type" argument that newInstance stores. initView builds only the adapter
 * for that type on the shared SwipeRecyclerView, wires its error tap, pull-to-refresh and
 * load-more to the matching presenter load method, and requests the first page. As the contract's
 * view side, the getHelper methods wrap that list and adapter in a RefreshLoadMoreHelper. Row and
 * button taps share one 500 ms debounce timestamp. EventBus messages and the reload callback
 * request the first page again.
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
import com.galvovex.hsdt.core.connect.contract.BjOrderListContract;
import com.galvovex.hsdt.core.connect.presenter.BjOrderListPresenter;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation supplies the layout, and initView looks up rv_order in it. In any instance only
 * the adapter field that matches the type argument is ever assigned; the other two stay null.
 */
@ContentView(R.layout.activity_train_order)
public class BjOrderListtTrainFragment extends BaseFragment<BjOrderListPresenter> implements BjOrderListContract.View {
    /**
     * Adapter for completed trips, created only when type is "done"; getHelper wraps it.
     */
    private BaseQuickAdapter<RPGetMatchedRecordResBean, BaseViewHolder> adapter;
    /**
     * Adapter for trips waiting to be matched, created only when type is "daipipei";
     * getHelperDaiPiPei wraps it.
     */
    private BaseQuickAdapter<RPGetMatchingRecordResBean, BaseViewHolder> adapter_daipipei;
    /**
     * Adapter for abnormal trips, created only when type is "yichang". Its button drives the
     * supplement-ticket flow, and getHelperYiChang wraps it.
     */
    private BaseQuickAdapter<RPAbnormalTripRecordResBean, BaseViewHolder> adapter_yc;
    /**
     * The list kind, "done", "daipipei" or "yichang". Any other value makes initView build
     * nothing, and onReceiverEvent compares against this value as well.
     */
    private String type;
    /**
     * The one list widget, filled in by every initView branch and passed into each helper.
     */
    private SwipeRecyclerView srv;
    /**
     * Reused by the abnormal-list button handler to open the web page; the other handlers build
     * local intents instead.
     */
    Intent intent;
    /**
     * Minimum gap in milliseconds between accepted taps, applied by all three click handlers.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted tap. It starts at 0, so the first tap always passes: any current
     * time minus 0 exceeds 500.
     */
    private long lastClickTime = 0;

    /**
     * Android fragments need a public no-argument constructor to be recreated, so the type arrives
     * through the arguments set by newInstance instead.
     */
    public BjOrderListtTrainFragment() {
    }

    /**
     * Each branch runs the same steps in order: find rv_order, set the background, create and
     * attach the adapter, wire error, refresh and load-more, then request the first page. The
     * listeners read the type field, so every reload and later page asks for the same list kind.
     */
    @Override
    public void initView() {
        // Reads the value newInstance put in the arguments; it must be one of the three strings
        // for any list to appear.
        type = getArguments().getString("type");
        if (type.equals("done")) {
            // Completed branch: rows use item_train_order_bj, and tapping a row opens
            // BjOrderInfoActivity with the record.
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            // The adapter starts with no data; pages arrive through the helper returned by
            // getHelper.
            adapter = new BaseQuickAdapter<RPGetMatchedRecordResBean, BaseViewHolder>(R.layout.item_train_order_bj, null) {
                @Override
                protected void convert(BaseViewHolder helper, RPGetMatchedRecordResBean item) {
                    // The amount label is reset on every bind because payment status "3" changes
                    // it to "待支付:" (to pay), and a recycled holder would otherwise keep that text.
                    helper.setText(R.id.tv_order_train_sum_type, "实付:");
                    // Amounts arrive as strings and are divided by 100 before display. A null
                    // price leaves the sum view untouched.
                    if (item.getActualPrice()!=null){
                        // Both "0" and the literal text "null" show "¥ 0" without being parsed.
                        if (item.getActualPrice().equals("0") || item.getActualPrice().equals("null")){
                            helper.setText(R.id.tv_order_train_sum, "¥ 0");
                        }else {
                            // Example: "150" gives 150 / 100 = 1.5, which becomes the text "1.5",
                            // is parsed back, and is scaled half-up to 1.50. doubleValue then
                            // returns 1.5, so the row shows "¥ 1.5"; "1234" shows "¥ 12.34". A
                            // non-numeric string makes parseDouble throw NumberFormatException.
                            helper.setText(R.id.tv_order_train_sum, "¥ " + (new BigDecimal(Double.parseDouble(Double.parseDouble(item.getActualPrice())/100+""))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    // The transaction-total row is set visible or gone on every bind, so a
                    // recycled holder never keeps the previous row's state.
                    if (item.getTransAmount()!=null){
                        helper.getView(R.id.lin_order_train_jyzje).setVisibility(View.VISIBLE);
                        if (item.getTransAmount().equals("0") || item.getTransAmount().equals("null")){
                            helper.setText(R.id.tv_order_train_jyzje, "¥ 0");
                        }else {
                            // Same conversion as the paid amount; for example, "2000" shows "¥
                            // 20.0".
                            helper.setText(R.id.tv_order_train_jyzje, "¥ " + (new BigDecimal(Double.parseDouble(Double.parseDouble(item.getTransAmount())/100+""))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }else {
                        helper.getView(R.id.lin_order_train_jyzje).setVisibility(View.GONE);
                    }
                    // The plain station pair and both times are written first. The status checks
                    // below then overwrite single parts of them, so this order has to stay.
                    helper.setText(R.id.tv_order_train_set, item.getStartStation() + " - " + item.getEndStation())
                            .setText(R.id.tv_order_train_in, "进站时间: " + UtilsComm.timeStamp2Date(item.getEntryMillis(), null))
                            .setText(R.id.tv_order_train_out, "出站时间: " + UtilsComm.timeStamp2Date(item.getExitMillis(), null));
                    if (item.getTravelStatus() != null) {
                        // These statuses keep the plain text written above.
                        if (item.getTravelStatus().equals("00") || item.getTravelStatus().equals("11") || item.getTravelStatus().equals("12")) {

                        } else if (item.getTravelStatus().equals("21")) {
                            // Statuses "21" and "31" mark the end station with "(补)"
                            // (supplemented) and show "--" as the exit time.
                            helper.setText(R.id.tv_order_train_set, item.getStartStation() + " - " + item.getEndStation() + "(补)");
                            helper.setText(R.id.tv_order_train_out, "出站时间:--");
                        } else if (item.getTravelStatus().equals("22")) {
                            // Statuses "22" and "32" mirror this on the entry side: the start
                            // station is marked and the entry time becomes "--".
                            helper.setText(R.id.tv_order_train_set, item.getStartStation() + "(补)" + " - " + item.getEndStation());
                            helper.setText(R.id.tv_order_train_in, "进站时间: --");
                        } else if (item.getTravelStatus().equals("31")) {
                            helper.setText(R.id.tv_order_train_set, item.getStartStation() + " - " + item.getEndStation() + "(补)");
                            helper.setText(R.id.tv_order_train_out, "出站时间:--");
                        } else if (item.getTravelStatus().equals("32")) {
                            helper.setText(R.id.tv_order_train_set, item.getStartStation() + "(补)" + " - " + item.getEndStation());
                            helper.setText(R.id.tv_order_train_in, "进站时间: --");
                        } else if (item.getTravelStatus().equals("03") || item.getTravelStatus().equals("41") || item.getTravelStatus().equals("42")
                                || item.getTravelStatus().equals("51") || item.getTravelStatus().equals("52")) {

                        } else if (item.getTravelStatus().equals("91")) {
                            // Status "91" replaces the end station itself with "--"; "92" below
                            // does the same for the start station.
                            helper.setText(R.id.tv_order_train_set, item.getStartStation() + " - " + "--" + "(补)");
                            helper.setText(R.id.tv_order_train_out, "出站时间:--");
                        } else if (item.getTravelStatus().equals("92")) {
                            helper.setText(R.id.tv_order_train_set, "--" + "(补)" + " - " + item.getEndStation());
                            helper.setText(R.id.tv_order_train_in, "进站时间: --");
                        }else if (item.getTravelStatus().equals("82")) {
                            // Status "82" only sets the business-car text. Whether its container
                            // is visible depends on the ticket-type check further down.
                            helper.setText(R.id.tv_order_train_set_sw, "商务车厢补票");
                        }
                    }
                    // The payment status picks the label: "0" not yet requested, "1" requesting,
                    // "2" done, "3" payment failed, "4" abnormal, "5" no result, "6" repaid, "-1"
                    // deducting. Null and any other code set no label.
                    if (item.getPaymentStatus() != null) {
                        if (item.getPaymentStatus().equals("0")) {
                            helper.setText(R.id.tv_order_train_pay_type, "未请款");
                        } else if (item.getPaymentStatus().equals("1")) {
                            helper.setText(R.id.tv_order_train_pay_type, "请款中");
                        } else if (item.getPaymentStatus().equals("2")) {
                            helper.setText(R.id.tv_order_train_pay_type, "已完成");
                        } else if (item.getPaymentStatus().equals("3")) {
                            // "3" is the only payment status that also changes the amount caption,
                            // turning "实付:" (paid) into "待支付:" (to pay).
                            helper.setText(R.id.tv_order_train_pay_type, "支付失败");
                            helper.setText(R.id.tv_order_train_sum_type, "待支付:");
                        } else if (item.getPaymentStatus().equals("4")) {
                            helper.setText(R.id.tv_order_train_pay_type, "异常");
                        } else if (item.getPaymentStatus().equals("5")) {
                            helper.setText(R.id.tv_order_train_pay_type, "结果未返回");
                        } else if (item.getPaymentStatus().equals("6")) {
                            helper.setText(R.id.tv_order_train_pay_type, "还款成功");
                        } else if (item.getPaymentStatus().equals("-1")) {
                            helper.setText(R.id.tv_order_train_pay_type, "扣款中");
                        }
                    }
                    // Ticket type "26" shows the business-car marker. A null type counts as not 26.
                    if("26".equals(item.getTicketType())){
                        helper.getView(R.id.lin_order_train_set_sw).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.lin_order_train_set_sw).setVisibility(View.GONE);
                    }
                }
            };
            // A tap on a completed row passes the whole record to the detail screen.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 两次点击按钮之间的点击间隔不能少于500毫秒
                    long currentTime = System.currentTimeMillis();
                    // Example: after a tap accepted at 1000 ms, a tap at 1400 is dropped because
                    // 400 < 500, and a tap at 1500 passes. lastClickTime is shared with the other
                    // handlers.
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        RPGetMatchedRecordResBean item = (RPGetMatchedRecordResBean) adapter.getData().get(position);
                        Intent intent = new Intent();
                        intent.setClass(mContext, BjOrderInfoActivity.class);
                        // The extra key is used exactly as spelled here, and the value names the
                        // list the bean came from.
                        intent.putExtra("OdrerTyPE", "done");
                        intent.putExtra("bean", item);
                        startActivity(intent);
                    }
                }
            });
            srv.getRecyclerView().setAdapter(adapter);
            //设置错误事件
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A tap on the error state asks for the first page again.
                    mPresenter.loadData(type);
                }
            });
            //设置刷新事件
            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData(type));
            //设置加载更多事件
            adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(type), srv.getRecyclerView());
            // The first page is requested only after the adapter and all its listeners are
            // attached.
            mPresenter.loadData(type);
        } else if (type.equals("daipipei")) {
            // Pending-match branch: rows use item_train_order_bj_daipipei, and a tap routes to one
            // of three detail screens.
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            adapter_daipipei = new BaseQuickAdapter<RPGetMatchingRecordResBean, BaseViewHolder>(R.layout.item_train_order_bj_daipipei, null) {
                @Override
                protected void convert(BaseViewHolder helper, RPGetMatchingRecordResBean item) {
                    // A missing entry time shows a "waiting for entry data" text and the status
                    // "进站待匹配" (entry pending match).
                    if (item.getEntryMillis() == null) {
                        helper.setText(R.id.tv_order_train_in, "进站时间: 等待进站数据");
                        helper.setText(R.id.tv_order_train_pay_type, "进站待匹配");
                    } else {
                        helper.setText(R.id.tv_order_train_in, "进站时间: " + UtilsComm.timeStamp2Date(item.getEntryMillis(), null));
                    }
                    // The entry view is made visible on every bind, and each exit branch below
                    // does the same for the exit view. Status "02" hides the exit view, and a
                    // recycled holder would otherwise keep it hidden.
                    helper.getView(R.id.tv_order_train_in).setVisibility(View.VISIBLE);
                    // If both times are missing, the exit label "出站待匹配" wins because it is written
                    // last.
                    if (item.getExitMillis() == null) {
                        helper.setText(R.id.tv_order_train_out, "出站时间: 等待出站数据");
                        helper.setText(R.id.tv_order_train_pay_type, "出站待匹配");
                        helper.getView(R.id.tv_order_train_out).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_order_train_out, "出站时间: " + UtilsComm.timeStamp2Date(item.getExitMillis(), null));
                        helper.getView(R.id.tv_order_train_out).setVisibility(View.VISIBLE);
                    }
                    // The travel status picks the station line: "00" shows the entry station, "01"
                    // the exit station, and "02" an approved cabin upgrade. Null and other codes
                    // leave it unset.
                    if (item.getTravelStatus() != null) {
                        if (item.getTravelStatus().equals("00")) {
                            helper.setText(R.id.tv_order_train_set, "进站站点：" + item.getStartStation());
                            helper.getView(R.id.tv_order_train_set).setVisibility(View.VISIBLE);
                        } else if (item.getTravelStatus().equals("01")) {
                            helper.setText(R.id.tv_order_train_set, "出站站点：" + item.getEndStation());
                            helper.getView(R.id.tv_order_train_set).setVisibility(View.VISIBLE);
                        } else if (item.getTravelStatus().equals("02")) {
                            helper.setText(R.id.tv_order_train_set, item.getStartStation() + "核准升舱");
                            helper.getView(R.id.tv_order_train_out).setVisibility(View.GONE);
                            // Approval uses the entry timestamp and runs after the time block, so
                            // it replaces the entry line; the status label is also overwritten
                            // here.
                            helper.setText(R.id.tv_order_train_in, "核准时间: " + UtilsComm.timeStamp2Date(item.getEntryMillis(), null));
                            helper.setText(R.id.tv_order_train_pay_type, "核准升舱");
                            helper.getView(R.id.tv_order_train_set).setVisibility(View.VISIBLE);
                        }
                    }

                    // Ticket type "26" shows the business-car container; every other type hides
                    // it.
                    if(item.getTicketType().equals("26")){
                        helper.getView(R.id.lin_order_train_set_sw).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.lin_order_train_set_sw).setVisibility(View.GONE);
                    }

                }
            };
            // The pending-match list has its own presenter methods for the first page, for more
            // pages, and for retry after an error.
            srv.getRecyclerView().setAdapter(adapter_daipipei);
            //设置错误事件
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadDataDaiPiPei(type);
                }
            });
            //设置刷新事件
            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadDataDaiPiPei(type));
            //设置加载更多事件
            adapter_daipipei.setOnLoadMoreListener(() -> mPresenter.loadMorDaiPiPei(type), srv.getRecyclerView());
            // Requests the first page; the item click listener is attached right after and works
            // for any rows already shown.
            mPresenter.loadDataDaiPiPei(type);

            adapter_daipipei.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 两次点击按钮之间的点击间隔不能少于500毫秒
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        // The cast matches the adapter's element type, because this listener is
                        // only attached to adapter_daipipei.
                        RPGetMatchingRecordResBean item = (RPGetMatchingRecordResBean) adapter.getData().get(position);
                        // Status "02" is checked before ticket type "26", so an approved upgrade
                        // always opens the approval screen even for a type-26 ticket. A null
                        // travel status falls through to the ticket-type check.
                        if ("02".equals(item.getTravelStatus())) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, BjOrderInfoSwHzDppActivity.class);
                            intent.putExtra("OdrerTyPE", "daipipei");
                            intent.putExtra("bean", item);
                            startActivity(intent);
                        }else if(item.getTicketType().equals("26")){
                            Intent intent = new Intent();
                            intent.setClass(mContext, BjOrderInfoSwDppActivity.class);
                            intent.putExtra("OdrerTyPE", "daipipei");
                            intent.putExtra("bean", item);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            // Rows that are neither an approved upgrade nor ticket type "26" open
                            // the standard pending-match detail screen.
                            intent.setClass(mContext, BjOrderInfoDppActivity.class);
                            intent.putExtra("OdrerTyPE", "daipipei");
                            intent.putExtra("bean", item);
                            startActivity(intent);
                        }
                    }
                }
            });
        } else if (type.equals("yichang")) {
            // Abnormal branch: rows use item_train_order_bj_yichang, and only the row button
            // reacts to taps.
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            adapter_yc = new BaseQuickAdapter<RPAbnormalTripRecordResBean, BaseViewHolder>(R.layout.item_train_order_bj_yichang, null) {
                @Override
                protected void convert(BaseViewHolder helper, RPAbnormalTripRecordResBean item) {
                    // Same divide-by-100 formatting as the other lists, but zero shows "¥0" with
                    // no space. A null amount leaves the text as it was.
                    if (item.getTranAmount()!=null){
                        if (item.getTranAmount().equals("0") || item.getTranAmount().equals("null")){
                            helper.setText(R.id.tv_order_train_ccje, "¥"+"0");
                        }else {
                            helper.setText(R.id.tv_order_train_ccje, "¥ " + (new BigDecimal(Double.parseDouble(Double.parseDouble(item.getTranAmount())/100+""))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    // Registers the button so that its taps reach the child-click listener below
                    // instead of an item click.
                    helper.addOnClickListener(R.id.btn_order_item_ok);
                    // Both estimate views are made visible first and then hidden by the status and
                    // amount checks that follow. Without this reset, a recycled row would keep
                    // them hidden.
                    helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.VISIBLE);
                    if (item.getStatus() != null) {
                        // Statuses "11" and "12" await a supplement ticket: the deadline shows and
                        // the button is enabled with the text "补票" (supplement ticket). With no
                        // check result the row reads "not supplemented"; with a result it reads
                        // "exit ticket review failed".
                        if (item.getStatus().equals("11")) {//待补票
                            if (item.getCheckResultCode() == null) {
                                helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                                helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                                helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                                helper.setText(R.id.tv_order_train_cybp, "未补票");
                                helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setEnabled(true);
                                helper.setText(R.id.btn_order_item_ok, "补票");
                            } else {
                                helper.setText(R.id.tv_order_train_cybp, "出站票审核失败");
                                helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setEnabled(true);
                                helper.setText(R.id.btn_order_item_ok, "补票");
                            }
                        } else if (item.getStatus().equals("12")) {//待补票
                            if (item.getCheckResultCode() == null) {
                                helper.setText(R.id.tv_order_train_cybp, "未补票");
                                helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setEnabled(true);
                                helper.setText(R.id.btn_order_item_ok, "补票");
                                helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                                helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                                helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                            } else {
                                helper.setText(R.id.tv_order_train_cybp, "出站票审核失败");
                                helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btn_order_item_ok).setEnabled(true);
                                helper.setText(R.id.btn_order_item_ok, "补票");
                                helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                                helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                                helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                            }
                        } else if (item.getStatus().equals("21")) {//补票中
                            // Statuses "21" and "22" mean a manual supplement is in progress, and
                            // "41" and "42" mean the system's maximum fare is being charged. All
                            // four hide the button and the deadline row.
                            helper.setText(R.id.tv_order_train_cybp, "补票中（手动补票）");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                        } else if (item.getStatus().equals("22")) {//补票中
                            helper.setText(R.id.tv_order_train_cybp, "补票中（手动补票）");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                        } else if (item.getStatus().equals("41")) {//补票中
                            helper.setText(R.id.tv_order_train_cybp, "补票中（系统最高票价）");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                        } else if (item.getStatus().equals("42")) {//补票中
                            helper.setText(R.id.tv_order_train_cybp, "补票中（系统最高票价）");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                        } else if (item.getStatus().equals("91")) {//补票失败
                            // Statuses "91" and "92" (over the yearly supplement limit) and "81"
                            // (single-sided gate record) hide the button, the deadline and both
                            // amount rows.
                            helper.setText(R.id.tv_order_train_cybp, "超出当年补票限额不允许补票");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                        } else if (item.getStatus().equals("92")) {//补票失败
                            helper.setText(R.id.tv_order_train_cybp, "超出当年补票限额不允许补票");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                        } else if (item.getStatus().equals("81")) {//补票失败
                            helper.setText(R.id.tv_order_train_cybp, "核验机单边不可补票");
                            helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_bpjzsj).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                            helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                        }
                    }
                    if (item.getCutOffTimeMillis() != null) {
                        // The cut-off time is written only when present; otherwise the view keeps
                        // its previous text.
                        helper.setText(R.id.tv_order_train_bpjzsj, "" + UtilsComm.timeStamp2Date(item.getCutOffTimeMillis(), null));
                    }
                    // Both stations present shows "A - B", only the start present shows "进站站点：A",
                    // and every other case uses the end station with the exit label.
                    if (item.getEndStation() != null && item.getStartStation() != null) {
                        helper.setText(R.id.tv_order_train_set, item.getStartStation() + " - " + item.getEndStation());
                    } else if (item.getStartStation() != null) {
                        helper.setText(R.id.tv_order_train_set, "进站站点：" + item.getStartStation());
                    } else {
                        helper.setText(R.id.tv_order_train_set, "出站站点：" + item.getEndStation());
                    }

                    // A missing timestamp shows a waiting text instead of a formatted date.
                    if (item.getEntryMillis() == null) {
                        helper.setText(R.id.tv_order_train_in, "进站时间: 等待进站数据");
                    } else {
                        helper.setText(R.id.tv_order_train_in, "进站时间: " + UtilsComm.timeStamp2Date(item.getEntryMillis(), null));
                    }
                    if (item.getExitMillis() == null) {
                        helper.setText(R.id.tv_order_train_out, "出站时间: 等待出站数据");
                    } else {
                        helper.setText(R.id.tv_order_train_out, "出站时间: " + UtilsComm.timeStamp2Date(item.getExitMillis(), null));
                    }
                    // This second status pass runs after the times are written so it can blank
                    // them: "21", "41" and "91" replace the exit time with "--", and "22", "42"
                    // and "92" replace the entry time.
                    if (item.getStatus() != null) {
                        if (item.getStatus().equals("11") || item.getStatus().equals("12")) {

                        } else if (item.getStatus().equals("21")) {
                            helper.setText(R.id.tv_order_train_out, "出站时间：--");
                        } else if (item.getStatus().equals("22")) {
                            helper.setText(R.id.tv_order_train_in, "进站时间：--");
                        } else if (item.getStatus().equals("41")) {
                            helper.setText(R.id.tv_order_train_out, "出站时间：--");
                        } else if (item.getStatus().equals("42")) {
                            helper.setText(R.id.tv_order_train_in, "进站时间：--");
                        } else if (item.getStatus().equals("91")) {
                            helper.setText(R.id.tv_order_train_out, "出站时间：--");

                        } else if (item.getStatus().equals("92")) {
                            helper.setText(R.id.tv_order_train_in, "进站时间：--");
                        } else if (item.getStatus().equals("81")) {

                        }
                    }
                    // Here ticket type "26" toggles the business-car text view itself, while the
                    // other two lists toggle the lin_order_train_set_sw container.
                    if(item.getTicketType().equals("26")){
                        helper.getView(R.id.tv_order_train_set_sw).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.tv_order_train_set_sw).setVisibility(View.GONE);
                    }
                    // The estimated supplement is hidden for null, "null" or "0"; otherwise it is
                    // formatted, so "2500" shows "¥ 25.0". Because this runs after the status
                    // block, it can only hide views, never show views the status block hid.
                    if (item.getEstimatedSupplementAmount() == null) {
                        helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                    } else {
                        if (item.getEstimatedSupplementAmount().equals("null")){
                            helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                        }   else if (item.getEstimatedSupplementAmount().equals("0")) {
                            helper.getView(R.id.tv_order_train_yjbpje).setVisibility(View.GONE);
                            helper.getView(R.id.tv_order_train_yjbpje_name).setVisibility(View.GONE);
                        } else {
                            helper.setText(R.id.tv_order_train_yjbpje, "¥ " + (new BigDecimal(Double.parseDouble(Double.parseDouble(item.getEstimatedSupplementAmount()) / 100 + ""))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }
                    // The last step hides the ccje container for every row, whatever the branches
                    // above set.
                    helper.getView(R.id.lin_order_train_ccje).setVisibility(View.GONE);
                }
            };
            /**
             * 待补票，判断进出站的状态，ticketStatus
             */
            adapter_yc.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                // Handles taps on the row button only, with the same shared 500 ms debounce as the
                // row taps.
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // 两次点击按钮之间的点击间隔不能少于500毫秒
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        if (view.getId() == R.id.btn_order_item_ok) {
                            RPAbnormalTripRecordResBean item = (RPAbnormalTripRecordResBean) adapter.getData().get(position);
                            if (item.getStatus() != null) {
                                // Rows awaiting a supplement open the supplement web page with the
                                // title bar on and sharing off, but only when the network is
                                // usable; otherwise a toast asks the user to check the network.
                                if (item.getStatus().equals("11") || item.getStatus().equals("12")) {//待补票
                                    if (UtilsComm.isNetSystemUsable(mContext)) {
                                        intent = new Intent(mContext, OpenWebActivity.class);
                                        // Appending "" turns a null URL into the text "null".
                                        intent.putExtra("url", item.getSupplyUrl() + "");
                                        intent.putExtra("TITLE_SHOW", true);
                                        intent.putExtra("isShare", false);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show("请您检查网络");
                                    }
                                } else {
                                    // For other statuses, a ticketStatus of "1" asks for the first
                                    // page of the abnormal list again.
                                    if (item.getTicketStatus().equals("1")) {
                                        mPresenter.loadDataYiChang(type);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Error retry, refresh and the first load all call loadDataYiChang, while load-more
            // calls loadMoreYiChang.
            srv.getRecyclerView().setAdapter(adapter_yc);
            //设置错误事件
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadDataYiChang(type);
                }
            });
            //设置刷新事件
            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadDataYiChang(type));
            //设置加载更多事件
            adapter_yc.setOnLoadMoreListener(() -> mPresenter.loadMoreYiChang(type), srv.getRecyclerView());
            // Requests the first page once the child-click listener and all other listeners are in
            // place.
            mPresenter.loadDataYiChang(type);
        }
    }

    /**
     * The factory stores the type in the arguments. Fragment arguments survive recreation, so
     * initView can read the type again; for example, newInstance("yichang") builds the abnormal
     * list.
     */
    public static BjOrderListtTrainFragment newInstance(String type) {
        BjOrderListtTrainFragment neFragment = new BjOrderListtTrainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        neFragment.setArguments(bundle);
        return neFragment;
    }

    /**
     * Returning true opts this fragment into EventBus delivery through the base class, which
     * onReceiverEvent depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Only "UpdateBJSupply" acts, and only in the abnormal-list instance,
     * by fetching its first page; the payment and other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        switch (event){
            case "pay_success":
            case "Update_PayRetry":
            case "budeng_success":
                break;
            case "UpdateBJSupply":
                if (type.equals("yichang")) {
                    mPresenter.loadDataYiChang(type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a new helper around srv and the completed-list adapter. In an instance of
     * another type that adapter field is null.
     */
    @Override
    public RefreshLoadMoreHelper<RPGetMatchedRecordResBean> getHelper() {
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    /**
     * Same as getHelper, but for the pending-match adapter, which is null unless type is
     * "daipipei".
     */
    @Override
    public RefreshLoadMoreHelper<RPGetMatchingRecordResBean> getHelperDaiPiPei() {
        return new RefreshLoadMoreHelper<>(srv, adapter_daipipei);
    }

    /**
     * Same again for the abnormal-trip adapter, which is null unless type is "yichang".
     */
    @Override
    public RefreshLoadMoreHelper<RPAbnormalTripRecordResBean> getHelperYiChang() {
        return new RefreshLoadMoreHelper<>(srv, adapter_yc);
    }


    /**
     * Contract callback that only shows the app-level dialog through App.
     */
    @Override
    public void logout() {
        App.showDialog();
    }

    /**
     * Returns early when UtilsComm.isDoubleClick reports a repeat call. Otherwise it initialises
     * the SDK service and then requests the first page with the same load method initView uses for
     * that type. The parameter shadows the type field.
     */
    @Override
    public void reload(String type) {
        LoggerUtils.d("重新初始化北京sdk");
        if (UtilsComm.isDoubleClick()) {
            return;
        }
        // Initialisation runs before the load calls below, so the first-page request follows it.
        RPSDK.getInstance().getService().initWithAppId("YOUR_APP_ID", "YOUR_APP_SECRET", "1501", "5320");
        LoggerUtils.d("bj初始化");
        if (type.equals("done")) {//北京已完成
            mPresenter.loadData(type);
        } else if (type.equals("daipipei")) {//北京待匹配
            mPresenter.loadDataDaiPiPei(type);
        } else if (type.equals("yichang")) {//北京异常
            mPresenter.loadDataYiChang(type);
        }
    }


}
