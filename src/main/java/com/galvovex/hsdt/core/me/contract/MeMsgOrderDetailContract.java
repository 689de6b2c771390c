/*
 * Declares an order-detail view that the presenter loads by order id and that receives a single
 * string on success.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;

public class MeMsgOrderDetailContract {

    public interface View {
        void onLoad();

        void onLoadFailure(String error);

        void onLoadSuccess(String msgextras);

        Context getContext();
    }


    public interface Presenter {
        void load(String orderid);
    }

}
