/*
 * Declares a list of UserQryDct detail groups that the presenter loads and extends for a time
 * range given as start and end strings. The view exposes its paging helper, a reload hook and
 * navigation.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Intent;

import com.galvovex.hsdt.core.me.bean.UserQryDctBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

public class UserQryDctOrderListContract {
    public interface View {
        /**
         * The helper is typed to the nested DetailGrpBean, so list items are detail groups rather
         * than whole UserQryDctBean objects.
         */
        RefreshLoadMoreHelper<UserQryDctBean.DetailGrpBean> getHelper();

        void reload(String msg);

        void startActivity(Intent userQryDctOrderItemDetailActivity);
    }

    public interface Presenter {
        void loadData(String startTime, String endTime);

        /**
         * loadMore takes the same start and end strings as loadData, so each call carries the
         * range.
         */
        void loadMore(String startTime, String endTime);
    }
}
