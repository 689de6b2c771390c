/*
 * Defines a paged history list of QueryDrawBillRecordsBean: loadData fetches the first page and
 * loadMore appends to the view's RefreshLoadMoreHelper. The view reports loading, failure, empty
 * and success and provides navigation.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;
import android.content.Intent;

import com.galvovex.hsdt.core.me.bean.QueryDrawBillRecordsBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class KqHistoryContract {

    public interface View {
        void onLoad();

        void onLoadFailure(String error);

        void onLoadEmpty();

        void onLoadSuccess(List<QueryDrawBillRecordsBean> dataEntity);

        Context getContext();

        void startActivity(Intent intent);

        /**
         * The helper's element type matches the one onLoadSuccess delivers.
         */
        RefreshLoadMoreHelper<QueryDrawBillRecordsBean> getHelper();
    }


    public interface Presenter {
        void loadData();

        void loadMore();
    }
}
