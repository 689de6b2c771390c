/*
 * Defines the ticket-fix screen: the presenter loads a station list and submits a fix request. The
 * view gets one set of callbacks for station loading and another for the submission.
 */
package com.galvovex.hsdt.core.me.contract;

import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;

import java.util.List;

public class FixTicketTrainContract {

    public interface View {
        void onGetData();

        void onGetateSuccess(List<GetstationBean> getstationBeans);

        void onGetDataFailure(String error);

        void onLoadSuccess(String msg);

        void onLoadFailure(String error);

    }


    public interface Presenter {
        void stationLoad();

        /**
         * The whole TradeQueryBean is passed so that the presenter can read its trade id and trip
         * type alongside the three strings.
         */
        void supplement(TradeQueryBean dataEntity, String stationName,
                        String giveCause, String tradeTime);
    }

}
