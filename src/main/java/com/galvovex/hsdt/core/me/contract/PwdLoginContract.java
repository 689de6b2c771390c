/*
 * Declares a login screen supporting password login and SMS login. The view supplies the phone,
 * password and SMS code and gets separate callbacks for the login and code-request steps.
 */
package com.galvovex.hsdt.core.me.contract;

import androidx.fragment.app.FragmentActivity;

//获取验证码
public class PwdLoginContract {
    public interface View {
        FragmentActivity getActivity();

        String getPhone();

        String getPwd();

        String getSmsCode();

        void onLogin();

        /**
         * Success passes a token and the phone string.
         */
        void onLoginSuccess(String token, String phone);

        void onLoginFailure(String error);

        void onGetSmsCode();

        void onGetSmsCodeSuccess();

        void onGetSmsCodeFailure(String error);

    }

    public interface Presenter {
        void loginPwd();

        void loginSms();

        void getSmsCode();

    }

}
