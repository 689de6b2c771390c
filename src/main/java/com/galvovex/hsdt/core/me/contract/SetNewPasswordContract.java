/*
 * Declares a new-password view with code-result and login callbacks. Its Presenter has no methods.
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

public class SetNewPasswordContract {
    public interface View {
        Activity getContext();

        /**
         * onCodeSuccess is overloaded, with and without a string argument, so implementers must
         * provide both.
         */
        void onCodeSuccess();

        void onCodeSuccess(String o);

        void onCodeFailed(String o);

        void onLogin();

        /**
         * Login success passes a token and the phone string.
         */
        void onLoginSuccess(String token, String phone);

        void onLoginFailure(String error);

    }

    public interface Presenter {


    }

}
