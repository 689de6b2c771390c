/*
 * The presenter exposes onLoad, and the view shows a loading state and then either a SearchTrain
 * result or a failure message.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.home.bean.SearchTrain;

public interface HomeStationInfoContract {
     interface Presenter {
     void  onLoad();



    }

    interface View {
        FragmentActivity getActivity();

        void onGetData();

        void onGetDataFailure(String message);

        void onGetateSuccess(SearchTrain searchTrain);


    }
}
