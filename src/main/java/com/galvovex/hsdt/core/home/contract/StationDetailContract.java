/*
 * The presenter exposes getData, and the view takes either a GetstationBean list or a failure
 * message.
 */
package com.galvovex.hsdt.core.home.contract;

import com.galvovex.hsdt.core.me.bean.GetstationBean;

import java.util.List;

public interface StationDetailContract {
     interface Presenter {
    void   getData();



    }

    interface View {

        void onGetDataFailure(String message);

        void onGetateSuccess(List<GetstationBean> list);

    }
}
