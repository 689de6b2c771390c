/*
 * Declares a screen whose presenter fetches data through getdata() and whose view receives a
 * loading signal, then a string result or an error.
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

public interface FaceRegonitionSuccessContract {
    interface View {
        Activity getActivity();

        void onGetData();//开启loading

        void onGetateSuccess(String result);

        void onGetDataFailure(String error);
    }

    interface Presenter {

        void getdata();
    }
}
