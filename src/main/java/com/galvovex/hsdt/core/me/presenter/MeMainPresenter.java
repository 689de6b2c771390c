/*
 * Handles three jobs for the "me" screen: looking up the bound licence plate to choose a parking
 * screen, fetching the real-name record, and a three-step chain for the TIANJIN QR channel.
 * queryQrChannelTianjin calls openTIANJINQrCodeBusiness when channel 30000001 reports ISOPENING
 * "0". A successful open then calls getTIANJINUserAuthorization, whose open_id and token go to
 * queryTIANJINQrChannelSuccess. Every failure along the chain ends in queryTIANJINQrChannelFailed,
 * so the view learns the outcome only through those two callbacks. Each request is signed with the
 * MD5 of the Base64 of a query string built from the fields it sends.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.content.Context;
import android.content.Intent;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsdt.core.connect.ConnectModel;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.presenter.MyPresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.QueryLicensePlateb;
import com.galvovex.hsdt.core.me.bean.QueryLicensePlateBean;
import com.galvovex.hsdt.core.me.contract.MeMainContract;
import com.galvovex.hsdt.core.me.view.ParkBandActivity;
import com.galvovex.hsdt.core.me.view.ParkMainActivity;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class MeMainPresenter extends MyPresenter<MeMainContract.View> implements MeMainContract.Presenter {
    /**
     * Holds the plate number from the latest plate lookup with code "1000", which is passed to
     * ParkMainActivity as the "cardNumber" extra.
     */
    String bandCad = "";
    Intent intent;

    /**
     * Starts an activity from the given context on every outcome: ParkMainActivity when the code
     * is "1000", and ParkBandActivity for any other code or a failed request.
     */
    public void queryLicensePlate(final Context context) {

        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        MeModel.queryLicensePlate(new QueryLicensePlateb(UserUtils.getUserId(), SIGN), new ResultListener<QueryLicensePlateBean>() {
            @Override
            public void onSuccess(QueryLicensePlateBean data, String code, String msg) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("1000")) {
                    // String concatenation turns a null car number into the text "null", so the
                    // extra is never null.
                    bandCad = "" + data.getCarNumber();
                    intent = new Intent();
                    intent.setClass(context, ParkMainActivity.class);
                    intent.putExtra("cardNumber", bandCad);
                    context.startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(context, ParkBandActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();
                intent = new Intent();
                intent.setClass(context, ParkBandActivity.class);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Reports only the first record, and only when the code is "11015" and the list is non-empty.
     * Any other code, or an empty list, goes to onQuaryFariled with the server message.
     */
    public void realNameQuery() {

        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        RealNameQueryb realNameQueryb=new RealNameQueryb(UserUtils.getUserId(),UserUtils.getAccessKey(),SIGN);
        HomeModel.realNameQuery(realNameQueryb, new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> data, String code, String msg) {
                if (code.equals("11015") && data != null && !data.isEmpty()) {
                    mView.onQuarySuccess(data.get(0));
                } else {
                    mView.onQuaryFariled(msg);
                }

            }

            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();
                mView.onQuaryFariled(error);
            }
        });
    }

    /**
     * 同行渠道查询接口
     */
    public void queryQrChannelTianjin() {
        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), SIGN), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> data, String code, String msg) {
                // A null list, an empty list and any code other than "11056" all give the same
                // "data empty" message. Only a non-empty list with code "11056" is searched.
                if (code.equals("11056")) {
                    if (data == null) {
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                        return;
                    }
                    if (data.size() == 0) {
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                    } else if (data.size() > 0) {
                        // The first bean whose QR_CHANNEL_ID is "30000001" decides the result:
                        // ISOPENING "0" continues to openTIANJINQrCodeBusiness, and any other
                        // value fails. If no bean matches, the loop ends and the "not found,
                        // please retry" failure is reported.
                        for (QueryQrChannelBean bean : data) {
                            if (bean.getQR_CHANNEL_ID().equals("30000001")) {
                                if (bean.getISOPENING().equals("0")) {
                                    openTIANJINQrCodeBusiness();
                                    return;
                                } else {
                                    mView.queryTIANJINQrChannelFailed("开通服务失败，请重新登录账号");
                                    return;
                                }
                            }
                        }
                        mView.queryTIANJINQrChannelFailed("未查询到是否开通，请重试");
                    }
                } else {
                    mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                }
            }

            @Override
            public void onFialure(String error) {
                // Appending "" turns a null error into the text "null" instead of passing null to
                // the view.
                mView.queryTIANJINQrChannelFailed(error + "");
            }
        }));
    }

    /**
     * 天津授权接口
     */
    public void getTIANJINUserAuthorization() {
        // Uses qr channel "00000001" and third channel "30000001". The signed string lists
        // user_id, mobile, qr_channel_id, access_key and third_channel_id in the same order the
        // request fields are passed.
        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "30000001"));
        addTask(ConnectModel.getThirdUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", SIGN), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean data, String code, String msg) {
                // Code "11055" passes the authorization's open_id and token to the view, which
                // ends the chain successfully.
                if (code.equals("11055")) {
                    mView.queryTIANJINQrChannelSuccess(data.getOpen_id(), data.getToken());
                } else {
                    mView.queryTIANJINQrChannelFailed(msg + "");
                }
            }

            @Override
            public void onFialure(String error) {
                mView.queryTIANJINQrChannelFailed(error + "");
            }
        }));
    }


    /**
     * 开通渠道业务
     */
    public void openTIANJINQrCodeBusiness() {

        // Signs the same fields, in the same order, as getTIANJINUserAuthorization.
        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "30000001"));
        addTask(ConnectModel.openThirdQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", SIGN), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                // Both "11053" and "21056" let the chain go on to the authorization call. Other
                // codes stop it with the server message.
                if (code.equals("11053") || code.equals("21056")) {
                    getTIANJINUserAuthorization();
                } else {
                    mView.queryTIANJINQrChannelFailed(msg + "");
                }
            }

            @Override
            public void onFialure(String error) {
                mView.queryTIANJINQrChannelFailed(error + "");
            }
        }));
    }


}
