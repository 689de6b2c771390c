/*
 * Shows a list of unpaid sub-orders with their combined amount due, and lets the user pay that
 * total in one payment. initView wires refresh, retry and the adapter, then asks
 * OrderListBuKuanPresenter for data. The presenter answers through the contract callbacks: onLoad
 * hides the bottom pay bar, loadBuKuanSuccess fills the list, the total and the bar, and the
 * failure and empty callbacks hide the bar again. Supply_order_id, Need_pay_moeny and sum are
 * filled by loadBuKuanSuccess and read by the pay button, so paying depends on a successful load
 * having run first. After a payment succeeds, the confirmation dialog reloads the list.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_bukuan)

public class OrderListtTrainBuKuanFragmentNew extends BaseFragment<OrderListBuKuanPresenter> implements OrderListBuKuanContract.View {
    /**
     * The list widget switches between loading, content, error and empty states through showLoad,
     * showSuccess, showError and showEmpty.
     */
    private SwipeRecyclerView srv;


    private BaseQuickAdapter<QuerySupplyOrderBean.UnpayOrderListBean, BaseViewHolder> bukuanadapter;
    private String type;
    /**
     * Read from the arguments in initView, and every reload path calls equals on it, so
     * newInstance must be given a non-null value.
     */
    private String odrer_type;
    /**
     * Display string of the total, for example "¥ 12.34"; the pay dialog receives it with "¥"
     * removed.
     */
    String sum;
    /**
     * Id of the combined order from the last successful load, passed to the payment call.
     */
    String Supply_order_id;
    /**
     * Raw amount due as returned by the server, which the code divides by 100 for display; empty
     * or null blocks the pay button.
     */
    String Need_pay_moeny;
    BuPiaoValPayCodeDialog dialog;
    BuKuanSuccessDialog buKuanSuccessDialog;
    CardPayOrderDialog payOrderDialog;


    @Override
    public void initView() {

        // initView expects the fragment to have been built by newInstance, which puts both keys
        // into this bundle.
        Bundle args = getArguments();
        type = args.getString("type");
        odrer_type = args.getString("odrer_type");


        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // In "bukuan" mode a retry clears Need_pay_moeny, so the pay button shows its
                // failure toast instead of using the old amount until loadBuKuanSuccess stores a
                // new one.
                mPresenter.loadBuKuanData();
                if (odrer_type.equals("bukuan")) {
                    Need_pay_moeny = "";
                }
            }
        });

        //刷新监听。
        srv.getRefresh().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mPresenter.loadBuKuanData();
                if (odrer_type.equals("bukuan")) {
                    Need_pay_moeny = "";
                }
            }
        });

        // Routes taps on the pay button to this fragment's onClick.
        setOnClickListener(null, R.id.btn_kfq);


        //交易类型(普通类型)
        bukuanadapter = new BaseQuickAdapter<QuerySupplyOrderBean.UnpayOrderListBean, BaseViewHolder>(R.layout.item_train_bukuan_new, null) {


            // Binds one unpaid sub-order: its id, the amount in yuan, the order kind and the
            // payment method; the per-row action button is always hidden.
            @Override
            protected void convert(BaseViewHolder helper, QuerySupplyOrderBean.UnpayOrderListBean item) {

                helper.setText(R.id.tv_order_bukuan_id, "交易编号:" + item.getOrder_id());

                //充值类型  充值金额
                if (item.getUnpay_money() != null && item.getUnpay_money().length() != 0) {
                    // The amount arrives in hundredths as a string, and "0" is shown directly.
                    // "1234" becomes 12.34 and shows as "¥12.34", while "1250" becomes 12.5 and
                    // shows as "¥12.5" because the double prints without trailing zeros. A null or
                    // empty amount leaves the field untouched.
                    if (item.getUnpay_money().equals("0")) {
                        helper.setText(R.id.tv_order_train_type, "¥0");
                    } else {
                        Double moneyNum = Double.parseDouble(item.getUnpay_money());
                        moneyNum = moneyNum / 100;
                        BigDecimal bg = new BigDecimal(Double.parseDouble(moneyNum + ""));
                        double text = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        helper.setText(R.id.tv_order_train_type, "¥" + text);
                    }
                }

                //订单类型
                if (item.getOrder_type() != null) {
                    // Only types "2" (QR-code ride) and "3" (bus) get a label; any other type
                    // leaves the field untouched.
                    if (item.getOrder_type().equals("2")) {
                        helper.setText(R.id.tv_order_train_name, "订单类型: 二维码乘车订单");
                    } else if (item.getOrder_type().equals("3")) {
                        helper.setText(R.id.tv_order_train_name, "订单类型: 公交订单");
                    }
                }
                // Each of the three known codes sets a method label; an unknown non-null code
                // still makes the view visible and leaves its text as it was.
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

                helper.getView(R.id.btn_order_item_ok).setVisibility(View.GONE);

            }
        };

        //点击事件。
        bukuanadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types "2" and "3" with a non-empty order id open OrderInfoActivity.
                QuerySupplyOrderBean.UnpayOrderListBean item = (QuerySupplyOrderBean.UnpayOrderListBean) adapter.getData().get(position);
                //乘车订单
                if ("2".equals(item.getOrder_type())) {
                    // Rows with a null or empty order id do nothing when tapped.
                    if (item.getOrder_id() != null && !item.getOrder_id().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id", item.getOrder_id() + "");
                        intent.putExtra("OdrerTyPE", "2");
                        startActivity(intent);
                    }
                } else if ("3".equals(item.getOrder_type())) {
                    if (item.getOrder_id() != null && !item.getOrder_id().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderInfoActivity.class);
                        intent.putExtra("order_id", item.getOrder_id() + "");
                        intent.putExtra("OdrerTyPE", "3");
                        startActivity(intent);
                    }
                }
            }
        });

        srv.setAdapter(bukuanadapter);
        // The first load runs only after the adapter is attached, so setNewData always has a
        // target.
        mPresenter.loadBuKuanData();
        if (odrer_type.equals("bukuan")) {
            Need_pay_moeny = "";
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;

    }


    /**
     * Factory for this fragment; it stores both values under the keys initView reads.
     */
    public static OrderListtTrainBuKuanFragmentNew newInstance(String type, String odrer_type) {
        OrderListtTrainBuKuanFragmentNew f = new OrderListtTrainBuKuanFragmentNew();

        Bundle args = new Bundle();
        args.putString("odrer_type", odrer_type);

        args.putString("type", type);

        f.setArguments(args);
        return f;
    }


    /**
     * Gives the class a subscriber method, which EventBus registration requires because
     * useEventBus returns true; the events themselves are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_kfq:
                // Need_pay_moeny is empty before the first successful load, after a reload starts
                // in "bukuan" mode and after a payment succeeds, so this check stops payment of an
                // unknown or already-paid amount.
                if (Need_pay_moeny == null || Need_pay_moeny.length() == 0) {
                    ToastUtils.show("付款金额获取失败");
                    return;
                }

                // The dialog gets sum without "¥", which keeps a leading space, for example "
                // 12.34". Only the "支付宝" choice is handled; any other payType does nothing.
                payOrderDialog = new CardPayOrderDialog(getActivity(), get(R.id.btn_kfq), sum.replace("¥", ""), new CardPayOrderDialog.OnPayCodeCallback() {
                    @Override
                    public void onSuccess(String payType) {
                        switch (payType) {
                            case "支付宝":
                                // If the app is missing, the user only gets a toast; otherwise a
                                // progress dialog that can't be cancelled covers the permission
                                // request.
                                if (UtilsComm.checkAliPayInstalled(mContext)) {
                                    UtilsComm.showProgressNotCancelDialog("加载中", mContext);

                                    PermissionDialogUtils.requestPermission(mContext, "权限申请", "手机状态：用于获取您的支付结果\n" +
                                            "存储权限：用来存储支付缓存等", true, PermissionCode.PHONE_STORAGE, new PermissionDialogUtils.CallBack() {
                                        @Override
                                        public void success() {

                                            UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                            // Pays with the combined order id and the raw server
                                            // amount. The presenter reports back through
                                            // onupplyOrderSuccess or onupplyOrderFailure, and both
                                            // dismiss the progress dialog.
                                            mPresenter.paySupplyOrderAliapy(Supply_order_id, Need_pay_moeny, getActivity());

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


        // The pay bar is hidden while loading so it can't be tapped with old totals.
        srv.showLoad();


        get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);

    }


    @Override
    public void loadBuKuanSuccess(QuerySupplyOrderBean mdata) {


        // Each load replaces the rows instead of appending to them.
        bukuanadapter.setNewData(mdata.getUnpay_order_list());
        UtilsComm.dismissProgressDialog();



        // Uses the same hundredths-to-yuan conversion as the rows, with a space after "¥"; for
        // example "5000" gives "¥ 50.0".
        if (mdata.getNeed_pay_money().equals("0")) {

            sum = "¥ 0";
        } else {

            Double moneyNum = Double.parseDouble(mdata.getNeed_pay_money());
            moneyNum = moneyNum / 100;
            BigDecimal bg = new BigDecimal(Double.parseDouble(moneyNum + ""));
            double text = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            sum = "¥ " + text;
        }

        Supply_order_id = mdata.getSupply_order_id();
        // Keeps the raw server string, not the converted sum, as the amount handed to
        // paySupplyOrderAliapy.
        Need_pay_moeny = mdata.getNeed_pay_money();
        setText(R.id.tx_bukuan_id, "总订单ID: " + Supply_order_id);
        setText(R.id.tx_bukuan_sum, sum);
        get(R.id.lin_bujiao_bottom).setVisibility(View.VISIBLE);
        srv.showSuccess();

    }

    @Override
    public void onupplyOrderSuccess() {

        UtilsComm.dismissProgressDialog();

        // The dialog's confirm callback reloads the list and then closes the dialog.
        buKuanSuccessDialog = new BuKuanSuccessDialog(mContext, null, new BuKuanSuccessDialog.OnCodeCallback() {
            @Override
            public void onSuccess() {
                LoggerUtils.d("执行success");
                mPresenter.loadBuKuanData();
                buKuanSuccessDialog.dismiss();

            }
        });
        buKuanSuccessDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including Back. Together with
        // setCanceledOnTouchOutside(false), this means only the callback, which also reloads, can
        // close the dialog.
        buKuanSuccessDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        buKuanSuccessDialog.show();
        // Cleared so the pay button can't resubmit the amount just paid before the reload refills
        // it.
        if (odrer_type.equals("bukuan")) {
            Need_pay_moeny = "";
        }


    }

    @Override
    public void onupplyOrderFailure(String message) {

        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message + "");
    }

    @Override
    public void loadBuKuanFailure(String message) {

        UtilsComm.dismissProgressDialog();
        // On a load error the list shows its error view, whose click retries, and the pay bar is
        // hidden.
        srv.showError();

        get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);

    }

    @Override
    public void onLoadEmpty() {
        // Clears the old rows so the empty view does not sit over a previous list; the null check
        // covers the case where the adapter has not been created yet.
        if (bukuanadapter != null)
            bukuanadapter.setNewData(new ArrayList<>());

        get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);
        srv.showEmpty("暂无订单", R.mipmap.icon_order_empty);

    }


}
