/*
 * Defines a paged notice list: the presenter loads the first page or more pages into the view's
 * RefreshLoadMoreHelper. The view reports only empty and success states.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;

import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

public class GongGaoMsgContract {

    public interface View {

        /**
         * The method is spelled getContxet, and implementers must use that same name.
         */
        Context getContxet();

        void onLoadEmpty();

        void onLoadSuccess();

        RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper();
    }


    public interface Presenter {
        void loadData();

        void loadMore();
    }

}
