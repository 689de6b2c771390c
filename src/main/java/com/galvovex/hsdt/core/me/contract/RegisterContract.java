/*
 * Declares a registration flow: the presenter requests an SMS code and then registers. The view
 * supplies an agreement flag, phone, password and code, and shows each step's loading, success and
 * failure.
 */
package com.galvovex.hsdt.core.me.contract;

import androidx.fragment.app.FragmentActivity;

//获取验证码
public class RegisterContract {
    public interface View {
        /**
         * getXieYiState returns a boolean flag from the view.
         */
        boolean getXieYiState();

        FragmentActivity getContext();

        String getPhone();

        String getPwd();

        String getSmsCode();

        void showGetCodeLad();

        void onGetCodeSuccess();

        void onGetCodeFailure(String error);

        void showRegister();

        void onRegisterSuccess();

        void onRegisterFailure(String error);

    }

    public interface Presenter {
        void getSmsCode();

        void register();
    }

}
