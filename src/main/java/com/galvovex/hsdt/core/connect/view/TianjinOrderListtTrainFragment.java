/*
 * Shows a pull-to-refresh, load-more list of TripEntity trips, built only when the fragment's
 * "type" argument is "done". newInstance stores the type in the arguments and initView reads it
 * back. initView then builds the row adapter and hooks refresh, retry and load-more to
 * TIANJINOrderListPresenter, then starts the first loadData. Each row is bound in two passes: the
 * trip state sets the status button and amount texts, then the travel type overrides the station
 * names and the tag. Row and button taps share one 500 ms debounce and open
 * TIANJINOrderInfoActivity with the trip id.
 */
package com.galvovex.hsdt.core.connect.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bwton.draneria.entity.TripEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.App;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.connect.contract.TIANJINOrderListContract;
import com.galvovex.hsdt.core.connect.presenter.TIANJINOrderListPresenter;
import com.galvovex.hsdt.uitl.AmountUtil;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * get(R.id.rv_order) in initView looks the list up inside the layout named here, so that layout
 * must contain rv_order.
 */
@ContentView(R.layout.activity_train_order)
public class TianjinOrderListtTrainFragment extends BaseFragment<TIANJINOrderListPresenter> implements TIANJINOrderListContract.View {

    /**
     * Read from the arguments in initView and passed unchanged to every presenter loadData and
     * loadMore call, so the presenter always gets the same list key.
     */
    private String type;
    /**
     * Assigned only on the "done" path of initView; it stays null for any other type.
     */
    private SwipeRecyclerView srv;
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by both click listeners, so a row tap and a button tap count as one stream for the
     * debounce.
     */
    private long lastClickTime = 0;
    /**
     * Created only on the "done" path; getHelper wraps this adapter together with srv.
     */
    private BaseQuickAdapter<TripEntity, BaseViewHolder> adapter;
    Intent intent;

    /**
     * The "type" key written here is the one initView reads back, so the fragment must be created
     * through this method or initView gets no type.
     */
    public static TianjinOrderListtTrainFragment newInstance(String type) {
        TianjinOrderListtTrainFragment fragment = new TianjinOrderListtTrainFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns true so that BaseFragment treats this fragment as an EventBus subscriber;
     * onReceiverEvent only receives posts through that subscription.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so a reload can be started here while the list is on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        int caseId = -1;
        // Maps the posted string to a case number first. Any string not listed becomes -1 and
        // falls through to the default case.
        switch (event) {
            case "pay_success":
                caseId = 0;
                break;
            case "Update_PayRetry":
                caseId = 1;
                break;
            case "budeng_success":
                caseId = 2;
                break;
            case "UpdateBJSupply":
                caseId = 3;
                break;
            default:
                caseId = -1;
                break;
        }
        switch (caseId) {
            case 0:
                break;
            // Only "Update_PayRetry" (case 1) reloads the list with the current type. The other
            // known strings map to cases that do nothing.
            case 1:
                mPresenter.loadData(type);
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list only for type "done". For any other type, srv and adapter stay null and no
     * data is requested.
     */
    @Override
    public void initView() {

        // Throws if the fragment was created without arguments or without the "type" key.
        type = getArguments().getString("type");

        if (type.equals("done")) {
            srv = get(R.id.rv_order);
            srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
            // Starts with no data. Rows appear once the presenter fills the adapter, for example
            // through the RefreshLoadMoreHelper from getHelper.
            adapter = new BaseQuickAdapter<TripEntity, BaseViewHolder>(R.layout.item_train_order_tj, null) {
                // Bound once per visible row. Holders are reused, so any view that one branch
                // changes keeps that state unless a later bind sets it again.
                @Override
                protected void convert(BaseViewHolder holder, TripEntity travelEntity) {

                    // An exception while binding a row is only logged, so that row keeps whatever
                    // was set before the exception.
                    try {

                        // State 1 sets only the label, the background and placeholder amounts. It
                        // leaves the station names as they are, and the travel-type pass below may
                        // fill them in.
                        if (travelEntity.getState() == 1) {
                            holder.setText(R.id.btn_order_tj_state, "进行中");
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit_bg);
                            holder.setText(R.id.tv_order_tj_amountpay, "￥--");
                            holder.setText(R.id.tv_order_tj_amountdue, "行程金额：--");
                        } else if (travelEntity.getState() == 5) {
                            // States 5, 2, 3, 4 and 8 share this station layout: the first name is
                            // always shown, and the middle view depends on whether a second name
                            // exists.
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            // A null or empty second station blanks the text. The middle view
                            // becomes INVISIBLE, so it still takes up space in the row.
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.setText(R.id.btn_order_tj_state, "待支付");
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit1_red);
                            // Both amounts are passed through Long.valueOf and
                            // AmountUtil.changeF2Y, and each is given its prefix. Only the button
                            // label and background differ between state branches.
                            holder.setText(R.id.tv_order_tj_amountpay, "￥ " + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                            holder.setText(R.id.tv_order_tj_amountdue, "行程金额：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountDue())));
                        } else if (travelEntity.getState() == 2) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.setText(R.id.btn_order_tj_state, "已完成");
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit_shenhui);
                            holder.setText(R.id.tv_order_tj_amountpay, "￥ " + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                            holder.setText(R.id.tv_order_tj_amountdue, "行程金额：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountDue())));
                        } else if (travelEntity.getState() == 3) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.setText(R.id.btn_order_tj_state, "已更新");
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit_green);
                            holder.setText(R.id.tv_order_tj_amountpay, "￥" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                            // In state 3 the due amount gets a different prefix from states 2, 4
                            // and 5, which share theirs.
                            holder.setText(R.id.tv_order_tj_amountdue, "更新费用：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountDue())));
                        } else if (travelEntity.getState() == 4) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.setText(R.id.btn_order_tj_state, "支付中");
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit1_red);
                            holder.setText(R.id.tv_order_tj_amountpay, "￥" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                            holder.setText(R.id.tv_order_tj_amountdue, "行程金额：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountDue())));
                        } else if (travelEntity.getState() == 8) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.setText(R.id.btn_order_tj_state, "已退款");
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit_shenhui);
                            // State 8 puts the trip-amount prefix on the pay view with amountPay,
                            // and the currency sign on the due view with amountDue.
                            holder.setText(R.id.tv_order_tj_amountpay, "行程金额：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                            holder.setText(R.id.tv_order_tj_amountdue, "￥" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountDue())));
                        } else {
                            // Fallback for any state not matched above. States 6 and 7 get their
                            // own labels; other values leave the button text as it was.
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            if (travelEntity.getState() == 6) {
                                holder.setText(R.id.btn_order_tj_state, "超时更新");
                            }
                            if (travelEntity.getState() == 7) {
                                holder.setText(R.id.btn_order_tj_state, "单边出站");
                            }
                            // Every fallback state shares one background, whatever label was set.
                            holder.getView(R.id.btn_order_tj_state).setBackgroundResource(R.drawable.commit_shenhui);
                            holder.setText(R.id.tv_order_tj_amountpay, "￥" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                            holder.setText(R.id.tv_order_tj_amountdue, "行程金额：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountDue())));
                        }

                        // Sets the pay amount visible on every bind, because travel type 6 below
                        // hides it on a reused holder.
                        holder.getView(R.id.tv_order_tj_amountpay).setVisibility(View.VISIBLE);
                        // The second pass runs after the state pass and overrides it. Example:
                        // state 2 with travel type 3 keeps the state-2 button label, but its due
                        // text becomes the update-fee prefix plus amountPay.
                        if (travelEntity.getTravelType() == 1) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            // Travel type 1 always replaces the second station with a fixed text,
                            // even when getStation_2Name has a value.
                            holder.setText(R.id.tv_order_tj_station_2name, "未出站");
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_order_tj_traveltype).setVisibility(View.INVISIBLE);
                        } else if (travelEntity.getTravelType() == 2) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.getView(R.id.tv_order_tj_traveltype).setVisibility(View.INVISIBLE);
                        } else if (travelEntity.getTravelType() == 3) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.getView(R.id.tv_order_tj_traveltype).setVisibility(View.VISIBLE);
                            // Travel types 3, 4 and 5 show the tag with their own text, color and
                            // background. Each writes amountPay, not amountDue, into the due view.
                            holder.setText(R.id.tv_order_tj_traveltype, "进站更新");
                            holder.setTextColor(R.id.tv_order_tj_traveltype, Color.parseColor("#FF8800"));
                            holder.getView(R.id.tv_order_tj_traveltype).setBackgroundResource(R.drawable.commit_rectangle_orange);
                            holder.setText(R.id.tv_order_tj_amountdue, "更新费用：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                        } else if (travelEntity.getTravelType() == 4) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.getView(R.id.tv_order_tj_traveltype).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_order_tj_traveltype, "出站更新");
                            holder.setTextColor(R.id.tv_order_tj_traveltype, Color.parseColor("#59B359"));
                            holder.getView(R.id.tv_order_tj_traveltype).setBackgroundResource(R.drawable.commit_rectangle_green);
                            holder.setText(R.id.tv_order_tj_amountdue, "更新费用：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                        } else if (travelEntity.getTravelType() == 5) {
                            holder.setText(R.id.tv_order_tj_station_1name, "" + travelEntity.getStation_1Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.VISIBLE);
                            if (travelEntity.getStation_2Name() != null && !travelEntity.getStation_2Name().equals("")) {
                                holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            } else {
                                holder.setText(R.id.tv_order_tj_station_2name, "");
                                holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.INVISIBLE);
                            }
                            holder.getView(R.id.tv_order_tj_traveltype).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_order_tj_traveltype, "超时更新");
                            holder.setTextColor(R.id.tv_order_tj_traveltype, Color.parseColor("#EB362D"));
                            holder.getView(R.id.tv_order_tj_traveltype).setBackgroundResource(R.drawable.commit_rectangle_red);
                            holder.setText(R.id.tv_order_tj_amountdue, "更新费用：" + AmountUtil.changeF2Y(Long.valueOf(travelEntity.getAmountPay())));
                        } else if (travelEntity.getTravelType() == 6) {
                            // Travel type 6 shows only the second station. The middle view is GONE
                            // instead of INVISIBLE, so it takes no space, and the pay amount is
                            // hidden.
                            holder.setText(R.id.tv_order_tj_station_1name, "");
                            holder.setText(R.id.tv_order_tj_station_2name, "" + travelEntity.getStation_2Name());
                            holder.getView(R.id.tv_order_tj_station_name_middle).setVisibility(View.GONE);
                            holder.getView(R.id.tv_order_tj_traveltype).setVisibility(View.INVISIBLE);
                            holder.setText(R.id.tv_order_tj_traveltype, "单出站");
                            holder.getView(R.id.tv_order_tj_amountpay).setVisibility(View.INVISIBLE);
                        }

                        // The time is shown for every row after both passes, whatever the state or
                        // travel type.
                        holder.setText(R.id.tv_order_train_tianjin_station_1time, "" + travelEntity.getTime());

                        // Registers the status button for the adapter's child click callback.
                        // Without this, the listener set below never fires for that button.
                        holder.addOnClickListener(R.id.btn_order_tj_state);

                    } catch (Exception e) {
                        LoggerUtils.d(e.toString());
                    }

                }

            };
            // Handles taps on the status button only, which is the view registered in convert.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Debounce example: lastClickTime is 0 and a tap at 1000 ms passes and stores
                    // 1000. A tap at 1300 is ignored (300 < 500); a tap at 1500 passes.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        if (view.getId() == R.id.btn_order_tj_state) {
                            // The position indexes the adapter's current data, so it refers to the
                            // list as the adapter holds it at the moment of the tap.
                            TripEntity travelEntity = (TripEntity) adapter.getData().get(position);
                            // State 1 rows do not open the detail screen, but the tap still
                            // updated lastClickTime.
                            if (travelEntity.getState() == 1) {
                                //进行中；
                                return;
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, TIANJINOrderInfoActivity.class);
                                // The trip id is sent as a string extra under "TRIP_ID", with
                                // empty-string concatenation doing the conversion.
                                intent.putExtra("TRIP_ID", "" + travelEntity.getTravelId());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // A tap anywhere on the row follows the same rules as the button tap: same debounce,
            // same state-1 exclusion, same extra.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        TripEntity travelEntity = (TripEntity) adapter.getData().get(position);
                        if (travelEntity.getState() == 1) {
                            //进行中；
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, TIANJINOrderInfoActivity.class);
                            intent.putExtra("TRIP_ID", "" + travelEntity.getTravelId());
                            startActivity(intent);
                        }
                    }
                }
            });
            // The adapter must be attached before load-more is set up below, because
            // setOnLoadMoreListener is given this RecyclerView.
            srv.getRecyclerView().setAdapter(adapter);
            // The retry on the error view reloads the first page with the same type, using a
            // listener that ignores repeated quick taps.
            srv.setOnErrorClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mPresenter.loadData(type);
                }
            });
            // Pull-to-refresh reloads the first page; loadMore below asks for the following pages
            // with the same type.
            srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData(type));
            adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(type), srv.getRecyclerView());
            // The initial request, made once the list is fully wired so the response has an
            // adapter to fill.
            mPresenter.loadData(type);
        }

    }

    /**
     * Builds a new helper around srv and adapter on each call. Before initView has run the "done"
     * path, both are null.
     */
    @Override
    public RefreshLoadMoreHelper<TripEntity> getHelper() {
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    /**
     * Shows a dialog through the App class when the presenter reports a logout.
     */
    @Override
    public void logout() {
        App.showDialog();
    }

    @Override
    public void reload(String type) {

        // Drops the call when UtilsComm.isDoubleClick reports a repeated call.
        if (UtilsComm.isDoubleClick()) {
            return;
        }

        // The type parameter, not the field, picks the branch; only "done" starts a reload.
        // "daipipei" and "yichang" do nothing here.
        if (type.equals("done")) {
            mPresenter.loadData(type);
        } else if (type.equals("daipipei")) {

        } else if (type.equals("yichang")) {
        }

    }

}
