/*
 * Defines a paged list screen of TradeQueryBean records: the presenter exposes loadData for the
 * first page and loadMore for the next ones. The view reports loading, failure, empty and success
 * states, and lends its Context and startActivity for navigation.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;
import android.content.Intent;

import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class ErrorTrainContract {

    public interface View {
        void onLoad();

        void onLoadFailure(String error);

        void onLoadEmpty();

        void onLoadSuccess(List<TradeQueryBean> dataEntity);

        Context getContext();

        void startActivity(Intent intent);

        /**
         * The helper is typed to TradeQueryBean, the same element type that onLoadSuccess
         * delivers.
         */
        RefreshLoadMoreHelper<TradeQueryBean> getHelper();
    }


    public interface Presenter {
        void loadData();
        void loadMore();

    }
}
