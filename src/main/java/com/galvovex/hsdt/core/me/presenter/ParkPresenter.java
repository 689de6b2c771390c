/*
 * Binds, changes and unbinds the current user's license plate through MeModel, and reports each
 * outcome to the view. Every request carries a signature: the MD5 of a Base64-encoded query
 * string. Each callback first closes the progress dialog. Only the response code "1000" counts as
 * success; any other code, or a failure, passes its text to the matching failure method on the
 * view.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.BindingLicensePlateb;
import com.galvovex.hsdt.core.me.b.QueryLicensePlateb;
import com.galvovex.hsdt.core.me.contract.ParkContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

public class ParkPresenter extends BasePresenter<ParkContract.View> implements ParkContract.Presenter {

    /**
     * Intentionally empty; nothing is loaded up front.
     */
    public void onLoad() {

    }

    @Override
    public void onBand(final String band) {
        // The signature string puts car_number first and user_id second; for plate A123 and user 7
        // it is "car_number=A123&user_id=7", which is then Base64-encoded and hashed.
        String encrypt = UtilsComm.getMD5(Base64Object.stringToBase64("car_number=" + band + "&user_id=" + UserUtils.getUserId()));
        MeModel.bindingLicensePlate(new BindingLicensePlateb(UserUtils.getUserId(), band, encrypt), new BaseListener() {
            @Override
            public void onSuccess(String code, String data) {
                // The dialog is dismissed before branching, so it closes whether the server
                // accepts or rejects the request.
                UtilsComm.dismissProgressDialog();
                if (code.equals("1000")) {
                    // Concatenating with "" turns a null plate into the text "null" rather than
                    // passing null.
                    mView.onBandSuccess("" + band);
                } else {
                    mView.onBandFailure(data);
                }

            }

            @Override
            public void onFialure(String inf) {
                UtilsComm.dismissProgressDialog();
                mView.onBandFailure(inf);
            }
        });
    }

    @Override
    public void Change(final String band) {
        // Signed the same way as onBand; only the model endpoint and the view callbacks differ.
        String encrypt = UtilsComm.getMD5(Base64Object.stringToBase64("car_number=" + band + "&user_id=" + UserUtils.getUserId()));
        MeModel.changeLicensePlate(new BindingLicensePlateb(UserUtils.getUserId(), band, encrypt), new BaseListener() {
            @Override
            public void onSuccess(String code, String data) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("1000")) {
                    mView.onChangeBandSuccess("" + band);
                } else {
                    mView.oChangeBandFailure(data);
                }

            }

            @Override
            public void onFialure(String inf) {
                UtilsComm.dismissProgressDialog();
                mView.oChangeBandFailure(inf);
            }
        });
    }

    @Override
    public void unBand() {
        // Unbinding signs only "user_id=<id>", since the request object carries no plate.
        String encrypt = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        MeModel.relieveLicensePlate(new QueryLicensePlateb(UserUtils.getUserId(), encrypt), new BaseListener() {
            @Override
            public void onSuccess(String code, String data) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("1000")) {
                    mView.onUnBandSuccess();
                } else {
                    mView.onUnBandFailure(data);
                }

            }

            @Override
            public void onFialure(String inf) {
                UtilsComm.dismissProgressDialog();
                mView.onUnBandFailure(inf);
            }
        });
    }
}
