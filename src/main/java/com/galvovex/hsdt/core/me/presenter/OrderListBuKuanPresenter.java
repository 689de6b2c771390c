/*
 * Loads the supply orders listed by getUnpay_order_list and starts an Alipay payment for one
 * supply order. loadBuKuanData sends its query after a 500 ms delay and reports to the view as a
 * list, an empty state or a failure. paySupplyOrderAliapy requests an Alipay form, hands it to
 * JPay and turns JPay's callbacks into view calls. Both requests carry a digest built from the
 * user id, access key, fixed channel and platform values and the request fields, Base64-encoded
 * and then MD5-hashed.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.PaySupplyOrderb;
import com.galvovex.hsdt.core.me.b.QuerySupplyOrderb;
import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;
import com.galvovex.hsdt.core.me.contract.OrderListBuKuanContract;
import com.galvovex.hsdt.paybean.AliPayBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jpay.JPay;

public class OrderListBuKuanPresenter extends BasePresenter<OrderListBuKuanContract.View> implements OrderListBuKuanContract.Presenter {



    @Override
    public void loadBuKuanData() {
        mView.onLoad();

         // new Handler() binds to the calling thread's Looper, so this must be called on a thread
         // that has one, such as the main thread. The user id and access key are read when the
         // runnable runs, after the 500 ms delay, not at call time.
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 // This digest has no order fields: just user_id, qr_channel_id, platId and
                 // access_key, in that order.
                 String temp = "user_id=" + UserUtils.getUserId() +
                         "&qr_channel_id=" + "00000001" +
                         "&platId=" + "00000006" +
                         "&access_key=" + UserUtils.getAccessKey();
                 temp = Base64Object.stringToBase64(temp);
                 temp = UtilsComm.getMD5(temp);

                 addTask(MeModel.querySupplyOrder(
                         new QuerySupplyOrderb(UserUtils.getUserId(),
                                 UserUtils.getAccessKey(),
                                 temp,
                                 "00000001",
                                 "00000006"),
                         new ResultListener<QuerySupplyOrderBean>() {
                             @Override
                             public void onSuccess(QuerySupplyOrderBean result, String code, String massage) {

                                 // Code 14008 is success. A null result and an empty list both map
                                 // to onLoadEmpty, so loadBuKuanSuccess is only called with at
                                 // least one entry.
                                 if (code.equals("14008")) {
                                     if (result == null) {
                                         mView.onLoadEmpty();
                                     } else {
                                         if (result.getUnpay_order_list().size() == 0) {
                                             mView.onLoadEmpty();
                                         } else {
                                             mView.loadBuKuanSuccess(result);
                                         }
                                     }
                                 } else if (code.equals("24008")) {
                                     // Code 24008 is shown as an empty list, not as an error.
                                     mView.onLoadEmpty();
                                 } else {
                                     // Concatenating with "" turns a null message into the text
                                     // "null" instead of passing null to the view.
                                     mView.loadBuKuanFailure("" + massage);
                                 }
                             }

                             @Override
                             public void onFialure(String massage) {
                                 mView.loadBuKuanFailure("" + massage);
                             }
                         }));
             }
         },500);


    }


    /**
     * context serves both as the owner of the progress dialog and as the activity JPay uses.
     * need_pay_money is passed as a string, unchanged, into both the digest and the request, and
     * payChannel is fixed at 2001 in both.
     */
    public void
    paySupplyOrderAliapy
            (String
            supply_order_id, String
            need_pay_money,
             FragmentActivity context) {
        // Shown before the request; in the shown code it is closed only inside the JPay callbacks
        // below.
        UtilsComm.showProgressDialog("正在请求...", context);

        // supply_order_id, need_pay_money and payChannel sit between platId and access_key.
        // PaySupplyOrderb takes by position: user id, supply_order_id, need_pay_money, channel,
        // access key, digest, qr channel, platform.
        String temp = "user_id=" + UserUtils.getUserId() +
                "&qr_channel_id=" + "00000001" +
                "&platId=" + "00000006" +
                "&supply_order_id=" + supply_order_id +
                "&need_pay_money=" + need_pay_money +
                "&payChannel=" + "2001" +
                "&access_key=" + UserUtils.getAccessKey();
        temp = Base64Object.stringToBase64(temp);
        temp = UtilsComm.getMD5(temp);
        addTask(MeModel.paySupplyOrderAlipay(new PaySupplyOrderb(UserUtils.getUserId(), supply_order_id, need_pay_money, "2001", UserUtils.getAccessKey(), temp, "00000001", "00000006"),
                new ResultListener<AliPayBean>() {

                    @Override
                    public void onSuccess(AliPayBean result, String code, String massage) {

                        // Code 16201 opens Alipay with the form from the result, and the view
                        // hears of success only when JPay reports it.
                        if (code.equals("16201")) {

                            JPay.getIntance(context).toAliPay(result.getForm(), new JPay.JPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    UtilsComm.dismissProgressDialog();
                                    mView.onupplyOrderSuccess();
                                }

                                @Override
                                public void onPayError(int i , String s) {
                                    UtilsComm.dismissProgressDialog();
                                    // Joins JPay's error code and text into the message; for
                                    // example, code 4000 with text x gives 支付失败：4000 x.
                                    mView.onupplyOrderFailure("支付失败：" + i + " " + s);
                                }

                                @Override
                                public void onPayCancel() {
                                    // On cancel, the dialog closes and a toast is shown, but the
                                    // view is not notified, so it keeps its current state.
                                    UtilsComm.dismissProgressDialog();
                                    ToastUtils.show("取消支付");
                                }

                                @Override
                                public void onUUPay(String s, String s1, String s2) {

                                }
                            });
                        }
                        else if (code.equals("25001")) {
                            // Code 25001 is reported as success without opening Alipay at all.
                            mView.onupplyOrderSuccess();
                        } else {
                            mView.onupplyOrderFailure(massage);
                        }


                    }

                    @Override
                    public void onFialure(String massage) {
                        // A request-level failure goes to the view's failure callback with the
                        // listener's message.
                        mView.onupplyOrderFailure(massage);
                    }

                }));

    }


}
