/*
 * Declares view callbacks for loading data and for a user info search, plus the view's host
 * activity; the Presenter interface declares no methods.
 */
package com.galvovex.hsdt.core.home.contract;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;

public interface HomeActiveLogoutContract {
    interface Presenter {


    }

    interface View {
        void onGetData();

        FragmentActivity getActivity();

        void onGetDataFailure(String message);

        void onGetateSuccess();

        /**
         * A successful search passes the found user info together with a separate isHealth string.
         */
        void UserInfoSearchSuccess(UserInfoSearchBean searchBean, String isHealth);

        void UserInfoSearchFailed(String code, String message);


    }
}
