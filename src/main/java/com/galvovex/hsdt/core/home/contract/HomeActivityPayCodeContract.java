/*
 * Declares a view with its host activity and with loading, success and failure-message callbacks;
 * the Presenter declares nothing.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

public interface HomeActivityPayCodeContract {
    interface Presenter {


    }

    interface View {
        void onGetData();

        FragmentActivity getActivity();

        void onGetDataFailure(String message);

        void onGetateSuccess();


    }
}
