/*
 * Drives the card and payment-channel screen. Each request method reads the user id and access key
 * from UserUtils and builds a parameter string. It sends the MD5 digest of that string's Base64
 * form with the request through HomeModel or MeModel. Each response arrives in an anonymous
 * listener that compares the returned code with one fixed success code for that call and routes to
 * the matching success or failure method on mView. Many callbacks also dismiss the shared
 * UtilsComm progress dialog before notifying the view. The only instance state is the form values
 * filled in by onPaySign plus orderNo.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.AliPaySignb;
import com.galvovex.hsdt.core.home.b.CCbSignb;
import com.galvovex.hsdt.core.home.b.FacialCloseb;
import com.galvovex.hsdt.core.home.b.PayChangeChannelb;
import com.galvovex.hsdt.core.home.b.PayChannelInfob;
import com.galvovex.hsdt.core.home.b.PayChannelUnSignb;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.bean.AliPaySignBean;
import com.galvovex.hsdt.core.home.bean.CmbPayRequest;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.PaySignb;
import com.galvovex.hsdt.core.me.b.UserInfoSearchb;
import com.galvovex.hsdt.core.me.b.WalletSignb;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.core.me.contract.HomeMyCardContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class HomeMyCardPresenter extends BasePresenter<HomeMyCardContract.View> implements HomeMyCardContract.Presenter {
    /**
     * orderNo is never assigned in the shown code, so every pay-sign request carries an empty
     * order number.
     */
    String orderNo = "", isResend = "2";

    /**
     * These hold the form values read at the start of the latest onPaySign call and are
     * overwritten on each call.
     */
    String name, phone, idCard, idPayCard, yzm;

    /**
     * The form fields are read from the view before mView.onGetData is called, then sent with
     * fixed channel and platform ids and a digest to MeModel.payZhSign. Only code 120001 counts as
     * success, and the payload is then cast to CmbPayRequest. Any other code passes both code and
     * message to the failure callback.
     */
    public void onPaySign(String qrChannelId) {
        name = mView.getName();
        phone = mView.getPhone();
        idCard = mView.getIdCardNoSign();
        idPayCard = mView.getPayCard();
        yzm = mView.getYzm();
        mView.onGetData();

        String access_key = UserUtils.getAccessKey();
        String userId = UserUtils.getUserId();
        // The digest input covers the user id, the fixed channel and platform ids, the place id
        // and the access key, but none of the form fields. For example, a place id of 7001 puts
        // placeId=7001 just before accessKey in the string.
        String destring = "userId=" + userId + "&qrChannelId=000000001&platId=00000006&placeId=" + qrChannelId + "&accessKey=" + access_key;
        MeModel.payZhSign(new PaySignb(userId, "000000001", "00000006", qrChannelId, idPayCard, phone, name, idCard, yzm, orderNo, access_key, UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new ResultListener() {
            @Override
            public void onSuccess(Object data, String messagecode, String message) {
                if (messagecode.equals("120001")) {
                    mView.onPaySignSuccess((CmbPayRequest) data);
                } else {
                    mView.onPaySignFariled(messagecode, message);
                }
            }

            // A transport failure dismisses the progress dialog and reports an empty string as the
            // code, whereas a server rejection carries the returned code.
            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onPaySignFariled("", message);

            }
        });

    }


    @Override
    public void realNameQuery() {
        // Only the user id goes into the digest string here, under the key user_id, while the
        // access key is passed to the request separately.
        String destring = "user_id=" + UserUtils.getUserId();
        RealNameQueryb b = new RealNameQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring)));
        addTask(HomeModel.realNameQuery(b, new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> data, String messagecode, String message) {
                // Only the first record of the returned list is forwarded to the view, and only
                // when the code is 11015.
                if (messagecode.equals("11015")) {
                    mView.onQuarySuccess(data.get(0));
                } else {
                    mView.onQuaryFariled(message);
                }
            }

            @Override
            public void onFialure(String message) {
                mView.onQuaryFariled(message);

            }
        }));
    }


    @Override
    public void getPayChanell() {
        // The scene value 1 and the channel and platform ids are literals repeated in both the
        // digest string and the PayChannelInfob arguments, so changing one means changing the
        // other to keep them equal.
        String destring = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001" + "&platId=00000006" + "&pay_channel_scene=1" + "&access_key=" + UserUtils.getAccessKey();
        addTask(MeModel.queryPayChannelInfo(new PayChannelInfob(UserUtils.getUserId(), UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring)), "00000001", "00000006", "1"), new ResultListener<List<QuaryPayChannelBean>>() {
            @Override
            public void onSuccess(List<QuaryPayChannelBean> qrChannelId, String code, String message) {
                // This is the one callback in this class that checks the code for null. A null
                // code falls through to the failure branch instead of calling equals on it.
                if (code != null && code.equals("11011")) {
                    mView.onGetateChannelSuccess(qrChannelId);
                } else {
                    mView.onGetDataChannelFailure(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onGetDataChannelFailure(message);
            }
        }));
    }

    //手机号生成验签
    @Override
    public void aliPaySign() {
        // The mobile number from the stored user record under the MOBILE key is included both in
        // the digest string and in the AliPaySignb request.
        String destring = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001" + "&platId=00000006" + "&phonenumber=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey();
        addTask(HomeModel.aliPaySign(new AliPaySignb(UserUtils.getUserId(), "00000001", "00000006", UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new ResultListener<AliPaySignBean>() {
            @Override
            public void onSuccess(AliPaySignBean bean, String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("10201")) {
                    mView.onAliPaySignSuccess(bean);
                } else {
                    mView.onAliPaySignFariled(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onAliPaySignFariled(message);
            }
        }));
    }


    @Override
    public void JHbankPaySign() {
        // Unlike the other digests here, this string starts with mobile, followed by user_id and
        // access_key, and carries no channel or platform ids.
        String destring = "mobile=" + UserUtils.getUser("MOBILE") + "&user_id=" + UserUtils.getUserId() + "&access_key=" + UserUtils.getAccessKey();

        addTask(HomeModel.ccbPaySign(new CCbSignb(UserUtils.getUser("MOBILE"), UserUtils.getUserId(), UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new ResultListener<String>() {
            @Override
            public void onSuccess(String bean, String code, String message) {
                UtilsComm.dismissProgressDialog();
                // Success needs both code 10256 and a non-null payload. Concatenating with an
                // empty string turns a null message into the text null rather than passing null to
                // the view.
                if (code.equals("10256")) {
                    if (bean != null) {
                        mView.onJHbankPaySignSuccess(bean);
                    } else {
                        mView.onJHbankPaySignFariled(""+message);
                    }
                } else {
                    mView.onJHbankPaySignFariled(""+message);

                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onJHbankPaySignFariled(""+message);
            }
        }));
    }
    /**
     * The two place ids are not sent to the server. They are only echoed back to the view when the
     * close request returns code 11058.
     */
    @Override
    public void facialClose(String old_place_id, String new_place_id) {
        String destring = "user_id=" + UserUtils.getUserId() + "&access_key=" + UserUtils.getAccessKey();
        addTask(HomeModel.facialClose(new FacialCloseb(UserUtils.getUserId(), UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new BaseListener() {
            @Override
            public void onSuccess( String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("11058")) {
                    mView.facialCloseSuccess(old_place_id, new_place_id);
                } else {
                    mView.facialCloseFariled(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.facialCloseFariled(message);
            }
        }));

    }

    @Override
    public void payChannelUnSign(String placeid) {
        // The place id to unbind sits between platId and access_key in the digest. On code 11025
        // the server message and that same place id are handed to the view.
        String destring = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001" + "&platId=00000006" + "&place_id=" + placeid + "&access_key=" + UserUtils.getAccessKey();

        addTask(HomeModel.payChannelUnSign(new PayChannelUnSignb(UserUtils.getUserId(), placeid, UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring)), "00000001", "00000006"), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("11025")) {
                    mView.onpayChannelUnSignSuccess(message, placeid);
                } else {
                    mView.onAliPaySignFariled(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onAliPaySignFariled(message);
            }
        }));
    }

    @Override
    public void payChannelChange(String oldPlaceId, String new_place_id){
        String old_place_id = oldPlaceId;
        // Both old and new place ids enter the digest, old first. On code 11030 only the new id is
        // reported back with the message.
        String destring = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001" + "&platId=00000006" + "&old_place_id=" + old_place_id + "&new_place_id=" + new_place_id + "&access_key=" + UserUtils.getAccessKey();

        HomeModel.payChannelChange(new PayChangeChannelb(UserUtils.getUserId(), old_place_id, new_place_id, UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring)), "00000001", "00000006"), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("11030")) {
                    mView.onPayChannelChangeSuccess(message, new_place_id);
                } else {
                    mView.onPayChannelChangeFariled(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onPayChannelChangeFariled(message);
            }
        });
    }



    /**
     * Sends the same close request as facialClose but reports through the Unbind callbacks,
     * echoing the single place id on code 11058.
     */
    public void facialCloseUnbind(final String place_id) {
        String destring = "user_id=" + UserUtils.getUserId() + "&access_key=" + UserUtils.getAccessKey();
        addTask(HomeModel.facialClose(new FacialCloseb(UserUtils.getUserId(), UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("11058")) {
                    mView.facialCloseSuccessUnbind(place_id);
                } else {
                    mView.facialCloseFariledUnbind(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.facialCloseFariledUnbind(message);
            }
        }));

    }

    public void UserInfoSearch(final String type) {
        // The user id sent is prefixed with 6630 and an at sign, so a user id of 42 becomes
        // 6630@42 in both the digest and the request. The institution id and search type are fixed
        // literals.
        String destring = "user_id=" + 6630 + "@" + UserUtils.getUserId() + "&pay_inst_id=10001000&search_type=06";
        addTask(MeModel.userInfoSearch(new UserInfoSearchb(6630 + "@" + UserUtils.getUserId(), "10001000", "06", UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new ResultListener<UserInfoSearchBean>() {
            @Override
            public void onSuccess(UserInfoSearchBean data, String messagecode, String message) {
                // On code 1000 the progress dialog is not dismissed here; only the two failure
                // paths dismiss it. The type argument is echoed to the view in every outcome.
                if (messagecode.equals("1000")) {
                    mView.UserInfoSearchSuccess(type, data);
                } else {
                    UtilsComm.dismissProgressDialog();
                    mView.UserInfoSearchFailed(type, message, messagecode);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.UserInfoSearchFailed(type, message, "");
            }
        }));
    }

    public void walletSign() {
        // The place id is fixed at 7001 for this request and appears in both the digest and the
        // WalletSignb arguments.
        String destring = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001&platId=00000006&place_id=7001" + "&access_key=" + UserUtils.getAccessKey();
        addTask(MeModel.walletSign(new WalletSignb(UserUtils.getUserId(), "00000001", "00000006", "7001", UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64(destring))), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("10258")) {
                    mView.walletSignSuccess(message);
                } else {
                    // A server rejection passes the returned code to walletSignFailed, while a
                    // transport failure passes an empty code.
                    mView.walletSignFailed(message, code);
                }

            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.walletSignFailed(message, "");
            }
        }));
    }
}
