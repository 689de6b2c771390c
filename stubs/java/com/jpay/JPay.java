// Stand-in for JPay (com.jpay.JPay, the Alipay/WeChat pay wrapper), not served by Maven Central:
// billing is not rebuilt on this machine. A pay request never opens Alipay or WeChat and always
// ends unpaid: the listener's onPayError is called with a plain message.
package com.jpay;

import android.app.Activity;

public class JPay {

    private JPay() {
    }

    public static JPay getIntance(Activity context) {
        return new JPay();
    }

    /** Always answers unpaid: no payment is made here. */
    public void toAliPay(String payInfo, JPayListener listener) {
        listener.onPayError(-1, "本机不提供支付宝支付，订单未支付");
    }

    /** Always answers unpaid: no payment is made here. */
    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, JPayListener listener) {
        listener.onPayError(-1, "本机不提供微信支付，订单未支付");
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();

        void onUUPay(String msg, String name, String price);
    }
}
