/*
 * Contract for the home screen. The presenter exposes loads for home data, Yunying and Dangjian
 * content, an update check and a user key check. The view takes the results through start, success
 * and failure callbacks, through list setters for banner, Yunying and notice content, and through
 * QR channel results for Shijiazhuang, TIANJIN and general lookups.
 */
package com.galvovex.hsdt.core.home.contract;

import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.QueryLastInOutTradeBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;

import java.util.List;

public interface HomeMainContract {
    interface Presenter {

        void getHomeData();

        void getHomeYunyingData();

        void getHomeDangjianData();
        /**
         * The view's matching results are onUpdateSuccess, which carries a QueryVersionBean, and
         * onUpdateFailed, which carries a message.
         */
        void onUpdate();
        /**
         * 查询用户是否授权无感互通
         */
        void onUserKeyCheckQuery();

    }

    interface View {
        void onGetHomeData();

        void onGetHomeDateSuccess();

        void onGetHomeDataFailure(String message);

        void setBanner(List<HomeBean> list);

        void setHomeYunying(List<QueryOperatOrPartDynamicListBean> list);

        /**
         * Uses the same bean type as setHomeYunying, so both lists share one item shape.
         */
        void setHomeGongGao(List<QueryOperatOrPartDynamicListBean> list);

        void onHomeYunyingData();

        void onHomeYunyingSuccess();

        void onHomeYunyingFailure(String message);

        void onQuaryFariled(String message);

        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onUpdateFailed(String message);

        void onUpdateSuccess(QueryVersionBean queryVersionBean);

        /**
         * Overloaded: this form carries nothing, while the list form passes the
         * QuaryPayChannelBean entries.
         */
        void onGetateChannelSuccess();
        void onGetateChannelSuccess(List<QuaryPayChannelBean> channelBeans);

        void onLastInOutTradeSuccess(List<QueryLastInOutTradeBean> list);

        void onLastInOutTradeFailure(String message);
        /**
         * Only a success form is declared for the message list; this contract has no matching
         * failure callback.
         */
        void onMsgSuccess(List<MeMessageListBean> msgList);
        void queryShijiazhuangQrChannelSuccess();

        void queryShijiazhuangQrChannelFailed(String message);
        /**
         * The second Shijiazhuang success carries a type and a channel name, in the same shape as
         * the TIANJIN and general callbacks.
         */
        void queryShijiazhuangQrChannelSuccess2(String type, String channelName);


        void queryTIANJINQrChannelSuccess(String type, String channelName);

        void queryTIANJINQrChannelFailed(String message);

        void queryQrChannelSuccess(String type, String channelName);

        void queryQrChannelFailed(String message);
    }
}
