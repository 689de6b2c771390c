/*
 * Fetches timetable data for one station's screen through the view's StationMainTimeContract
 * callbacks, held in mView by BasePresenter. Two methods send the identical time-list request and
 * differ only in which callback pair receives the result. A third method requests first-and-last
 * data with an argument-less request object. Station requests carry an MD5 of the Base64 of
 * stationId=<id>. Response code 0000 is the only success case, and each completed response
 * dismisses the progress dialog before the view is notified.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.FirstAndLastQueryb;
import com.galvovex.hsdt.core.home.b.timeListQueryb;
import com.galvovex.hsdt.core.home.bean.FirstAndLastQueryBean;
import com.galvovex.hsdt.core.home.bean.timeListQueryBean;
import com.galvovex.hsdt.core.home.contract.StationMainTimeContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UtilsComm;

public class StationDetailPresenter extends BasePresenter<StationMainTimeContract.View> implements StationMainTimeContract.Presenter {

    @Override
    public void getData() {
    }

    /**
     * Results go to onGetateSuccess and onGetDataFailure. String concatenation turns a null ID
     * into the text "null" in both the digest input and the request field. For example, "A01"
     * becomes stationId=A01 before encoding.
     */
    public void timeListQuery(String stationId2) {
        String AES_phone_access = "stationId=" + stationId2;

        String base64str = Base64Object.stringToBase64(AES_phone_access);
        String md5 = UtilsComm.getMD5(base64str);
        addTask(HomeModel.timeListQuery(
                new timeListQueryb(stationId2+"",md5),
                new ResultListener<timeListQueryBean>() {
                    @Override
                    public void onSuccess(timeListQueryBean dataT, String code, String message) {
                        UtilsComm.dismissProgressDialog();
                        // Any code other than 0000 sends the server's message to the failure
                        // callback, and the data object is passed on only for 0000.
                        if (code.equals("0000")) {
                            mView.onGetateSuccess(dataT);
                        } else {
                            mView.onGetDataFailure(message);
                        }
                    }

                    @Override
                    public void onFialure(String message) {
                        // A call that ends in onFialure reaches the same failure callback but
                        // leaves the progress dialog untouched.
                        mView.onGetDataFailure(message);
                    }
                }));
    }

    // 获取开通时间
    public void timeListQuery2(String stationId2) {
        // Builds the same request and digest as timeListQuery; only the view callbacks differ
        // (onGetateSuccess2 and onGetDataFailure2).
        String AES_phone_access = "stationId=" + stationId2;

        String base64str = Base64Object.stringToBase64(AES_phone_access);
        String md5 = UtilsComm.getMD5(base64str);
        addTask(HomeModel.timeListQuery(
                new timeListQueryb(stationId2+"",md5),
                new ResultListener<timeListQueryBean>() {
                    @Override
                    public void onSuccess(timeListQueryBean dataT, String code, String message) {
                        UtilsComm.dismissProgressDialog();
                        if (code.equals("0000")) {
                            mView.onGetateSuccess2(dataT);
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

    /**
     * No digest is built here, because FirstAndLastQueryb takes no arguments. On 0000 the view
     * receives only the list from getDataList, not the wrapper bean.
     */
    public void firstAndLastQuery() {
        addTask(HomeModel.firstAndLastQuery(
                new FirstAndLastQueryb(),
                new ResultListener<FirstAndLastQueryBean>() {
                    @Override
                    public void onSuccess(FirstAndLastQueryBean dataT, String code, String message) {
                        UtilsComm.dismissProgressDialog();
                        if (code.equals("0000")) {
                            mView.onFirstAndLastQuerySuccess(dataT.getDataList());
                        } else {
                            mView.onFirstAndLastQueryFailure(message);
                        }
                    }

                    @Override
                    public void onFialure(String message) {
                        // Failures without a response code share the same view callback as
                        // non-0000 codes but do not dismiss the progress dialog.
                        mView.onFirstAndLastQueryFailure(message);
                    }
                }));
    }
}
