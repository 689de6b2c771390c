/*
 * Declares the contract for a face-recognition screen whose view supplies an Activity and receives
 * results from three separate calls: verification, state sync and close. Each call has its own
 * success and failure callback, and the Presenter declares no methods.
 */
package com.galvovex.hsdt.core.me.contract;

import android.app.Activity;

import com.galvovex.hsdt.core.home.bean.FaceVerificationBean;
import com.galvovex.hsdt.core.home.bean.FacialStateSyncBean;

/**
 * The nested View and Presenter are implicitly public and static, as in any Java interface, so
 * callers refer to them as FaceRegonitionContract.View.
 */
public interface FaceRegonitionContract {
    interface View {
        Activity getActivity();

        void onGetData();//开启loading

        void faceVerificationSuccess(FaceVerificationBean mFaceVerificationBean);

        void faceVerificationFariled(String errorMsg);

        /**
         * The sync callback receives a FacialStateSyncBean, a different type from the one the
         * verification callback receives.
         */
        void facialStateSyncSuccess(FacialStateSyncBean mFaceVerificationBean);

        void facialStateSyncFariled(String errorMsg);

        /**
         * Close reports its outcome as plain strings, not as a bean.
         */
        void facialCloseSuccess(String result);

        void facialCloseFariled(String message);
    }

    interface Presenter {

    }
}
