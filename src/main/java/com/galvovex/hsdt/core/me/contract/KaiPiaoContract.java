/*
 * Defines an invoice-order list: the presenter loads QueryDrawBillOrderBean records for one year
 * string. The view reports loading, failure, empty and success states and provides Context and
 * startActivity.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;
import android.content.Intent;

import com.galvovex.hsdt.core.me.adapter.BuPiaoHistoryListAdapter;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillOrderBean;

import java.util.List;

public class KaiPiaoContract {

    public interface View {
        void onLoad();

        void onLoadFailure(String error);

        void onLoadEmpty();

        void onLoadSuccess(List<QueryDrawBillOrderBean> dataEntity);

        Context getContext();

        void startActivity(Intent intent);

        /**
         * The view returns a concrete BuPiaoHistoryListAdapter rather than a paging helper, and
         * loadData has no loadMore counterpart.
         */
        BuPiaoHistoryListAdapter getAdapter();
    }


    public interface Presenter {
        void loadData(String year1);
    }
}
