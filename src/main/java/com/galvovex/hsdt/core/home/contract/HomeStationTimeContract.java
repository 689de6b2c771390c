/*
 * The view has two loading flows, one for a GetstationBean station list and one for a SearchTrain
 * result, and each flow has its own start, success and failure callbacks.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.me.bean.GetstationBean;

import java.util.List;

public interface HomeStationTimeContract {
     interface Presenter {
     void  onLoad();



    }

    interface View {
        FragmentActivity getActivity();

        /**
         * The station callbacks use the Statio spelling, and implementers must match it exactly.
         */
        void onStationGetData();

        void onStatioGetDataFailure(String message);

        void onStatioGetateSuccess(List<GetstationBean> list);

        void onGetData();

        void onGetDataFailure(String message);

        void onGetateSuccess(SearchTrain searchTrain);


    }
}
