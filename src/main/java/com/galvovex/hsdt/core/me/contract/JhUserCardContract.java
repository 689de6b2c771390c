/*
 * Declares a card screen's contract: the view shows a loadable list of
 * QueryOperatOrPartDynamicListBean and handles results for a supplement URL request, a user info
 * search and a cancel query. The Presenter exposes only getdata().
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.bean.SupplementUrlBean;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.widget.LoadMoreHelper;

import java.util.List;

public interface JhUserCardContract {
    interface View {
        Activity getActivity();

        void onGetData();//开启loading

        void onLoadSuccess(List<QueryOperatOrPartDynamicListBean> dataEntity);

        void onLoadEmpty();

        void onLoad();

        void onLoadFailure(String error);

        void SupplementUrlSuccess(SupplementUrlBean mSupplementUrlBean);

        void SupplementUrlFailed(String mesg);

        /**
         * The bean comes first and a string second here, the reverse of the order in
         * HomeMyCardContract's UserInfoSearchSuccess.
         */
        void UserInfoSearchSuccess(UserInfoSearchBean userInfoSearchBean, String m);

        void UserInfoSearchFailed(String o, String t);

        void cancelQuerySuccess(String msg);

        void cancelQueryFailed(String o, String t);

        /**
         * This helper is a LoadMoreHelper, not a RefreshLoadMoreHelper as in the other list
         * contracts in this package.
         */
        LoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper();
    }

    interface Presenter {

        void getdata();

    }
}
