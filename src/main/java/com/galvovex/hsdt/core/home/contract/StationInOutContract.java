/*
 * Timetable view contract. It takes two timeListQueryBean results, each with its own success and
 * failure pair (plain and 2-suffixed), and a first-and-last query list; the presenter exposes only
 * getData.
 */
package com.galvovex.hsdt.core.home.contract;

import com.galvovex.hsdt.core.home.bean.FirstAndLastQueryBean;
import com.galvovex.hsdt.core.home.bean.timeListQueryBean;

import java.util.List;

public interface StationInOutContract {
     interface Presenter {
      void   getData();



    }

    interface View {

        void onGetDataFailure(String message);

        void onGetDataFailure2(String message);

        void onGetateSuccess(timeListQueryBean bean);

        void onGetateSuccess2(timeListQueryBean bean);

        /**
         * Receives the nested DataListBean items of FirstAndLastQueryBean, not the outer bean.
         */
        void onFirstAndLastQuerySuccess(List<FirstAndLastQueryBean.DataListBean>dataListBeanList);

        void onFirstAndLastQueryFailure(String message);


    }
}
