/*
 * Declares a settings screen in which the presenter runs two string-based checks and a version
 * query. The view receives their results.
 */
package com.galvovex.hsdt.core.me.contract;

import com.galvovex.hsdt.core.me.bean.QueryVersionBean;

public class SettingContract {

    public interface View {
        /**
         * onYanPay reports through onYaPaySuccess, while onYan uses onYanLoad, onYaSuccess and
         * onYaFailed.
         */
        void onYaPaySuccess();
        void onYanLoad();

        void onYaSuccess();

        void onYaFailed(String error);

        /**
         * The update check delivers a QueryVersionBean on success and a string on failure.
         */
        void onUpdateSuccess(QueryVersionBean mQueryVersionBean);

        void onUpdateFailed(String s);

    }


    public interface Presenter {
        void onYan(String s);

        void onYanPay(String s);

        void onUpdate();
    }
}
