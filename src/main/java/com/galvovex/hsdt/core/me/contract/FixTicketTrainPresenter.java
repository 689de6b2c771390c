/*
 * Runs the two requests behind the ticket-fix screen. stationLoad fetches the station list and
 * supplement submits a fix for one trade; each hands a request from MeModel to addTask along with
 * a callback. Each method first calls mView.onGetData. The callback then picks the view's success
 * or failure method by comparing the response code with a fixed string.
 */
package com.galvovex.hsdt.core.me.contract;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetstationB;
import com.galvovex.hsdt.core.me.b.Supplementb;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class FixTicketTrainPresenter extends BasePresenter<FixTicketTrainContract.View> implements FixTicketTrainContract.Presenter {


    @Override
    public void supplement(TradeQueryBean tradeQueryBean, String stationName, String giveCause, String tradeTime) {
        mView.onGetData();
        // The fields go into the signed string in this order: user_id, qr_channel_id, platId,
        // trade_id, trade_time, station_name, access_key. giveCause and trip type travel in the
        // bean but are not in this string. The two fixed ids here are the same ones passed to
        // Supplementb.
        String strtemp = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001&platId=00000006&" +
                "trade_id=" + tradeQueryBean.getTrade_id() + "&trade_time=" + tradeTime + "&station_name=" + stationName + "&access_key=" + UserUtils.getAccessKey();
        String apivalue = Base64Object.stringToBase64(strtemp);
        // apivalue2 is the MD5 of the Base64 text, not of the raw string, and it is what
        // Supplementb carries as the signature field.
        String apivalue2 = UtilsComm.getMD5(apivalue);
        addTask(MeModel.supplement(new Supplementb(UserUtils.getUserId(), tradeQueryBean.getTrade_id(), tradeTime, stationName, UserUtils.getAccessKey(), apivalue2, giveCause, "00000001", "00000006", tradeQueryBean.getTrip_type()), new BaseListener() {
            @Override
            public void onSuccess(String code, String mes) {
                UtilsComm.dismissProgressDialog();
                // Only the code "15008" counts as success. Any other code sends mes to
                // onLoadFailure, where mes + "" turns a null message into the text "null". The
                // code itself must be non-null, or equals is never reached.
                if (code.equals("15008")) {
                    mView.onLoadSuccess(mes);
                } else {
                    mView.onLoadFailure(mes + "");
                }
            }

            @Override
            public void onFialure(String fialure) {
                // A transport failure closes the dialog, is shown as a toast and is reported to the view.
                UtilsComm.dismissProgressDialog();
                ToastUtil.show(fialure + "");
                mView.onLoadFailure(fialure + "");
            }
        }));


    }

    @Override
    public void stationLoad() {
        mView.onGetData();
        addTask(MeModel.getstation(new GetstationB(""), new ResultListener<List<GetstationBean>>() {
            @Override
            public void onSuccess(List<GetstationBean> dataEntity, String code, String mes) {
                // Success here means code "14010", a different value from the one supplement
                // checks. A non-matching code passes mes through unchanged.
                if (code.equals("14010")) {
                    mView.onGetateSuccess(dataEntity);

                } else {
                    mView.onGetDataFailure(mes);
                }

            }

            @Override
            public void onFialure(String failure) {
                mView.onGetDataFailure(failure);
            }
        }));
    }

}
