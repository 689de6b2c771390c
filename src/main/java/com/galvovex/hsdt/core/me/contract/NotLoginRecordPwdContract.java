/*
 * Declares a code-then-login flow for a user who is not logged in. The view supplies the phone and
 * SMS code, and the presenter requests a code, checks a value and logs in. Each step has its own
 * loading, success and failure callbacks.
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

//获取验证码
public class NotLoginRecordPwdContract {
    public interface View {
        Activity getContext();

        String getPhone();

        String getSmsCode();

        void showGetCodeLad();

        void onGetCodeSuccess();

        void onGetCodeFailure(String error);

        void showValve();

        void onValveSuccess();

        void onValveFailure(String error);

        void onLogin();

        void onLoginSuccess(String token, String userId);

        void onLoginFailure(String error);

    }

    public interface Presenter {
        void getSmsCode();

        void value(String v);

        /**
         * login takes the password as an argument. On success the view receives a token and a user
         * id.
         */
        void login(String pwd);

    }

}
