/*
 * Defines how the Beijing order list screen and its presenter talk to each other. The screen shows
 * three record lists: matched, matching and abnormal trips. The presenter gets each list's
 * RefreshLoadMoreHelper from the view and fills it. When the session fails, the presenter calls
 * back into the view to log out or reload. Every load method takes a type string, which is handed
 * back to reload.
 */
package com.galvovex.hsdt.core.connect.contract;

import android.content.Intent;

import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

public class BjOrderListContract {
    public interface View{
        void logout();//退出登录重登
        void reload(String type);//token失效重新申请
        void startActivity(Intent intent);//界面跳转

        RefreshLoadMoreHelper<RPGetMatchedRecordResBean> getHelper();
        RefreshLoadMoreHelper<RPGetMatchingRecordResBean> getHelperDaiPiPei();
        RefreshLoadMoreHelper<RPAbnormalTripRecordResBean> getHelperYiChang();
    }
    public interface Presenter{
        //刷新已匹配
        void loadData(String type);
        //加载更多已匹配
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
}
