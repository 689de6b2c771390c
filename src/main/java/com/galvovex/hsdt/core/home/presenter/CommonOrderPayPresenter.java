/*
 * Starts an order payment through one of two channels and passes the outcome to the view. ToAliPay
 * and ToWxPay follow the same path. Each builds a signed parameter string from the user id, order
 * id, a fixed place id, price, the current date and time, and the total fee, then asks HomeModel
 * for pay parameters. Only when the reply code is 16201 are those parameters handed to JPay, whose
 * callbacks end in toasts and in the view's success or fail methods. Both methods share the day
 * and time formatters, while ToYlPay sends no request.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.GetWxPayParamsB;
import com.galvovex.hsdt.core.home.contract.CommonOrderPayContract;
import com.galvovex.hsdt.paybean.AliPayBean;
import com.galvovex.hsdt.paybean.WxPayBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jpay.JPay;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonOrderPayPresenter extends BasePresenter<CommonOrderPayContract.View> implements CommonOrderPayContract.Presenter {
    /**
     * day and time produce the trans_date and trans_time fields; each pay call formats the current
     * moment with both, once for the signature and again for the request body.
     */
    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

    @Override
    public void ToAliPay(String orderId, String price, String totalFee) {
        // The signature covers these seven fields in this order; the access key goes in the
        // request but not in the signed text. Place id 2001 is fixed for this method, as 1001 is
        // for ToWxPay.
        String signvalue = "user_id=" + UserUtils.getUserId() + "&order_id=" + orderId + "&place_id=2001&price=" + price + "&trans_date=" + day.format(new Date())
                + "&trans_time=" + time.format(new Date()) + "&total_fee=" + totalFee;
        // Signing takes two steps: the query string is Base64-encoded, then UtilsComm.getMD5
        // digests the encoded text rather than the raw string.
        String signData = Base64Object.stringToBase64(signvalue);
        String sign = UtilsComm.getMD5(signData);
        // The request repeats the signed fields, with the place id as a string, and adds the
        // access key; the call is registered through addTask from BasePresenter.
        addTask(HomeModel.getAliPayParams(new GetWxPayParamsB(UserUtils.getUserId(), orderId, "2001", price, day.format(new Date()), time.format(new Date()), totalFee, UserUtils.getAccessKey(), sign), new ResultListener<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean bean, String code, String message) {
                // The progress dialog is dismissed on every server reply before the code is
                // checked, so a reply with another code does not leave it showing.
                UtilsComm.dismissProgressDialog();

                // Only 16201 launches the payment; any other code goes to AilPayFail with the
                // server message, and a null message reports nothing to the view.
                if (code.equals("16201")) {
                    JPay.getIntance(mView.getActivity())
                            .toAliPay(bean.getForm(), new JPay.JPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("支付成功");
                                    mView.AliPaySuccess();
                                }

                                @Override
                                public void onPayError(int error_code, String message) {
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("支付失败：" + error_code + " " + message);
                                    // A payment error passes only the library's message to
                                    // AilPayFail, while the toast also shows the numeric error
                                    // code.
                                    mView.AilPayFail(message);
                                }

                                @Override
                                public void onPayCancel() {
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("取消支付");
                                }

                                @Override
                                public void onUUPay(String msg, String name, String price) {

                                }

                            });
                } else {
                    if(message!=null){
                        mView.AilPayFail(""+message);
                    }

                }


            }

            @Override
            public void onFialure(String info) {
                if(info!=null){
                    mView.AilPayFail(info);
                }

            }
        }));
    }

    @Override
    public void ToWxPay(String orderId, String price, String totalFee) {
        // Same steps as ToAliPay, with place id 1001 and a WxPayBean reply.
        String signvalue = "user_id=" + UserUtils.getUserId() + "&order_id=" + orderId + "&place_id=1001&price=" + price + "&trans_date=" + day.format(new Date())
                + "&trans_time=" + time.format(new Date()) + "&total_fee=" + totalFee;
        String signData = Base64Object.stringToBase64(signvalue);
        String sign = UtilsComm.getMD5(signData);
        addTask(HomeModel.getWxPayParams(new GetWxPayParamsB(UserUtils.getUserId(), orderId, "1001", price, day.format(new Date()), time.format(new Date()), totalFee, UserUtils.getAccessKey(), sign), new ResultListener<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean, String code, String message) {
                UtilsComm.dismissProgressDialog();

                if (code.equals("16201")) {
                    JPay.getIntance(mView.getActivity())
                            .toWxPay(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getTimestamp(), bean.getSign(), new JPay.JPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("支付成功");
                                    mView.WxPaySuccess();
                                }

                                @Override
                                public void onPayError(int error_code, String message) {
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("支付失败：" + error_code + " " + message);
                                    mView.WxPayFail(message);
                                }

                                @Override
                                public void onPayCancel() {
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("取消支付");
                                }

                                @Override
                                public void onUUPay(String msg, String name, String price) {

                                }

                            });
                } else {
                    // As in ToAliPay, a reply code other than 16201 with a null message reports
                    // nothing to the view.
                    if(message!=null){
                        mView.WxPayFail(""+message);
                    }

                }


            }

            @Override
            public void onFialure(String info) {
                if(info!=null){
                    mView.WxPayFail(info);
                }

            }
        }));
    }


    @Override
    public void ToYlPay(String placeId, String price, String orderNo, String token) {
        // Reports a fixed unsupported-method message through YlFail without any network call; none
        // of the parameters is read.
        mView.YlFail("暂不支持该支付方式");
    }
}
