/*
 * Drives the person home screen. It runs a real-name check that encrypts the ID number, signs the
 * request and checks a signature on the response. It also runs two matching QR chains, one for
 * third channel 10000001 and one for 30000001. Each chain goes query, then open, then
 * authorization: the query looks for its channel in the returned list and calls the open method
 * only when the channel's opening flag is "0", and a successful open calls the authorization
 * method, whose success gives the view an open id and token. The BJ methods report through
 * queryQrChannel* view callbacks and the TIANJIN methods through queryTIANJINQrChannel*. Chain
 * requests are registered with addTask; the verify call is sent straight through MeModel.
 */
package com.galvovex.hsdt.core.home.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.listener.ResultTokenListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.connect.ConnectModel;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.home.b.VerifyB;
import com.galvovex.hsdt.core.home.bean.AylverifyBean;
import com.galvovex.hsdt.core.home.contract.HomeActivityPersonContract;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.IdCardUtil;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;

import java.text.SimpleDateFormat;
import java.util.List;

import sun.misc.BASE64Encoder;

/**
 * 个人主页面
 *
 */
public class HomeActivityPersonPresenter extends BasePresenter<HomeActivityPersonContract.View> implements HomeActivityPersonContract.Presenter {
    /**
     * Set from the view at the start of each postSetShiming call. idCard is then replaced by its
     * upper-cased form before it is checked and encrypted.
     */
    String name;
    String idCard;
    /**
     * Holds the JSON of the last verify result with map keys sorted, or "{}" when the result is
     * null. It becomes the rtData part of the string whose digest must equal the response token.
     */
    String jsonString_getInfo;
    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");


    @Override
    public void realNameQuery() {


    }


    /**
     * 二要素核验 签名实名认证
     */
    public void postSetShiming() {
        // Each failed input check shows a toast and returns before onGetData runs, so the loading
        // state never starts and the button stays enabled.
        name = mView.getName();
        idCard = mView.getIdCard();
        if (name == null || "".equals(name)) {
            ToastUtils.show("用户名未填写");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("用户名未填写");
            return;
        }

        if (idCard == null || "".equals(idCard)) {
            ToastUtils.show("身份证未填写");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("身份证未填写");
            return;
        }


        // Upper-casing comes before both validation and encryption, so a lowercase letter such as
        // a trailing x is checked and encrypted in its upper-case form.
        idCard = idCard.toUpperCase();
        //校验身份证是否合乎法律规则
        IdCardUtil idCardUtil = new IdCardUtil(idCard);

        // Only a zero return from isCorrect counts as valid; any other value stops here.
        if (idCardUtil.isCorrect() != 0) {
            ToastUtils.show("请填写合法身份证号码");
            return;
        }

        // Loading state and the disabled button are set only after validation passes; both
        // callbacks below re-enable the button and dismiss the progress dialog.
        mView.onGetData();
        if (mView.getoKBtn() != null) {
            mView.getoKBtn().setEnabled(false);
        }

        // The ID number is encrypted with UtilsComm.YLkeyBytes and then Base64-encoded. Only this
        // encoded form goes into the request object and the signature, never the plain number.
        String emp_certNo = new BASE64Encoder().encode(TestDemo.encryptMode(UtilsComm.YLkeyBytes, idCard.getBytes()));//身份证加密

        // Request signature is the MD5 of the Base64 of user_id, certifId and customerNm joined in
        // that order. For example, user id 7, encrypted id E and name N give
        // MD5(Base64("user_id=7&certifId=E&customerNm=N")). Changing the order or separators
        // changes the digest.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&certifId=" + emp_certNo + "&customerNm=" + name));

        // The listener receives a token alongside the result, which is used below to check that
        // the response matches its signature.
        MeModel.verify(new VerifyB(UserUtils.getUserId(), emp_certNo, name, UserUtils.getAccessKey(), md5_kk), new ResultTokenListener<AylverifyBean>() {
            @Override
            public void onSuccess(AylverifyBean result, String code, String errMsg, String token) {
                UtilsComm.dismissProgressDialog();
                if (mView.getoKBtn() != null) {
                    mView.getoKBtn().setEnabled(true);
                }

                LoggerUtils.d("token:" + token);

                // result.toString() is parsed back into a JSON object and re-serialized with
                // MapSortField, so rtData lists keys in sorted order whatever order the bean
                // printed them in.
                if (result != null) {
                    JSONObject jsonObject_getInfo = JSONObject.parseObject(result.toString(), JSONObject.class);
                    jsonString_getInfo = JSON.toJSONString(jsonObject_getInfo, SerializerFeature.MapSortField);
                } else {
                    jsonString_getInfo = "{}";
                }

                LoggerUtils.d("jsonString_getInfo:" + jsonString_getInfo);


                // rtStatus is fixed to SUCCESS, and the parts are joined as rtMessage, rtCode,
                // rtData, rtStatus. For example, message M, code 18001 and a null result give
                // "rtMessage=M&rtCode=18001&rtData={}&rtStatus=SUCCESS".
                String token_key = "rtMessage=" + errMsg
                        + "&rtCode=" + code
                        + "&rtData=" + jsonString_getInfo
                        + "&rtStatus=" + "SUCCESS";

                LoggerUtils.d("token_value:" + token_key);
                // 校验返回数据签名
                String token_key_kk = UtilsComm.getMD5(Base64Object.stringToBase64(token_key));
                LoggerUtils.d("token_value_kk:" + token_key_kk);
                // If the recomputed digest differs from the token, this reports failure and
                // returns before the code is read, so IS_IDENTIFIED is not set from a response
                // that fails the check.
                if (!token_key_kk.equals(token)) {
                    mView.onGetDataFailure("身份验证失败，请重试");
                    return;
                }
                // Only code 18001 stores IS_IDENTIFIED as "1" and calls onGetateSuccess; any other
                // code passes the server message to onGetDataFailure.
                if (code.equals("18001")) {
                    ToastUtils.show(errMsg);
                    UserUtils.putUser("IS_IDENTIFIED", "1");
                    mView.onGetateSuccess();
                } else {
                    mView.onGetDataFailure(errMsg);
                }

            }

            @Override
            public void onFialure(String errorMsg) {
                // Network-level failure restores the button and dialog as the success path does,
                // then hands the error text to the view with no signature check.
                if (mView.getoKBtn() != null) {
                    mView.getoKBtn().setEnabled(true);
                }

                UtilsComm.dismissProgressDialog();
                mView.onGetDataFailure(errorMsg);
            }
        });


    }


    /**
     * 开通二维码业务（三方渠道 10000001）
     */
    public void openBJQrCodeBusiness() {
        // Signs user_id, mobile, qr_channel_id 00000001, access_key and third_channel_id 10000001
        // in that order. The same values are passed to the request object, so the signed string
        // and the request must change together.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" +"10000001"));

        addTask(ConnectModel.openBJQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(),"10000001", md5_kk), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                // Either 11053 or 21056 continues the chain to getBJUserAuthorization; any other
                // code ends it with the server message.
                if (code.equals("11053") || code.equals("21056")) {
                    getBJUserAuthorization();
                } else {
                    // Prefixing "" turns a null message into the text "null" instead of passing
                    // null to the view.
                    mView.queryQrChannelFailed("" + message);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 获取用户授权（三方渠道 10000001）
     */
    public void getBJUserAuthorization() {
        // Signs the same fields and values as openBJQrCodeBusiness.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));

        addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", md5_kk), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean result, String code, String errMsg) {
                // Only 11055 hands the open id and token to queryQrChannelSuccess, ending the BJ
                // chain; other codes report the server message.
                if (code.equals("11055")) {
                    mView.queryQrChannelSuccess(result.getOpen_id(), result.getToken());
                } else {
                    mView.queryQrChannelFailed("" + errMsg);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 查询二维码渠道开通状态（三方渠道 10000001）
     */
    public void queryQrChannel() {
        // The query signature covers only user_id, mobile and access_key. One query returns all
        // channels, and this handler looks for 10000001 among them.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), md5_kk), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> result, String code, String errMsg) {

                // A code other than 11056, a null list and an empty list all report the same
                // empty-data message.
                if (code.equals("11056")) {
                    if (result == null) {
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                        return;
                    }

                    if (result.size() == 0) {
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                        return;
                    } else if (result.size() > 0) {
                        // The first entry with id 10000001 decides the outcome and returns: flag
                        // "0" calls openBJQrCodeBusiness, and any other flag reports failure.
                        // Later entries with the same id are not examined. If no entry matches,
                        // the loop ends and the not-found message is shown.
                        for (QueryQrChannelBean queryQrChannelBean : result) {
                            if (queryQrChannelBean.getQR_CHANNEL_ID().equals("10000001")) {
                                if (queryQrChannelBean.getISOPENING().equals("0")) {
                                    openBJQrCodeBusiness();
                                } else {
                                    mView.queryQrChannelFailed("开通服务失败，请重新登录账号");
                                }
                                return;
                            }

                        }

                        mView.queryQrChannelFailed("未查询到是否开通，请重试");


                    }
                } else {
                    mView.queryQrChannelFailed("互联互通接口数据为空");
                }


            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 开通天津二维码业务（三方渠道 30000001）
     */
    public void openTIANJINQrCodeBusiness() {
        // Same as openBJQrCodeBusiness, but with third_channel_id 30000001 in both the signature
        // and the request. It is sent through openThirdQrCodeBusiness and reports through the
        // TIANJIN view callbacks.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" +"30000001"));

        addTask(ConnectModel.openThirdQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(),"30000001", md5_kk), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                // 11053 or 21056 continues to getTIANJINUserAuthorization.
                if (code.equals("11053") || code.equals("21056")) {
                    getTIANJINUserAuthorization();
                } else {
                    mView.queryTIANJINQrChannelFailed("" + message);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryTIANJINQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 获取天津用户授权（三方渠道 30000001）
     */
    public void getTIANJINUserAuthorization() {
        // Follows getBJUserAuthorization with 30000001 through getThirdUserAuthorization; only
        // 11055 ends the chain with queryTIANJINQrChannelSuccess.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "30000001"));

        addTask(ConnectModel.getThirdUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", md5_kk), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean result, String code, String errMsg) {
                if (code.equals("11055")) {
                    mView.queryTIANJINQrChannelSuccess(result.getOpen_id(), result.getToken());
                } else {
                    mView.queryTIANJINQrChannelFailed("" + errMsg);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryTIANJINQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 查询天津二维码渠道开通状态（三方渠道 30000001）
     */
    public void queryQrChannelTianjin() {
        // Sends the same query and signature as queryQrChannel. Only the channel id searched for,
        // the follow-up call and the view callbacks differ.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), md5_kk), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> result, String code, String errMsg) {

                if (code.equals("11056")) {
                    if (result == null) {
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                        return;
                    }

                    if (result.size() == 0) {
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                        return;
                    } else if (result.size() > 0) {
                        for (QueryQrChannelBean queryQrChannelBean : result) {
                            // The first entry with id 30000001 decides: "0" continues to
                            // openTIANJINQrCodeBusiness, and any other flag fails. Without a match
                            // the not-found message follows the loop.
                            if (queryQrChannelBean.getQR_CHANNEL_ID().equals("30000001")) {
                                if (queryQrChannelBean.getISOPENING().equals("0")) {
                                    openTIANJINQrCodeBusiness();
                                } else {
                                    mView.queryTIANJINQrChannelFailed("开通服务失败，请重新登录账号");
                                }
                                return;
                            }

                        }

                        mView.queryTIANJINQrChannelFailed("未查询到是否开通，请重试");


                    }
                } else {
                    mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                }


            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryTIANJINQrChannelFailed("" + errorMsg);
            }
        }));
    }
}
