/*
 * Payment screen for an ordinary order. It reads the order id, price and amounts from the
 * launching intent and lets the user pick one payment channel. The pay button then asks for the
 * phone and storage permission before handing the order to the presenter. The chosen channel is
 * kept as a Chinese label in payMode: the row clicks set it and the pay button switches on it. The
 * presenter answers through the WxPay, Yl and AliPay success and fail callbacks. Each fail
 * callback dismisses the progress dialog and toasts the message; each success opens the order list
 * with ordertype "1" and closes this screen.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.contract.CommonOrderPayContract;
import com.galvovex.hsdt.core.home.presenter.CommonOrderPayPresenter;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityBjNew;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.PermissionDialogUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.NoNameView;

/**
 * 常规订单类型支付页面
 */
@ContentView(R.layout.activity_common_order_pay)
public class CommonOrderPayActivity extends BaseActivity<CommonOrderPayPresenter> implements CommonOrderPayContract.View {

    /**
     * Intent extra keys that callers must use when starting this screen. Sum is the amount handed
     * to the presenter, while SumShow is only displayed in the total-price view.
     */
    public static final String OdrerID = "order_id";//订单id
    public static final String Sum = "Sum";//实际支付金额
    public static final String SumShow = "SumShow";
    public static final String Price = "price";//商品价格

    /**
     * Returned unchanged by getSeType; nothing in this class reassigns it.
     */
    String PhoneseType="";

    /**
     * Filled once from the intent extras in initView and passed as-is to every presenter pay call;
     * a missing extra leaves the field null.
     */
    String order_id;
    String total_fee;
    String total_feeShow;
    String price;
    /**
     * Holds one of 微信, 支付宝, 银联 or APPPAY, set only by the row clicks; the pay switch does nothing
     * for any other value.
     */
    String payMode;//支付方式
    boolean tongCan=false;

    @Override
    public void initView() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra(OdrerID);
        price= intent.getStringExtra(Price);
        total_fee = intent.getStringExtra(Sum);
        total_feeShow = intent.getStringExtra(SumShow);

        ((NoNameView)get(R.id.nnv_total_price)).setValue(total_feeShow);

        setText(R.id.tv_common_title, "支付");
        // Routes the four payment rows, the pay button and the back area to onClick. Right after,
        // the 银联 row is hidden and the 支付宝 row is clicked programmatically, which runs its onClick
        // branch and so gives payMode its default before the user can press pay.
        setOnClickListener(null, R.id.rl_shop_to_babyset_paymode_price_alipay, R.id.rl_shop_to_babyset_paymode_price_wechat,
                R.id.btn_pay, R.id.liner_back, R.id.rl_shop_to_babyset_paymode_price_yl, R.id.rl_shop_to_babyset_paymode_price_mobolepay);
                get(R.id.rl_shop_to_babyset_paymode_price_yl).setVisibility(View.GONE);//屏蔽银联支付
              get(R.id.rl_shop_to_babyset_paymode_price_alipay).performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //支付
            case R.id.btn_pay:
                // payMode is not null here because initView's programmatic click already set it to
                // 支付宝; a switch on a null String would throw NullPointerException.
                switch (payMode) {
                    case "微信":
                        // WeChat path: the permission prompt comes first, and the progress dialog
                        // is shown only once permission is granted; on refusal only a toast
                        // appears.
                        PermissionDialogUtils.requestPermission(getActivity(), "权限申请",
                                "手机状态：用于获取您的支付结果" +
                                        "\n存储权限：用来存储支付缓存等",
                                true, PermissionCode.PHONE_STORAGE, new PermissionDialogUtils.CallBack() {
                                    @Override
                                    public void success() {
                                        UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                            mPresenter.ToWxPay(order_id,price, total_fee);
                                    }

                                    @Override
                                    public void cancel() {
                                        ToastUtils.show("权限拒绝");
                                    }
                                });
                        break;
                    case "支付宝":
                        // Alipay is attempted only if its client is installed; otherwise the user
                        // just gets a toast and nothing is sent to the presenter.
                        if (UtilsComm.checkAliPayInstalled(mContext)){
                            // Unlike the other channels, the dialog is already up while the
                            // permission prompt shows, which is why cancel below has to dismiss
                            // it.
                            UtilsComm.showProgressNotCancelDialog("加载中", mContext);

                            PermissionDialogUtils.requestPermission(getActivity(), "权限申请",
                                    "手机状态：用于获取您的支付结果" +
                                    "\n存储权限：用来存储支付缓存等",
                                    true, PermissionCode.PHONE_STORAGE, new PermissionDialogUtils.CallBack() {
                                        @Override
                                        public void success() {
                                            UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                             mPresenter.ToAliPay(order_id,price, total_fee);
                                        }
                                        @Override
                                        public void cancel() {
                                            UtilsComm.dismissProgressDialog();
                                            ToastUtils.show("权限拒绝");
                                        }
                                    }); }else{
                            ToastUtils.show("未安装支付宝客户端");
                        }
                        break;
                    // The 银联 and APPPAY branches both call ToYlPay with the same order data and
                    // differ only in the last argument, "1" here and "2" below.
                    case "银联":
                        PermissionDialogUtils.requestPermission(getActivity(), "权限申请",
                                "手机状态：用于获取您的支付结果" +
                                        "\n存储权限：用来存储支付缓存等",
                                true, PermissionCode.PHONE_STORAGE, new PermissionDialogUtils.CallBack() {
                                    @Override
                                    public void success() {
                                        UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                            mPresenter.ToYlPay(order_id,price, total_fee,"1");
                                    }
                                    @Override
                                    public void cancel() {
                                        ToastUtils.show("权限拒绝");
                                    }
                                });
                        break;
                    case "APPPAY":
                        PermissionDialogUtils.requestPermission(getActivity(), "权限申请",
                                "手机状态：用于获取您的支付结果" +
                                        "\n存储权限：用来存储支付缓存等",
                                true, PermissionCode.PHONE_STORAGE, new PermissionDialogUtils.CallBack() {
                                    @Override
                                    public void success() {
                                        UtilsComm.showProgressNotCancelDialog("加载中", mContext);
                                        mPresenter.ToYlPay(order_id,price, total_fee,"2");
                                    }
                                    @Override
                                    public void cancel() {
                                        ToastUtils.show("权限拒绝");
                                    }
                                });
                        break;
                }
                break;
            case R.id.liner_back:
                finish();
                break;

            // Each row click marks its own icon as selected and the other three as unselected,
            // then records the channel; keeping all four icons in step is what makes the
            // highlighted row match payMode.
            case R.id.rl_shop_to_babyset_paymode_price_alipay:
                get(R.id.tx_shop_to_babyset_paymode_price_ailpay).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                get(R.id.tx_shop_to_babyset_paymode_price_wechat).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_yl).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_mobolepay).setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "支付宝";
                break;
            case R.id.rl_shop_to_babyset_paymode_price_wechat:
                get(R.id.tx_shop_to_babyset_paymode_price_wechat).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                get(R.id.tx_shop_to_babyset_paymode_price_ailpay).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_yl).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_mobolepay).setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "微信";
                break;
            case R.id.rl_shop_to_babyset_paymode_price_yl:
                get(R.id.tx_shop_to_babyset_paymode_price_yl).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                get(R.id.tx_shop_to_babyset_paymode_price_wechat).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_ailpay).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_mobolepay).setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "银联";
                break;
            case R.id.rl_shop_to_babyset_paymode_price_mobolepay:
                get(R.id.tx_shop_to_babyset_paymode_price_mobolepay).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                get(R.id.tx_shop_to_babyset_paymode_price_wechat).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_ailpay).setBackgroundResource(R.mipmap.icon_order_selected_no);
                get(R.id.tx_shop_to_babyset_paymode_price_yl).setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "APPPAY";
                break;
        }
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void WxPayFail(String error) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(error);
    }

    /**
     * Opens the order list with the same ordertype "1" extra the other success callbacks send,
     * then finishes so this pay screen leaves the back stack.
     */
    @Override
    public void WxPaySuccess() {
        ToastUtils.show("微信支付成功");
        Intent intent = new Intent();
        intent.setClass(mActivity, MyOrderTrainActivityBjNew.class);
        intent.putExtra("ordertype","1");
        startActivity(intent);
        finish();
    }

    /**
     * String concatenation turns a null error into the text "null" before it reaches the toast.
     */
    @Override
    public void YlFail(String error) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show( "" + error);
    }

    @Override
    public void YlSuccess() {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show("银联支付成功");
        Intent intent = new Intent();
        intent.setClass(mActivity, MyOrderTrainActivityBjNew.class);
        intent.putExtra("ordertype","1");
        startActivity(intent);
        finish();
    }

    @Override
    public void AilPayFail(String result){
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(result);
    }

    @Override
    public void AliPaySuccess() {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show("支付宝支付成功");
        Intent intent = new Intent();
        // getActivity() returns the same mActivity that the other success callbacks use directly.
        intent.setClass(getActivity(), MyOrderTrainActivityBjNew.class);
        intent.putExtra("ordertype","1");
        startActivity(intent);
        finish();
    }



    /**
     * These three getters expose this screen's context, activity and PhoneseType to the presenter
     * through the contract interface.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

    @Override
    public String getSeType() {
        return PhoneseType;
    }

}
