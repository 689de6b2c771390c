/*
 * Declares an order-detail view with three kinds of order, each loaded by its own presenter
 * method. Each kind returns its own bean type, while all three share onLoad and onLoadFailure.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;

import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoQrcodeBean;

public class OrderInfoContract {

    public interface View {
        void onLoad();

        void onLoadFailure(String error);

        void onLoadQrcodeSuccess(QuaryOrderInfoQrcodeBean dataEntity);

        void onLoadGJSuccess(QuaryOrderInfoGJBean dataEntity);

        void onLoadGPSuccess(QuaryOrderInfoGPBean dataEntity);

        Context getContext();
    }


    /**
     * Each load method takes the order id and trade time. Each one maps to its own success
     * callback (Qrcode, GJ or GP), and all three report errors through onLoadFailure.
     */
    public interface Presenter {
        void loadQrcodeData(String orderid, String tradeTime);
        void loadGJData(String orderid, String tradeTime);
        void loadGPData(String orderid, String tradeTime);
    }
}
