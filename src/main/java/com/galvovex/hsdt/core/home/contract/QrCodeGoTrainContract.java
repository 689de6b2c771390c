/*
 * Contract for the QR ride screen. The presenter exposes fetches for main data, other data,
 * offline load, app online status, pay channels, user key check and user authorization. The view
 * takes the outcomes through separate callbacks, together with banner and Zfgg setters, uncode
 * lookup, real-name query, QR channel and BJ health info results.
 */
package com.galvovex.hsdt.core.home.contract;

import android.content.Context;

import com.galvovex.hsdt.core.home.bean.BJHealthInfoBean;
import com.galvovex.hsdt.core.home.bean.QrCodeGoTrainBean;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.QueryUserUnCodeBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;

import java.util.List;

public interface QrCodeGoTrainContract {
    interface Presenter {
        void  getData();
        void   getDataOther();
        void   getOffLineLoad();
        void    getApponlinestatus();

        void getPayChanell();
        void  onUserKeyCheckQuery();
        void onUserAuthorization();

    }

    interface View {
        Context getContext();

        void onGetData();

        void onGetDataFailure(String message);

        /**
         * The main data flow yields a list, while the other-data flow yields a single
         * QrCodeGoTrainBean.
         */
        void onGetateSuccess(List<QrCodeGoTrainBean> list);
        void onGetDataOther();
        void onGetDataOtherFailure(String message);
        void onGetateOtherSuccess(QrCodeGoTrainBean qrCodeGoTrainBean);

        /**
         * Banner and Zfgg content share one bean type, but each has its own failure callback.
         */
        void setBanner(List<QueryOperatOrPartDynamicListBean> list);
        void setHomeZfgg(List<QueryOperatOrPartDynamicListBean> list);
        void getBan();
        void onGetHomeDataFailure(String message);
        void onGetHomeZfggFailure(String message);
        void getFinish();
        void onGetDataChannelFailure(String message);

        void onGetateChannelSuccess(List<QuaryPayChannelBean> channelBeans);
        void onApponlinestatusSuccess();
        void onApponlinestatusFailure(String message);
        /**
         * Passes a type string along with the list; the failed form carries a code and a message.
         */
        void queryUserUnCodeSuccess(List<QueryUserUnCodeBean> list, String type);

        void queryUserUnCodeFailed(String code, String message);

        void onQuaryFariled(String message);

        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void queryTIANJINQrChannelSuccess(String type, String channelName);

        void queryTIANJINQrChannelFailed(String message);

        void queryQrChannelSuccess(String type, String channelName);

        void queryQrChannelFailed(String message);

        /**
         * Delivers one BJHealthInfoBean, or a message on failure.
         */
        void BJHealthInfoBeanSuccess(BJHealthInfoBean bean);

        void BJHealthInfoBeanFailed(String message);

    }
}
