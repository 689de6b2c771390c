/*
 * Shows the list of unpaid ride orders that still need a supplementary payment, with their
 * combined total, and lets the user pay that total through Alipay. The presenter's loadBuKuanData
 * runs when the view is created, on pull-to-refresh, on tapping the error view and after a
 * successful payment. It answers through exactly one of loadBuKuanSuccess, loadBuKuanFailure or
 * onLoadEmpty. The success callback stores the summary order id and the amount in cents; the pay
 * button reads them later. When odrer_type is "bukuan", the amount is cleared right after each
 * load request, so paying needs a fresh successful load.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;
import com.galvovex.hsdt.core.me.contract.OrderListBuKuanContract;
import com.galvovex.hsdt.core.me.presenter.OrderListBuKuanPresenter;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.PermissionDialogUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout is bound through the annotation; initView then looks up the views by id and creates
 * the presenter's callbacks.
 */
@ContentView(R.layout.activity_bukuan)
public class OrderListtTrainBuKuanFragment extends BaseFragment<OrderListBuKuanPresenter> implements OrderListBuKuanContract.View {
    private SwipeRecyclerView srv;
    private String type;

    private BaseQuickAdapter<QuerySupplyOrderBean.UnpayOrderListBean, BaseViewHolder> bukuanadapter;
    BuKuanSuccessDialog buKuanSuccessDialog;
    BuPiaoValPayCodeDialog dialog;
    CardPayOrderDialog payOrderDialog;
    //总订单id
    String Supply_order_id;
    /**
     * Display form of the total, "¥ " plus yuan. Its digits, with the "¥" stripped, are what the
     * pay dialog shows.
     */
    String sum;
    /**
     * Raw total in cents as the server sent it. An empty or null value makes the pay button refuse
     * with a toast.
     */
    String Need_pay_moeny;

    private  String  odrer_type;
    @Override
    public void initView() {
        // The arguments are not null-checked, so the fragment must be built through newInstance.
        // odrer_type must also be non-null, because equals is called on it here and in several
        // callbacks.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        odrer_type =  bundle.getString("odrer_type");
        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        // The error view's retry does the same as a pull-to-refresh: reload, then clear the stored
        // amount in "bukuan" mode.
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadBuKuanData();
                if(odrer_type.equals("bukuan")){
                    Need_pay_moeny="";
                }
            }
        });
        srv.getRefresh().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadBuKuanData();
                if(odrer_type.equals("bukuan")){
                    Need_pay_moeny="";
                }
            }
        });
        setOnClickListener(null,R.id.btn_kfq);
        bukuanadapter = new BaseQuickAdapter<QuerySupplyOrderBean.UnpayOrderListBean, BaseViewHolder>(R.layout.item_train_bukuan, null) {
            @Override
            protected void convert(BaseViewHolder helper, QuerySupplyOrderBean.UnpayOrderListBean item) {
                helper.setText(R.id.tv_order_bukuan_id, "交易编号:" + item.getOrder_id());
                helper.setText(R.id.tv_order_bukuan_time, "发生时间:" + UtilsComm.dateConvertion(item.getOrder_time()));
                // A null or empty amount leaves the price text unset. "0" is special-cased so that
                // it prints "¥ 0" rather than "¥ 0.0".
                if (item.getUnpay_money() != null && item.getUnpay_money().length() != 0) {
                    if (item.getUnpay_money().equals("0")) {
                        helper.setText(R.id.tv_order_train_type, "¥ " + 0);
                    } else {
                        // Converts cents to yuan, rounded half-up to two places. For example
                        // "1234" becomes 12.34, while "1250" becomes 12.5, because doubleValue
                        // drops the trailing zero.
                        helper.setText(R.id.tv_order_train_type, "¥ " + new BigDecimal(Double.parseDouble(Double.parseDouble(item.getUnpay_money()) / 100 + "")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                }
                // Only types "2" and "3" get a label. Any other type leaves the text as the layout
                // or a recycled row left it.
                if (item.getOrder_type() != null) {
                    if (item.getOrder_type().equals("2")) {
                        helper.setText(R.id.tv_order_train_name, "订单类型: 二维码乘车订单");
                    } else if (item.getOrder_type().equals("3")) {
                        helper.setText(R.id.tv_order_train_name, "订单类型: 公交订单");
                    }
                }
                // A present but unrecognised pay code keeps the row visible without setting its
                // text.
                if (item.getPay_type() != null) {
                    helper.getView(R.id.tv_order_bukuan_type).setVisibility(View.VISIBLE);
                    if (item.getPay_type().equals("4001")) {
                        helper.setText(R.id.tv_order_bukuan_type, "支付方式: 银联支付");
                    } else if (item.getPay_type().equals("2001")) {
                        helper.setText(R.id.tv_order_bukuan_type, "支付方式: 支付宝支付");
                    } else if (item.getPay_type().equals("3001")) {
                        helper.setText(R.id.tv_order_bukuan_type, "支付方式: 余额支付");
                    }
                } else {
                    helper.getView(R.id.tv_order_bukuan_type).setVisibility(View.GONE);
                }
                // The per-row action button is always hidden. Payment happens only through the
                // bottom bar for the whole summary order.
                helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);
            }
        };
        bukuanadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuerySupplyOrderBean.UnpayOrderListBean item =((QuerySupplyOrderBean.UnpayOrderListBean) adapter.getData().get(position));
                // Only types "2" and "3" with a non-empty id open the detail screen, and the type
                // is passed on as "OdrerTyPE". Other rows ignore the tap.
                if("2".equals(item.getOrder_type())){
                    if(item.getOrder_id()==null ||  item.getOrder_id().equals("")){
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id",""+item.getOrder_id());
                        intent.putExtra("OdrerTyPE","2");
                        startActivity(intent);
                    }
                } else if("3".equals(item.getOrder_type())){
                    if(item.getOrder_id()==null  ||  item.getOrder_id().equals("")){
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id",""+item.getOrder_id());
                        intent.putExtra("OdrerTyPE","3");
                        startActivity(intent);
                    }
                }
            }
        });
        srv.setAdapter(bukuanadapter);
        mPresenter.loadBuKuanData();
        if(odrer_type.equals("bukuan")){
            Need_pay_moeny="";
        }
    }
    /**
     * Both keys written here are the ones initView reads back.
     */
    public static OrderListtTrainBuKuanFragment newInstance(String type, String odrer_type) {
        OrderListtTrainBuKuanFragment fragment = new OrderListtTrainBuKuanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("odrer_type",odrer_type);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * The event is only checked for null and not otherwise used. The subscription exists because
     * useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        Objects.requireNonNull(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_kfq:
                // Guards against paying before a load has succeeded, or after the amount was
                // cleared in "bukuan" mode.
                if(Need_pay_moeny==null || Need_pay_moeny.length()==0){
                    ToastUtils.show("付款金额获取失败");
                    break;
                }
                // The dialog is given " 12.34"-style text, which is sum with "¥" removed, keeping
                // the leading space. The presenter receives the raw cents value and the summary
                // order id.
                payOrderDialog = new CardPayOrderDialog(getActivity(), get(R.id.btn_kfq), sum.replace("¥", ""), new CardPayOrderDialog.OnPayCodeCallback() {
                    @Override
                    public void onSuccess(String payWayValue) {
                        // Only the "支付宝" choice is handled; any other value returned by the dialog
                        // does nothing.
                        switch (payWayValue) {
                            case "支付宝":
                                // If Alipay is not installed, a toast is shown and no request is
                                // sent.
                                if (UtilsComm.checkAliPayInstalled(mContext)) {
                                    // This progress dialog is shown before the permission prompt
                                    // and again after it is granted. It is closed by cancel(),
                                    // onupplyOrderSuccess, onupplyOrderFailure or a load result.
                                    UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                    PermissionDialogUtils.requestPermission(getActivity(), "权限申请", "手机状态：用于获取您的支付结果\n存储权限：用来存储支付缓存等", true, PermissionCode.PHONE_STORAGE, new PermissionDialogUtils.CallBack() {
                                        @Override
                                        public void success() {
                                            UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                            mPresenter.paySupplyOrderAliapy(
                                                    Supply_order_id,
                                                    Need_pay_moeny,
                                                    getActivity()
                                            );
                                        }

                                        @Override
                                        public void cancel() {
                                            UtilsComm.dismissProgressDialog();
                                            ToastUtils.show("权限拒绝");
                                        }
                                    });
                                } else {
                                    ToastUtils.show("未安装支付宝客户端");
                                }
                                break;
                        }
                    }

                });
                payOrderDialog.show();
                break;
        }
    }



    @Override
    public void onLoad() {
        // Switches the list to its loading state and hides the total and pay bar until a result
        // arrives.
        srv.showLoad();
        get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);
    }


    @Override
    public void loadBuKuanSuccess(QuerySupplyOrderBean response) {
        // The list is replaced with the new orders before the total is computed.
        bukuanadapter.setNewData(response.getUnpay_order_list());
        UtilsComm.dismissProgressDialog();

        // The same cents-to-yuan conversion as each row: "0" gives "¥ 0", "500" gives "¥ 5.0".
        if (response.getNeed_pay_money().equals("0")) {
            sum = "¥ " + 0;
        } else {
            sum = "¥ " + new BigDecimal(Double.parseDouble(Double.parseDouble(response.getNeed_pay_money()) / 100 + "")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        Supply_order_id = response.getSupply_order_id();

        // Kept unformatted in cents, because this is the value sent to paySupplyOrderAliapy.
        Need_pay_moeny = response.getNeed_pay_money();
        setText(R.id.tx_bukuan_id, "总订单ID: " + Supply_order_id);
        setText(R.id.tx_bukuan_sum,sum);
        get(R.id.lin_bujiao_bottom).setVisibility(View.VISIBLE);
        srv.showSuccess();
    }

    @Override
    public void onupplyOrderSuccess() {
        UtilsComm.dismissProgressDialog();

        // The dialog's own callback is the only way to close it. It reloads the list, which should
        // now be empty or smaller, and then dismisses the dialog.
        buKuanSuccessDialog = new BuKuanSuccessDialog(mContext, null, new BuKuanSuccessDialog.OnCodeCallback() {
            @Override
            public void onSuccess() {

                LoggerUtils.d("执行success");
                mPresenter.loadBuKuanData();
                buKuanSuccessDialog.dismiss();

            }
        });

        buKuanSuccessDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including Back, so the user cannot leave without
        // going through the dialog's callback.
        buKuanSuccessDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return true;
            }
        });
        buKuanSuccessDialog.show();

        // Clears the paid amount so that a second tap cannot resubmit it before the reload
        // returns.
        if(odrer_type.equals("bukuan")){
            Need_pay_moeny="";
        }
    }

    @Override
    public void onupplyOrderFailure(String message) {
        // Closes the progress dialog opened before the permission prompt and shows the server's
        // message. The message can be null, which prints as "null".
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(""+message);
    }

    @Override
    public void loadBuKuanFailure(String msg) {
        // Shows the error view, whose click listener retries the load, and hides the pay bar so
        // that no stale total stays payable on screen.
        UtilsComm.dismissProgressDialog();
        srv.showError();
        get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);
    }

    @Override
    public void onLoadEmpty() {
        // The adapter check covers a callback arriving before initView has created it.
        if (bukuanadapter != null) {
            bukuanadapter.setNewData(new ArrayList<>());
        }
        get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);
        srv.showEmpty("暂无订单", R.mipmap.icon_order_empty);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
