/*
 * Contract for a paged notice list. The presenter exposes loadData and loadMore. The view supplies
 * an operate type, an Activity and a RefreshLoadMoreHelper, and it takes load, success, empty and
 * failure callbacks.
 */
package com.galvovex.hsdt.core.home.contract;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class HomeNoticeContract {
    public interface Presenter {
        void loadData();

        void loadMore();
    }

    public interface View {
        /**
         * Returns Activity rather than Context, so implementers must hand back an Activity.
         */
        Activity getContext();

        String getOperateType();

        void onLoadSuccess(List<QueryOperatOrPartDynamicListBean> list);

        void onLoadFailure(String message);

        void onLoad();

        void onLoadEmpty();

        void startActivity(Intent intent);
        RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper();
    }
}
