/*
 * Declares a supply-order list screen that the presenter fills with loadBuKuanData. The view has
 * callbacks for loading, empty, failure and success, and a separate pair for supply-order results.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Intent;

import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;

public class OrderListBuKuanContract {

    public interface View {
        void onLoad();

        void loadBuKuanFailure(String error);

        void onLoadEmpty();

        void loadBuKuanSuccess(QuerySupplyOrderBean dataEntity);


        void startActivity(Intent intent);

        /**
         * The supply-order failure carries a message, while its success callback carries none.
         */
        void onupplyOrderFailure(String error);
        void onupplyOrderSuccess();

    }


    public interface Presenter {
        void loadBuKuanData();


    }
}
