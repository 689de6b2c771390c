/*
 * Contract for a form screen whose view supplies name, pay card, phone and ID card text and its
 * confirm button. The view receives realNameQuery results and two kinds of QR channel lookup,
 * TIANJIN and general, each giving a type and a channel name or a failure message.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.bean.TokenOpenCardFrontBean;

public interface HomeActivityPersonContract {
    interface Presenter {
       void realNameQuery();
    }

    interface View {
        FragmentActivity getActivity();

        void onGetData();

        void onGetDataFailure(String message);

        void onGetateSuccess();
        /**
         * Overloads the no-argument success so that a caller can also pass back a
         * TokenOpenCardFrontBean.
         */
        void onGetateSuccess(TokenOpenCardFrontBean openCardBean);

        String getName();

        String getPayCard();

        String getPhone();

        String getIdCard();

        /**
         * Fully qualified because, inside this contract, the nested View interface hides the
         * platform's View name.
         */
        android.view.View getoKBtn();

        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onQuaryFariled(String message);

        void queryTIANJINQrChannelSuccess(String type, String channelName);

        void queryTIANJINQrChannelFailed(String message);

        void queryQrChannelSuccess(String type, String channelName);

        void queryQrChannelFailed(String message);

    }
}
