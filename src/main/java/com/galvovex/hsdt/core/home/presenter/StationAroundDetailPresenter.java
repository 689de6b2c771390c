/*
 * Loads the list of points around one station for StationAroundInfoContract's view. The station ID
 * is sent with an MD5 of the Base64 form of station_id=<id>. The outcome is routed only to the
 * view's second pair of success and failure callbacks.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.contract.StationAroundInfoContract;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetStationPerimeterMapb;
import com.galvovex.hsdt.core.me.bean.GetStationPerimeterMapBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class StationAroundDetailPresenter extends BasePresenter<StationAroundInfoContract.View> implements StationAroundInfoContract.Presenter {

    /**
     * Does nothing; loading starts from getStationPerimeterMap instead.
     */
    @Override
    public void getData() {
    }

    /**
     * A null station ID returns before any request is made. For example, website "12" gives
     * station_id=12, which is Base64-encoded and then hashed.
     */
    public void getStationPerimeterMap(String website) {
        if (website == null)
            return;
        String AES_phone_access = "station_id=" + website;

        String base64str = Base64Object.stringToBase64(AES_phone_access);
        String md5 = UtilsComm.getMD5(base64str);
        addTask(MeModel.getStationPerimeterMap(
                new GetStationPerimeterMapb(website+"",md5),
                new ResultListener<List<GetStationPerimeterMapBean>>() {
                    @Override
                    public void onSuccess(List<GetStationPerimeterMapBean> rows, String code, String message) {
                        // The progress dialog is dismissed for every completed response; the
                        // onFialure branch below does not dismiss it.
                        UtilsComm.dismissProgressDialog();
                        // Code 14014 is the success case for this call, and rows reach the view
                        // exactly as received.
                        if (code.equals("14014")) {
                            mView.onGetateSuccess2(rows);
                        } else {
                            mView.onGetDataFailure2(message);
                        }
                    }

                    @Override
                    public void onFialure(String message) {
                        mView.onGetDataFailure2(message);
                    }
                }));
    }
}
