/*
 * Drives phone login for a view, either by password or by SMS code, and after a verified login
 * runs the channel lookups that decide what the view is finally told. Each login request carries
 * an MD5 of a Base64 query string. On the success code, the response is re-serialized in a fixed
 * order, and its MD5 must equal the sign the server returned before anything is saved. A passing
 * login stores the phone number, saves the login data and calls queryQrChannel, which sets the
 * bj_open, tj_open and sjz_open fields. getUserAuthorization and getTIANJINUserAuthorization then
 * run in that order and end the chain with onLoginSuccess, passing two flags as strings. The SMS
 * path depends on getSmsCode having succeeded first, because getSmsCode leaves the requested
 * number and a ready flag in fields that loginSms checks.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.listener.ResultTokenListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.connect.ConnectModel;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.core.me.b.LoginB;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.core.me.contract.PwdLoginContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * mView is the attached view supplied by BasePresenter. addTask receives the request tasks
 * returned by the models, except in loginSms and getSmsCode, which call the model without it.
 */
public class PwdLoginPresenter extends BasePresenter<PwdLoginContract.View>
        implements PwdLoginContract.Presenter {

    /**
     * Holds the pay channel list of the latest login response. The list is sorted in place before
     * it is serialized for the signature check.
     */
    List<LoginBean.PayChannelInfoBean> infobean;
    /**
     * Rebuilt by whichever login callback runs last. Each value holds a quoted key, a colon and a
     * JSON value, ready to be joined into the rtData part of the response signature string.
     */
    String jsonString_baseInfo, jsonString_realnameInfo, jsonString_channelInfo;


    /**
     * Set to 1 or 0 from the channel ID 10000001 entry in queryQrChannel. getUserAuthorization may
     * later overwrite it with its own result, and its final value is the first argument of
     * onLoginSuccess.
     */
    int bj_open = 0;
    /**
     * Set from the channel ID 30000001 entry in queryQrChannel, which picks the branch in
     * getUserAuthorization. getTIANJINUserAuthorization always overwrites it before it is
     * reported.
     */
    int tj_open = 0;
    /**
     * Set from the channel ID 00000004 entry. Unlike the other two flags, queryQrChannel does not
     * reset it to 0 at its start.
     */
    int sjz_open = 0;

    @Override
    public void loginPwd() {
        // The three checks run in order and stop at the first failure with a toast, so the view is
        // only switched to its logging-in state once the phone is present and the password is
        // present and passes RegUtil.checkPassword.
        String phone = mView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }

        String pwd = mView.getPwd();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        }

        if (!RegUtil.checkPassword(pwd)) {
            ToastUtils.show("密码格式有误，应该为6-12位英文字母或组合");
            return;
        }

        // Notifies the view that a request is in flight, after validation and before the network
        // call. On a failure this is later answered by onLoginFailure.
        mView.onLogin();


        /**------------=MD5签名----------*/
        String jsonString = "opType=1&mobile=" + phone;
        // The request sign is MD5 of the Base64 text of "opType=1&mobile=<phone>". opType 1
        // matches the first LoginB argument, and the password itself is sent as its MD5, not in
        // plain text.
        String encode = Base64Object.stringToBase64(jsonString);
        String sign = UtilsComm.getMD5(encode);
        /**------------=end----------*/
        addTask(MeModel.lgoin(
                new LoginB("1", phone, UtilsComm.getMD5(pwd), "",
                        sign, "android_" + JUtils.getAppVersionName()),
                new ResultTokenListener<List<LoginBean>>() {
                    // Runs when the server answers. The sign parameter is the server's signature
                    // over its own response, and it is checked below.
                    @Override
                    public void onSuccess(List<LoginBean> loginBeans, String rtCode, String rtMessage, String sign) {
                        // Only 11007 counts as a successful login. Any other code passes the
                        // server's rtMessage straight to onLoginFailure.
                        if (rtCode.equals("11007")) { //登录成功

                            // Only the first LoginBean is read, so a success response must hold at
                            // least one element. A missing user_base_info is written as an empty
                            // object rather than left out, so the key still appears in the signed
                            // text.
                            if(loginBeans.get(0).getUser_base_info() != null){
                                // Round-trips the object through its toString text and fastjson,
                                // so that MapSortField serializes its keys in sorted order and
                                // gives the same text whatever order the fields arrived in.
                                JSONObject _object_baseInfo = JSONObject.parseObject(loginBeans.get(0).getUser_base_info()
                                        .toString(), JSONObject.class);
                                jsonString_baseInfo = com.alibaba.fastjson.JSON.toJSONString(_object_baseInfo, SerializerFeature.MapSortField);
                                jsonString_baseInfo = "\"user_base_info\":"+jsonString_baseInfo;
                            }else{
                                jsonString_baseInfo = "\"user_base_info\":{}";
                            }

                            // Same treatment as user_base_info, with null becoming
                            // "real_name_info":{}.
                            if(loginBeans.get(0).getReal_name_info() != null){
                                JSONObject _object_realInfo = JSONObject.parseObject(loginBeans.get(0).getReal_name_info()
                                        .toString(), JSONObject.class);
                                jsonString_realnameInfo = com.alibaba.fastjson.JSON.toJSONString(_object_realInfo, SerializerFeature.MapSortField);
                                jsonString_realnameInfo = "\"real_name_info\":"+jsonString_realnameInfo;
                            }else{
                                jsonString_realnameInfo = "\"real_name_info\":{}";
                            }

                            // The new list is replaced at once by the response's own list. A null
                            // list and an empty list both produce "pay_channel_info":[].
                            infobean = new ArrayList<>();
                            infobean = loginBeans.get(0).getPay_channel_info();
                            if (infobean != null) {
                                if (infobean.size() > 0) {
                                    jsonString_channelInfo = "\"pay_channel_info\":[";
                                    // Sorts channels by PLACE_ID as integers, not as strings. For
                                    // example, "9" against "10" gives 9 < 10 and returns -1, so
                                    // "9" comes first, where string order would put "10" first. If
                                    // either ID fails to parse, the pair is reported as -1.
                                    Collections.sort(infobean, new Comparator<LoginBean.PayChannelInfoBean>() {
                                        @Override
                                        public int compare(LoginBean.PayChannelInfoBean infobean1, LoginBean.PayChannelInfoBean infobean2) {
                                            try {
                                                if(Integer.parseInt(infobean1.getPLACE_ID()) > Integer.parseInt(infobean2.getPLACE_ID())){
                                                    return 1;
                                                }else if(Integer.parseInt(infobean1.getPLACE_ID()) == Integer.parseInt(infobean2.getPLACE_ID())){
                                                    return 0;
                                                }else{
                                                    return -1;
                                                }
                                            }catch (Exception e){
                                                return -1;
                                            }
                                        }
                                    });
                                    // Relies on the list's toString giving JSON array text. The
                                    // array is then re-serialized with MapSortField so that each
                                    // channel object's keys are sorted.
                                    JSONArray jsonObject = JSONArray.parseObject(infobean.toString(), JSONArray.class);
                                    String json_array = com.alibaba.fastjson.JSON.toJSONString(jsonObject, SerializerFeature.MapSortField);
                                    jsonString_channelInfo = json_array;
                                    // Prefixes the sorted array with its key, giving text such as
                                    // "pay_channel_info":[{...}].
                                    jsonString_channelInfo = "\"pay_channel_info\":"+jsonString_channelInfo.replace(""+jsonString_channelInfo.charAt(jsonString_channelInfo.length() -1), "]");
                                }else{
                                    jsonString_channelInfo = "\"pay_channel_info\":[]";
                                }
                            }else{
                                jsonString_channelInfo = "\"pay_channel_info\":[]";
                            }

                            // The signed data always lists the three parts in this order:
                            // channels, real name, base info. With all three empty it is
                            // [{"pay_channel_info":[],"real_name_info":{},"user_base_info":{}}].
                            String code = rtCode, message = rtMessage;
                            String data = "[{"+jsonString_channelInfo+","+jsonString_realnameInfo+","+jsonString_baseInfo+"}]";
                            String status = "SUCCESS";

                            /**------------=MD5签名2----------*/
                            String jsonString2 = "rtMessage=" + message + "&rtCode=" + code + "&rtData=" + data + "&rtStatus=" + status;
                            String encode2 = Base64Object.stringToBase64(jsonString2);
                            String sign2 = UtilsComm.getMD5(encode2);
                            // The string is Base64-encoded and then hashed exactly like the
                            // request sign. A mismatch ends the login here, before the phone is
                            // saved or queryQrChannel runs.
                            if (!sign2.equals(sign)) {//验签失败
                                mView.onLoginFailure("身份验证失败，请重试");
                                return;
                            }

                            /**------------=end----------*/
                            /**++++++++++保存手机号码到本地++++++++++*/
                            SharedPreferences sharedPreferences = mView.getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                            // apply writes the "phone" key of the private "phone" preferences file
                            // asynchronously. It only happens after the signature matched.
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("phone", phone);
                            edit.apply();
                            //查询开通的互联互通渠道
                            queryQrChannel(loginBeans);
                        } else {
                            // Non-success codes never reach queryQrChannel, so the view gets
                            // onLoginFailure and no onLoginSuccess.
                            mView.onLoginFailure(rtMessage);
                        }
                    }

                    // A transport or parsing failure reported by the listener ends the attempt
                    // with the listener's error text.
                    @Override
                    public void onFialure(String errorMessage) {
                        mView.onLoginFailure(errorMessage);
                    }
                }));
    }

    /**
     * Becomes true only when getSmsCode gets code 12002. loginSms refuses to run until it is true.
     */
    private boolean isGetSmsCode;
    /**
     * The number captured by getSmsCode. loginSms compares it with the current field, and the SMS
     * request and stored phone use it rather than the view's current value.
     */
    private String phone;

    @Override
    public void loginSms() {
        // The checks run in order: a phone is present, a code was requested successfully, a code
        // was typed, and the phone still matches the one the code was sent to. Editing the number
        // after requesting a code therefore forces a new request.
        if (TextUtils.isEmpty(mView.getPhone())) {
            ToastUtils.show("手机号未填写");
            return;
        }

        if (!isGetSmsCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }

        String smsCode = mView.getSmsCode();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (!phone.equals(mView.getPhone())) {
            ToastUtils.show("请重新获取验证码");
            return;
        }
        mView.onLogin();

        /**------------=MD5签名1----------*/
        String s2 = "opType=2&mobile="+phone;
        String encode = Base64Object.stringToBase64(s2);
        String sign = UtilsComm.getMD5(encode);
        /**------------=end----------*/
        MeModel.lgoin(
                new LoginB("2", phone, "", smsCode, sign, "android_" + JUtils.getAppVersionName()),
                new ResultTokenListener<List<LoginBean>>() {
                    @Override
                    public void onSuccess(List<LoginBean> loginBeans, String rtCode, String rtMessage, String sign) {
                        // From here the handling mirrors the password callback, and it writes into
                        // the same shared fields.
                        if (rtCode.equals("11007")) {

                            if(loginBeans.get(0).getUser_base_info() != null){
                                JSONObject _object_baseInfo = JSONObject.parseObject(loginBeans.get(0).getUser_base_info()
                                        .toString(), JSONObject.class);
                                jsonString_baseInfo = com.alibaba.fastjson.JSON.toJSONString(_object_baseInfo, SerializerFeature.MapSortField);
                                jsonString_baseInfo = "\"user_base_info\":"+jsonString_baseInfo;
                            }else{
                                jsonString_baseInfo = "\"user_base_info\":{}";
                            }

                            if(loginBeans.get(0).getReal_name_info() != null){
                                JSONObject _object_realInfo = JSONObject.parseObject(loginBeans.get(0).getReal_name_info()
                                        .toString(), JSONObject.class);
                                jsonString_realnameInfo = com.alibaba.fastjson.JSON.toJSONString(_object_realInfo, SerializerFeature.MapSortField);
                                jsonString_realnameInfo = "\"real_name_info\":"+jsonString_realnameInfo;
                            }else{
                                jsonString_realnameInfo = "\"real_name_info\":{}";
                            }

                            infobean = new ArrayList<>();
                            // Null or empty lists become "pay_channel_info":[], and non-empty
                            // lists are sorted by numeric PLACE_ID before serialization.
                            infobean = loginBeans.get(0).getPay_channel_info();
                            if (infobean != null) {
                                if (infobean.size() > 0) {
                                    jsonString_channelInfo = "\"pay_channel_info\":[";
                                    // Numeric PLACE_ID ordering, with -1 returned when either ID
                                    // is not an integer.
                                    Collections.sort(infobean, new Comparator<LoginBean.PayChannelInfoBean>() {
                                        @Override
                                        public int compare(LoginBean.PayChannelInfoBean infobean1, LoginBean.PayChannelInfoBean infobean2) {
                                            try {
                                                if(Integer.parseInt(infobean1.getPLACE_ID()) > Integer.parseInt(infobean2.getPLACE_ID())){
                                                    return 1;
                                                }else if(Integer.parseInt(infobean1.getPLACE_ID()) == Integer.parseInt(infobean2.getPLACE_ID())){
                                                    return 0;
                                                }else{
                                                    return -1;
                                                }
                                            }catch (Exception e){
                                                return -1;
                                            }
                                        }
                                    });
                                    JSONArray jsonObject = JSONArray.parseObject(infobean.toString(), JSONArray.class);
                                    String json_array = com.alibaba.fastjson.JSON.toJSONString(jsonObject, SerializerFeature.MapSortField);
                                    jsonString_channelInfo = json_array;
                                    jsonString_channelInfo = "\"pay_channel_info\":"+jsonString_channelInfo.replace(""+jsonString_channelInfo.charAt(jsonString_channelInfo.length() -1), "]");
                                }else{
                                    jsonString_channelInfo = "\"pay_channel_info\":[]";
                                }
                            }else{
                                jsonString_channelInfo = "\"pay_channel_info\":[]";
                            }

                            String code = rtCode, message = rtMessage;
                            // Built in the same order as the password path (channels, real name,
                            // base info), so both paths sign identical text for identical
                            // responses.
                            String data = "[{"+jsonString_channelInfo+","+jsonString_realnameInfo+","+jsonString_baseInfo+"}]";
                            String status = "SUCCESS";

                            /**------------=MD5签名2----------*/
                            String jsonString2 = "rtMessage=" + message + "&rtCode=" + code + "&rtData=" + data + "&rtStatus=" + status;
                            String encode2 = Base64Object.stringToBase64(jsonString2);
                            String sign2 = UtilsComm.getMD5(encode2);
                            if (!sign2.equals(sign)) {//验签失败
                                mView.onLoginFailure("身份验证失败，请重试");
                                return;
                            }
                            // Stores the number captured by getSmsCode, which the earlier check
                            // made equal to the view's current number.
                            SharedPreferences sharedPreferences = mView.getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("phone", phone);
                            edit.apply();
                            //查询开通的互联互通渠道
                            queryQrChannel(loginBeans);

                        } else {
                            // Any code other than 11007 is shown to the view as a login failure.
                            mView.onLoginFailure(rtMessage);
                        }
                    }

                    // A listener failure is forwarded unchanged.
                    @Override
                    public void onFialure(String errorMessage) {
                        mView.onLoginFailure(errorMessage);
                    }
                });
    }

    @Override
    public void getSmsCode() {
        // The field is assigned before the empty check, so an empty entry still replaces the
        // previously captured number.
        phone = mView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        // The view is told a code request has started before the request is signed and sent.
        mView.onGetSmsCode();

        /**------------=MD5签名----------*/
        String s2 = "mesType=2&mobile="+phone;
        String encode = Base64Object.stringToBase64(s2);
        String sign = UtilsComm.getMD5(encode);
        /**------------=end----------*/
        MeModel.getVercode(new GetVerCodeB("2", phone,sign), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                // Code 12002 is the only success. It arms loginSms through isGetSmsCode, and every
                // other code or failure goes to onGetSmsCodeFailure with the server or error text.
                if (code.equals("12002")) {
                    isGetSmsCode = true;
                    mView.onGetSmsCodeSuccess();
                } else {
                    mView.onGetSmsCodeFailure(message);
                }
            }

            @Override
            public void onFialure(String message) {
                mView.onGetSmsCodeFailure(message);
            }
        });
    }


    /*****
     * 查询开通的互联互通渠道
     * *****/
    public void queryQrChannel(List<LoginBean> loginBeans) {
        // Clears the two flags this chain reports, so results from an earlier login do not leak
        // into this one.
        bj_open=0;
        tj_open=0;
        // The login data is saved first. The user ID, mobile and access key used in the sign and
        // request body below are then read through UserUtils.
        LoginUtils.saveLoginInfo(loginBeans);
        // The sign covers "user_id=...&mobile=...&access_key=..." in that order, which is also the
        // order of the first three QueryQrChannelB arguments.
        String sendMsg = "user_id="+ UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE")
                + "&access_key=" + UserUtils.getAccessKey();
        String md5 = UtilsComm.getMD5(Base64Object.stringToBase64(sendMsg));
        addTask(ConnectModel.queryQrChannel(
                new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), md5),
                new ResultListener<List<QueryQrChannelBean>>() {
                    @Override
                    public void onSuccess(List<QueryQrChannelBean> data, String rtCode, String rtMessage) {
                        // 11056 is the success code. Null or empty data, any other code, and a
                        // failure all skip the authorization steps and report "0","0".
                        if (rtCode.equals("11056")) { //查询开通成功
                            if (data == null) {
                                ToastUtil.show("互联互通接口数据为空");
                                mView.onLoginSuccess("0", "0");
                                return;
                            } else {
                                if (data.size() == 0) {
                                    ToastUtil.show("互联互通接口数据为空");
                                    mView.onLoginSuccess("0", "0");
                                    return;
                                } else {
                                    if (data.size() > 0) {
                                        // Each entry updates the flag for its channel ID, so if an
                                        // ID appears twice the later entry wins. IDs other than
                                        // the three shown are ignored.
                                        for (QueryQrChannelBean queryQrChannelBean : data) {
                                            if (queryQrChannelBean.getQR_CHANNEL_ID().equals("10000001")) {
                                                if (queryQrChannelBean.getISOPENING().equals("1")) {
                                                    bj_open = 1;
                                                    LoggerUtils.d("queryQrChannel bj_open=1");
                                                } else {
                                                    bj_open = 0;
                                                    LoggerUtils.d("queryQrChannel bj_open=0");
                                                }
                                            } else if (queryQrChannelBean.getQR_CHANNEL_ID().equals("30000001")) {
                                                if (queryQrChannelBean.getISOPENING().equals("1")) {
                                                    tj_open = 1;
                                                    LoggerUtils.d("queryQrChannel tj_open=1");
                                                } else {
                                                    tj_open = 0;
                                                    LoggerUtils.d("queryQrChannel tj_open=0");
                                                }
                                            } else if (queryQrChannelBean.getQR_CHANNEL_ID().equals("00000004")) {
                                                if (queryQrChannelBean.getISOPENING().equals("1")) {
                                                    // Only an opening value of "1" for this channel is
                                                    // passed to
                                                    // LoginUtils.saveSHIJIAZHUANGUserAuthorization,
                                                    // together with its ID.
                                                    LoginUtils.saveSHIJIAZHUANGUserAuthorization(queryQrChannelBean.getQR_CHANNEL_ID(), queryQrChannelBean.getISOPENING());
                                                    sjz_open = 1;
                                                    LoggerUtils.d("queryQrChannel sjz_open=1");
                                                } else {
                                                    sjz_open = 0;
                                                    LoggerUtils.d("queryQrChannel sjz_open=0");
                                                }
                                            }
                                        }
                                        // Runs once after the whole list has been read, so it sees
                                        // the final flag values.
                                        getUserAuthorization();
                                    }
                                }
                            }
                        } else {
                            // Non-success codes toast the server message and still let the view
                            // proceed, with both flags reported as "0".
                            ToastUtil.show("" + rtMessage);
                            mView.onLoginSuccess("0", "0");
                        }
                    }

                    // A failed channel query does not block login. The view proceeds with "0","0".
                    @Override
                    public void onFialure(String errorMessage) {
                        ToastUtil.show("" + errorMessage);
                        /**互联互通失败 暂时进入主界面**/
                        mView.onLoginSuccess("0", "0");
                    }
                }));
    }

    /*****
     * 获取北京用户授权
     * *****/
    public void getUserAuthorization() {
        // Only bj_open selects whether the first request is made. The first two branches send the
        // same request and differ only in log text, and every branch, including a failed request,
        // ends by calling getTIANJINUserAuthorization.
        if (bj_open == 1 && tj_open == 1) {
            LoggerUtils.d(" bj_open==1 && bj_open==1");

            // The sign covers user_id, mobile, qr_channel_id 00000001, access_key and
            // third_channel_id 10000001 in that order, which matches the order of the
            // getBJUserAuthorizationB arguments before md5.
            String sendMsg = "user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE")
                    + "&qr_channel_id=" + "00000001"
                    + "&access_key=" + UserUtils.getAccessKey()
                    + "&third_channel_id=" + "10000001";
            String md5 = UtilsComm.getMD5((Base64Object.stringToBase64(sendMsg)));
            addTask(ConnectModel.getBJUserAuthorization(
                    new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"),
                            "00000001", UserUtils.getAccessKey(), "10000001", md5),
                    new ResultListener<getBJUserAuthorizationBean>() {
                        @Override
                        public void onSuccess(getBJUserAuthorizationBean data, String rtCode, String rtMessage) {
                            // 11055 is the success code. Only then are the returned open_id and
                            // token saved and bj_open kept at 1, while any other code or a failure
                            // sets bj_open to 0.
                            if (rtCode.equals("11055")) {
                                LoggerUtils.d("bj_open==1 && bj_open==1:bj_open==1");
                                LoginUtils.saveBJUserAuthorization(data.getOpen_id(), data.getToken());
                                bj_open = 1;
                                getTIANJINUserAuthorization();
                            } else {
                                bj_open = 0;
                                LoggerUtils.d("bj_open==1 && bj_open==1: bj_open==0");
                                getTIANJINUserAuthorization();
                            }
                        }

                        @Override
                        public void onFialure(String errorMessage) {
                            bj_open = 0;
                            LoggerUtils.d("bj_open==1 && bj_open==1:bj_open==0");
                            getTIANJINUserAuthorization();
                        }
                    }));
        } else if (bj_open == 1 && tj_open == 0) {
            // Builds the same signed text as the branch above, with third channel 10000001.
            String sendMsg = "user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE")
                    + "&qr_channel_id=" + "00000001"
                    + "&access_key=" + UserUtils.getAccessKey()
                    + "&third_channel_id=" + "10000001";
            String md5 = UtilsComm.getMD5((Base64Object.stringToBase64(sendMsg)));
            addTask(ConnectModel.getBJUserAuthorization(
                    new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"),
                            "00000001", UserUtils.getAccessKey(), "10000001", md5),
                    new ResultListener<getBJUserAuthorizationBean>() {
                        @Override
                        public void onSuccess(getBJUserAuthorizationBean data, String rtCode, String rtMessage) {
                            // Saves open_id and token only on 11055, then moves on to the next
                            // step in every case.
                            if (rtCode.equals("11055")) {
                                LoggerUtils.d("bj_open==1 && tj_open==0: bj_open==1");
                                LoginUtils.saveBJUserAuthorization(data.getOpen_id(), data.getToken());
                                bj_open = 1;
                                getTIANJINUserAuthorization();
                            } else {
                                bj_open = 0;
                                LoggerUtils.d("bj_open==1 && tj_open==0: bj_open==0");
                                getTIANJINUserAuthorization();
                            }
                        }

                        // A failed request clears bj_open and still continues the chain.
                        @Override
                        public void onFialure(String errorMessage) {
                            bj_open = 0;
                            LoggerUtils.d("bj_open==1 && tj_open==0 error : bj_open==0");
                            getTIANJINUserAuthorization();
                        }
                    }));
        } else {
            // With bj_open 0 no request is made here, and control passes straight to the next
            // step.
            LoggerUtils.d("bj_open==0 && tj_open==0");
            getTIANJINUserAuthorization();
        }
    } //end getUserAuthorization    -----    北京

    /*****
     * 获取天津第三方终端授权
     * *****/
    public void getTIANJINUserAuthorization() {
        // Runs whatever tj_open was. The sign uses the same field order as the other authorization
        // request, but with third_channel_id 30000001, and is sent through
        // getThirdUserAuthorization.
        String sendMsg = "user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE")
                + "&qr_channel_id=" + "00000001"
                + "&access_key=" + UserUtils.getAccessKey()
                + "&third_channel_id=" + "30000001";
        String md5 = UtilsComm.getMD5((Base64Object.stringToBase64(sendMsg)));
        addTask(ConnectModel.getThirdUserAuthorization(
                new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"),
                        "00000001", UserUtils.getAccessKey(), "30000001", md5),
                new ResultListener<getBJUserAuthorizationBean>() {
                    @Override
                    public void onSuccess(getBJUserAuthorizationBean data, String rtCode, String rtMessage) {
                        // On 11055 the open_id and token are saved and tj_open becomes 1. Any
                        // other code sets it to 0, so this result replaces whatever queryQrChannel
                        // found.
                        if (rtCode.equals("11055")) {
                            LoggerUtils.d("tj_open==1");
                            LoginUtils.saveTIANJINUserAuthorization(data.getOpen_id(), data.getToken());
                            tj_open = 1;
                        } else {
                            tj_open = 0;
                            LoggerUtils.d("tj_open==0");
                        }
                        // Ends the chain by passing both flags as strings, for example "1" and "0"
                        // when only the first authorization succeeded.
                        mView.onLoginSuccess("" + bj_open, "" + tj_open);
                    }

                    @Override
                    public void onFialure(String errorMessage) {
                        // A failure still completes the login, with tj_open reported as "0".
                        tj_open = 0;
                        LoggerUtils.d("tj_open==0");
                        mView.onLoginSuccess("" + bj_open, "" + tj_open);
                    }
                })
        );
    } // end getTIANJINUserAuthorization    -----   天津

    /**
     * Tells callers whether a successful code request has armed loginSms.
     */
    public boolean isGetSmsCode() {
        return isGetSmsCode;
    }


}
