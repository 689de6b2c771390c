package com.galvovex.hsdt.core.me.contract;

import android.content.Context;

import com.bwton.draneria.entity.TripDetailEntity;

public class TIANJINOrderInfoContract {

    public interface View {
        void onLoad();

        void onLoadFailure(String error);

        /**
         * Success delivers a TripDetailEntity from the draneria entity package, not one of this app's
         * bean classes.
         */
        void onLoadSuccess(TripDetailEntity dataEntity);

        Context getContext();
    }


    public interface Presenter {
        /**
         * loadData takes only the order id.
         */
        void loadData(String orderid );
    }
}
