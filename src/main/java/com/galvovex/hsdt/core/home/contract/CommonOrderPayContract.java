/*
 * MVP contract for paying an order by one of three routes, Yl, Ali or Wx, each started on the
 * presenter with an amount, an order number and a type. Each route reports back through its own
 * success callback, or through a fail callback that carries a message; the Model interface is
 * empty.
 */
package com.galvovex.hsdt.core.home.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface CommonOrderPayContract {
    interface Presenter {
        /**
         * Only the Yl route takes a card number, and every amount is passed as a String.
         */
        void ToYlPay(String Amount, String OrderNo, String CardNo, String type);

        void ToAliPay(String Amount, String OrderNo, String type);
        void ToWxPay(String Amount, String OrderNo, String type);
    }

    interface View {
        Context getContext();

        FragmentActivity getActivity();

        String getSeType();

        void YlSuccess();

        void YlFail(String message);

        void AliPaySuccess();

        void AilPayFail(String message);
        void WxPaySuccess();

        void WxPayFail(String message);
    }

    interface Model {

    }
}
