/*
 * Contract for a card-signing form. The view exposes getters for name, ID card, pay card, phone
 * and Yzm text, and it takes paired success and failure callbacks for the real-name query, for the
 * sign message send and for pay signing.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;

public interface HomeActivityNHbankContract  {
    interface Presenter {
        void realNameQuery();
    }

    interface View {

        FragmentActivity getActivity();
        void onGetData();

        String getName();
        String getIdCardNoSign();
        String getPayCard();
        String getPhone();
        String getYzm();

        void onPaySignSuccess(String openCardBean);

        /**
         * The signing failures carry a code as well as a message, while the query failure carries
         * only a message.
         */
        void onPaySignFariled(String code,String message);


        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onQuaryFariled(String message);

        void onSignMessageSendSuccess(String openCardBean);
        void onSignMessageSendFailure(String code,String message);



    }
}
