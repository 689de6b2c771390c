/*
 * Declares the same view callbacks as StationInOutContract: two timeListQueryBean success and
 * failure pairs and a first-and-last list with its failure. The presenter exposes only getData.
 */
package com.galvovex.hsdt.core.home.contract;

import com.galvovex.hsdt.core.home.bean.FirstAndLastQueryBean;
import com.galvovex.hsdt.core.home.bean.timeListQueryBean;

import java.util.List;

public interface StationMainTimeContract {
     interface Presenter {
      void   getData();



    }

    interface View {

        void onGetDataFailure(String message);

        void onGetDataFailure2(String message);

        void onGetateSuccess(timeListQueryBean timeListQueryBean);

        void onGetateSuccess2(timeListQueryBean timeListQueryBean);

        void onFirstAndLastQuerySuccess(List<FirstAndLastQueryBean.DataListBean>dataListBeanList);

        void onFirstAndLastQueryFailure(String message);

    }
}
