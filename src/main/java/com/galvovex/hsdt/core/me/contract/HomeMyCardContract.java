/*
 * Declares the contract for a payment-card screen. The presenter queries pay channels, signs
 * JHbank and AliPay channels, unsigns or changes a channel, runs a real-name query and closes
 * facial payment. The view supplies the form's strings and receives a separate success and failure
 * callback for each step. Several of these callbacks carry userId and signNo instead of a message,
 * so a handler can act on the specific signed channel.
 */
package com.galvovex.hsdt.core.me.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.home.bean.AliPaySignBean;
import com.galvovex.hsdt.core.home.bean.CmbPayRequest;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;

import java.util.List;

public interface HomeMyCardContract {
    interface View {
        void onGetateChannelSuccess(List<QuaryPayChannelBean> getstationBeans);

        void onGetData();

        void onGetDataChannelFailure(String error);

        FragmentActivity getActivity();

        void onPaySignSuccess(CmbPayRequest cmbPayRequest);

        void onJHbankPaySignSuccess(String cmbPayRequest);

        /**
         * Unsign success reports the user id and sign number rather than a message.
         */
        void onpayChannelUnSignSuccess(String userId, String signNo);

        void onAliPaySignSuccess(AliPaySignBean aliPaySignBean);

        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onQuaryFariled(String s);

        /**
         * Pay-sign failure carries userId and signNo, unlike the JHbank and AliPay failure
         * callbacks, which carry only a message.
         */
        void onPaySignFariled(String userId, String signNo);

        void onJHbankPaySignFariled(String s);

        void onAliPaySignFariled(String s);

        void onPayChannelChangeSuccess(String userId, String signNo);

        void walletSignSuccess(String msg);

        void walletSignFailed(String userId, String signNo);

        /**
         * facialClose has two success and two failure callbacks: the Unbind variants take a single
         * string, while facialCloseSuccess takes userId and signNo.
         */
        void facialCloseSuccess(String userId, String signNo);

        void facialCloseSuccessUnbind(String result);

        void facialCloseFariled(String s);

        void facialCloseFariledUnbind(String s);

        /**
         * The search result arrives with a leading string, and the failure passes three strings,
         * the last being the user id.
         */
        void UserInfoSearchSuccess(String t, UserInfoSearchBean userInfoSearchBean);

        void UserInfoSearchFailed(String o, String t, String userId);

        void onPayChannelChangeFariled(String s);

        /**
         * The getters from getIdCardNoSign through getYzm hand the presenter the form's current
         * strings.
         */
        String getIdCardNoSign();

        String getName();

        String getPayCard();

        String getPhone();

        String getYzm();
    }

    interface Presenter {

        void getPayChanell();

        void JHbankPaySign();

        void aliPaySign();

        /**
         * payChannelUnSign takes the pay type as one string, while payChannelChange takes two
         * channel codes.
         */
        void payChannelUnSign(String paytype);

        void payChannelChange(String channelCode, String channelCodeOn);

        void realNameQuery();

        void facialClose(String idCardNo, String name);

    }

}
