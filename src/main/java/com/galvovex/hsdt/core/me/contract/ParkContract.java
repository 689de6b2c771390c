/*
 * Declares binding actions for a park screen: the presenter binds or changes a code and unbinds.
 * Each action has a success and a failure callback on the view.
 */
package com.galvovex.hsdt.core.me.contract;

public class ParkContract {

    public interface View {
        void onBandFailure(String error);
        void onBandSuccess(String msg);
        void onChangeBandSuccess(String msg);
        /**
         * This callback is spelled oChangeBandFailure, and implementers must match that name.
         */
        void oChangeBandFailure(String error);
        /**
         * Unbind success carries no message, unlike the bind and change success callbacks.
         */
        void onUnBandSuccess();
        void onUnBandFailure(String error);

    }

    public interface Presenter {
        void onBand(String bandCode);
        void Change(String bandCode);
        void unBand();
    }
}
