/*
 * Declares a view that exposes its host activity and receives either a real-name query result or a
 * failure message; the Presenter declares no methods.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;

public interface HomeActivePersonTwoContract {
    interface Presenter {


    }

    interface View {

        FragmentActivity getActivity();


        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onQuaryFariled(String message);



    }
}
