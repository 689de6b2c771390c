/*
 * Declares a multi-tab order list in which each kind of list has its own RefreshLoadMoreHelper and
 * its own load methods on the presenter. These kinds are general orders, GP, GJ, pay, in-out,
 * error trades and supply orders. The view also handles retry and supply-order results and starts
 * activities.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Intent;

import com.galvovex.hsdt.core.me.bean.InOutTradeQueryBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderPayBean;
import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

public class OrderListContract {

    public interface View {

        void startActivity(Intent intent);
        /**
         * Retry success carries no message, while its failure carries one.
         */
        void onRetrySuccess();

        void onRetryFailure(String error);

        void onupplyOrderSuccess();
        /**
         * Seven helpers, one per list kind, each typed to its own bean, so each tab's pages go to
         * the matching getter.
         */
        RefreshLoadMoreHelper<QuaryOrderBean> getHelper();

        RefreshLoadMoreHelper<QuaryOrderGPBean> getGPHelper();

        RefreshLoadMoreHelper<QuaryOrderGJBean> getgjHelper();

        RefreshLoadMoreHelper<TradeQueryBean> getErrorHelper();

        RefreshLoadMoreHelper<QuaryOrderPayBean> getpayHelper();

        RefreshLoadMoreHelper<InOutTradeQueryBean> getInoutHelper();

        RefreshLoadMoreHelper<QuerySupplyOrderBean> getBukuanHelper();

        /**
         * The supply-order failure carries a message, while its success callback carries none.
         */
        void onupplyOrderFailure(String s);
    }


    public interface Presenter {
        void loadBuKuanData();

        void loadInOutData();

        void loadInOutMore();

        /**
         * onClick1 takes an item index together with the type and state strings used by the other
         * load methods.
         */
        void onClick1(int item, String orderType, String orderState);

        /**
         * The order, GJ, GP and pay lists each take orderType and orderState for both the first
         * load and load more. The in-out and error lists take no arguments, and loadBuKuanData has
         * no load-more partner.
         */
        void loadData(String orderType, String orderState);

        void loadMore(String orderType, String orderState);

        void loadDataGJ(String orderType, String orderState);

        void loadMoreDataGJ(String orderType, String orderState);

        void loadDataGP(String orderType, String orderState);

        void loadMoreDataGP(String orderType, String orderState);

        void loadDataPay(String orderType, String orderState);

        void loadMoreDataPay(String orderType, String orderState);
        void loadErrorMore();
        void loadErrorData();
    }

}
