/*
 * Declares an account-cancellation screen that supplies name, phone and ID card strings, signals
 * loading, and receives a string result or an error after getdata().
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

public interface MeCancellationContract {
    interface View {
        Activity getActivity();

        String getName();

        String getPhone();

        String getIdCard();

        void onGetData();//开启loading

        void onGetateSuccess(String result);

        void onGetDataFailure(String error);
    }

    interface Presenter {

        void getdata();
    }
}
