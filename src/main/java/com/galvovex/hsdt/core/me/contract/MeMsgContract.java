/*
 * Defines a paged message list: the presenter loads pages into the view's RefreshLoadMoreHelper
 * and marks messages through updateMessage.
 */
package com.galvovex.hsdt.core.me.contract;

import android.content.Context;

import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class MeMsgContract {

    public interface View {

        Context getContxet();

        void onLoadEmpty();

        void onLoadSuccess();

        RefreshLoadMoreHelper<MeMessageListBean> getHelper();

        /**
         * The update result comes back as an int, while updateMessage sends a list of strings.
         */
        void UpdateMessageSuccess(int i);
    }


    public interface Presenter {
        void loadData();

        void loadMore();

        void updateMessage(List<String> stringList);
    }

}
