/*
 * The presenter exposes getData, and the view takes either a GetStationPerimeterMapBean list or a
 * failure message, through callbacks with the suffix 2.
 */
package com.galvovex.hsdt.core.home.contract;

import com.galvovex.hsdt.core.me.bean.GetStationPerimeterMapBean;

import java.util.List;

public interface StationAroundInfoContract {
     interface Presenter {
     void   getData();



    }

    interface View {

        void onGetDataFailure2(String message);

        void onGetateSuccess2(List<GetStationPerimeterMapBean> list);

    }
}
