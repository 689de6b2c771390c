/*
 * Contract for the Tianjin order list. The presenter declares refresh and load-more pairs for
 * three lists: a general list, a matching list and an abnormal-trip list. The view exposes one
 * RefreshLoadMoreHelper of TripEntity, together with logout, reload and navigation.
 */
package com.galvovex.hsdt.core.connect.contract;

import android.content.Intent;

import com.bwton.draneria.entity.TripEntity;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

public class TIANJINOrderListContract {

    public interface Presenter{
        //刷新
        void loadData(String type);
        //加载更多
        void loadMore(String type);
        //刷新待匹配
        void loadDataDaiPiPei(String type);
        //加载更多待匹配
        void loadMorDaiPiPei(String type);
        //刷新异常行程
        void loadDataYiChang(String type);
        //加载更多异常行程
        void loadMoreYiChang(String type);
    }

    public interface View{
        void logout();//退出登录重登
        void startActivity(Intent intent);//界面跳转
        void reload(String type);//重新登录
        RefreshLoadMoreHelper<TripEntity> getHelper();
    }
}
