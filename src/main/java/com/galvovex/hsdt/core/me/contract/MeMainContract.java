/*
 * Declares a main profile view that receives real-name query results and TIANJIN QR channel query
 * results. Its Presenter has no methods.
 */
package com.galvovex.hsdt.core.me.contract;

import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;

public interface MeMainContract {
    interface View {
        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onQuaryFariled(String s);

        /**
         * The success callback carries two strings, while the failure carries one.
         */
        void queryTIANJINQrChannelSuccess(String msg, String m);

        void queryTIANJINQrChannelFailed(String m);

    }

    interface Presenter {


    }

}
