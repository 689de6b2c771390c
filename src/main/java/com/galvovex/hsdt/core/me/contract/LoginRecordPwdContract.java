/*
 * Declares a code-request and check flow for a logged-in user. The view supplies the phone and SMS
 * code and shows loading, success and failure for each of the two steps.
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

//获取验证码
public class LoginRecordPwdContract {
    public interface View {
        /**
         * getContext returns an Activity, not a plain Context.
         */
        Activity getContext();

        String getPhone();

        String getSmsCode();

        void showGetCodeLad();

        void onGetCodeSuccess();

        void onGetCodeFailure(String error);

        void showValve();

        void onValveSuccess();

        void onValveFailure(String error);
    }

    public interface Presenter {
        void getSmsCode();

        /**
         * value takes its input as an argument rather than reading it from the view.
         */
        void value(String v);
    }

}
