/*
 * Contract for the Shanghai order list: the presenter refreshes or extends one record list, and
 * the view supplies the RefreshLoadMoreHelper for those records, plus logout and navigation.
 */
package com.galvovex.hsdt.core.connect.contract;

import android.content.Intent;

import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;

public class ShanghaiOrderListContract {

    public interface Presenter {
        //刷新
        void loadData(String type);
        //加载更多
        void loadMore(String type);

    }

    public interface View {
        void logout();//退出登录重登
        void startActivity(Intent intent);//界面跳转
        RefreshLoadMoreHelper<ZenvoNoRecordResponse.ZenvoNoRecordBean> getHelper();
    }
}
