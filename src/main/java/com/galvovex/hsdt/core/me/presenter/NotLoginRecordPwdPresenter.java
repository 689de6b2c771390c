/*
 * Runs a phone login flow for its view: getSmsCode requests a code and remembers the phone, value
 * verifies the code, and login sends the hashed password. Each request is signed with the MD5 of
 * the Base64 of its query string. Verify and login replies are accepted only when their token
 * equals the same digest rebuilt locally from the reply. A verified login saves the phone, then
 * queryQrChannel, getUserAuthorization and getTIANJINUserAuthorization run as a callback chain
 * that sets bj_open and tj_open. Every branch of that chain ends in one onLoginSuccess call
 * carrying both flags as "0" or "1" strings.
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
import com.galvovex.hsbase.listener.BaseTokenListener;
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
import com.galvovex.hsdt.core.me.b.VerifyMesCodeB;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.core.me.contract.NotLoginRecordPwdContract;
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

public class NotLoginRecordPwdPresenter extends BasePresenter<NotLoginRecordPwdContract.View>
        implements NotLoginRecordPwdContract.Presenter {

    /**
     * Set only when the server answers a code request with 12002 and never cleared here, so value
     * refuses to run until at least one code request has succeeded.
     */
    private boolean isGetSmsCode = false;

    /**
     * Number captured by getSmsCode; value compares it with the current input, and login signs and
     * sends it, so a login depends on getSmsCode having stored a number first.
     */
    private String phone;
    /**
     * Each holds a JSON fragment rebuilt from the login reply as a quoted key followed by its
     * value, e.g. "user_base_info":{...}; login joins them to recheck the response token.
     */
    String jsonString_baseInfo;
    String jsonString_channelInfo;
    String jsonString_realnameInfo;
    /**
     * Pay channel list from the login reply, sorted by PLACE_ID before it is serialised.
     */
    List<LoginBean.PayChannelInfoBean> infobean;
    /**
     * Flags, 0 or 1, filled by queryQrChannel from the channel list and then overwritten by the
     * authorization replies; their final values go to onLoginSuccess as strings.
     */
    int bj_open = 0;
    int tj_open = 0;

    @Override
    public void getSmsCode() {
        // Kept in the field so value and login later use the number the code was sent to.
        phone = mView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        mView.showGetCodeLad();

        // For a phone 13800000000 the signed text is "mesType=3&mobile=13800000000"; pkey is the
        // MD5 of its Base64 form, so changing the order or any value changes the signature.
        String query = "mesType=3&mobile=" + phone;
        String pkey = UtilsComm.getMD5(Base64Object.stringToBase64(query));
        addTask(MeModel.getVercode(new GetVerCodeB("3", phone, pkey), new BaseListener() {

            @Override
            public void onSuccess(String returncode, String returnmsg) {
                // Only reply code 12002 counts as a sent code; any other code shows returnmsg
                // through onGetCodeFailure.
                if (returncode.equals("12002")) {
                    isGetSmsCode = true;
                    mView.onGetCodeSuccess();
                } else
                    mView.onGetCodeFailure(returnmsg);

            }

            @Override
            public void onFialure(String msg) {
                mView.onGetCodeFailure(msg);
            }
        }));
    }

    /**
     * Checks, in order, that a phone is entered, a code was requested, a code is entered and
     * passes RegUtil.checkSmsCode, and the phone still equals the one the code went to; the first
     * failed check shows a toast and stops before any request.
     */
    @Override
    public void value(String verCode) {

        if (TextUtils.isEmpty(mView.getPhone())) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (!isGetSmsCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }

        String verCode2 = mView.getSmsCode();
        if (TextUtils.isEmpty(verCode2)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        if (!RegUtil.checkSmsCode(verCode2)) {
            ToastUtils.show("验证码格式有误");
            return;
        }

        // After the phone input changes, the earlier code does not belong to the new number, so a
        // new code has to be requested.
        if (!phone.equals(mView.getPhone())) {
            ToastUtils.show("请重新获取验证码");
            return;
        }

        mView.showGetCodeLad();

        // Signed the same way as the code request, with mobile, mes_code and mesType=3 in this
        // order.
        String query = "mobile=" + phone + "&mes_code=" + verCode + "&mesType=3";
        String pkey = UtilsComm.getMD5(Base64Object.stringToBase64(query));
        addTask(MeModel.verifyMesCode(new VerifyMesCodeB(phone, verCode, "3", pkey), new BaseTokenListener() {

            @Override
            public void onSuccess(String returncode, String returnmsg, String token) {
                // A 12003 reply is accepted only if token equals the MD5 of the Base64 of
                // "rtMessage=<returnmsg>&rtCode=12003&rtStatus=SUCCESS"; a mismatch is reported as
                // an identity check failure even though the code was accepted.
                if (returncode.equals("12003")) {

                    String token_value = "rtMessage=" + returnmsg + "&rtCode=" + returncode + "&rtStatus=SUCCESS";
                    LoggerUtils.d("token_value:" + token_value);
                    String token_value_kk = UtilsComm.getMD5(Base64Object.stringToBase64(token_value));
                    LoggerUtils.d("token_value_kk:" + token_value_kk);
                    if (token_value_kk.equals(token)) {
                        ToastUtils.show("" + returnmsg);
                        mView.onValveSuccess();
                    } else {
                        mView.onValveFailure("身份验证失败，请重试");
                    }
                } else
                    mView.onValveFailure(returnmsg);

            }

            @Override
            public void onFialure(String msg) {
                mView.onValveFailure(msg);
            }
        }));
    }

    /**
     * Signs only opType and mobile, and sends the password as its MD5 with an "android_" plus app
     * version tag; the phone comes from the field set by getSmsCode.
     */
    @Override
    public void login(String pwd) {
        mView.onLogin();
        String query = "opType=1" + "&mobile=" + phone;
        String token = UtilsComm.getMD5(Base64Object.stringToBase64(query));
        addTask(MeModel.lgoin(new LoginB("1", phone, UtilsComm.getMD5(pwd), "", token, "android_" + JUtils.getAppVersionName()), new ResultTokenListener<List<LoginBean>>() {

            @Override
            public void onSuccess(List<LoginBean> loginBeanList, String returncode, String returnmsg, String responseToken) {
                // On reply 11007 the first LoginBean is turned back into text so the response
                // token can be checked; get(0) requires the reply list to hold at least one entry.
                if (returncode.equals("11007")) {
                    LoggerUtils.d("token:" + token);
                    // A missing section becomes an empty object so the rebuilt text still contains
                    // all three keys.
                    if (loginBeanList.get(0).getUser_base_info() == null) {
                        jsonString_baseInfo = "\"user_base_info\":{}";

                    } else {
                        // Parsing into a JSONObject and serialising with MapSortField writes the
                        // keys in sorted order, giving text that does not depend on the bean's
                        // field order.
                        JSONObject jsonObject = JSONObject.parseObject(loginBeanList.get(0).getUser_base_info().toString(), JSONObject.class);
                        jsonString_baseInfo = JSON.toJSONString(jsonObject, SerializerFeature.MapSortField);
                        jsonString_baseInfo = "\"user_base_info\":" + jsonString_baseInfo;
                    }
                    LoggerUtils.d("jsonString_baseInfo:" + jsonString_baseInfo);
                    if (loginBeanList.get(0).getReal_name_info() == null) {
                        jsonString_realnameInfo = "\"real_name_info\":{}";

                    } else {
                        LoggerUtils.d("toNstring:" + loginBeanList.get(0).getReal_name_info().toNString());
                        LoggerUtils.d("tostring:" + loginBeanList.get(0).getReal_name_info().toString());
                        JSONObject jsonObject = JSONObject.parseObject(loginBeanList.get(0).getReal_name_info().toString(), JSONObject.class);
                        jsonString_realnameInfo = JSON.toJSONString(jsonObject, SerializerFeature.MapSortField);
                        jsonString_realnameInfo = "\"real_name_info\":" + jsonString_realnameInfo;
                    }
                    LoggerUtils.d("jsonString_realnameInfo:" + jsonString_realnameInfo);
                    infobean = new ArrayList<>();
                    infobean = loginBeanList.get(0).getPay_channel_info();
                    if (infobean != null) {
                        if (infobean.size() > 0) {
                            LoggerUtils.d("jsonString_channelInfo:大于0了");
                            jsonString_channelInfo = "\"pay_channel_info\":[";
                            // Orders channels by PLACE_ID read as integers, so "2" sorts before
                            // "10": 2 > 10 and 2 == 10 are both false, so -1 is returned; if
                            // either id fails to parse, -1 is returned as well.
                            Collections.sort(infobean, new Comparator<LoginBean.PayChannelInfoBean>() {
                                @Override
                                public int compare(LoginBean.PayChannelInfoBean a, LoginBean.PayChannelInfoBean b) {

                                    try {
                                        if (Integer.parseInt(a.getPLACE_ID()) > Integer.parseInt(b.getPLACE_ID())) {
                                            return 1;
                                        }
                                        if (Integer.parseInt(a.getPLACE_ID()) == Integer.parseInt(b.getPLACE_ID())) {
                                            return 0;
                                        }
                                    } catch (Exception e) {
                                        LoggerUtils.d("Exception e" + e.toString());
                                    }
                                    return -1;
                                }
                            });
                            LoggerUtils.d("infobean.size:" + infobean.size());
                            // The sorted list is parsed from its toString text and written again
                            // with sorted keys, like the other two sections.
                            JSONArray jsonArray = JSONArray.parseObject(infobean.toString(), JSONArray.class);
                            jsonString_channelInfo = JSON.toJSONString(jsonArray, SerializerFeature.MapSortField);
                            jsonString_channelInfo = jsonString_channelInfo.replace("" + jsonString_channelInfo.charAt(jsonString_channelInfo.length() - 1), "]");
                            jsonString_channelInfo = "\"pay_channel_info\":" + jsonString_channelInfo;
                        } else {
                            // An empty or null channel list becomes an empty array so the rebuilt
                            // text keeps the same shape.
                            jsonString_channelInfo = "\"pay_channel_info\":[]";
                        }
                    }else {
                        jsonString_channelInfo = "\"pay_channel_info\":[]";
                    }
                    LoggerUtils.d("jsonString_channelInfo:" + jsonString_channelInfo);
                    // Sections are joined in alphabetical key order, e.g.
                    // rtData=[{"pay_channel_info":[],"real_name_info":{},"user_base_info":{}}]
                    // when all are empty; any difference in order, sorting or spacing changes the
                    // digest and fails the login.
                    String token_value = "rtMessage=" + returnmsg + "&rtCode=" + returncode + "&rtData=[{" + jsonString_channelInfo + ","
                            + jsonString_realnameInfo + "," + jsonString_baseInfo
                            + "}]&rtStatus=SUCCESS";
                    LoggerUtils.d("token_value:" + token_value);
                    String token_value_kk = UtilsComm.getMD5(Base64Object.stringToBase64(token_value));
                    LoggerUtils.d("token_value_kk:" + token_value_kk);
                    // The phone is written to the private "phone" preferences only after the token
                    // matches, and the channel chain starts only from here.
                    if (token_value_kk.equals(responseToken)) {
                        SharedPreferences.Editor editor = mView.getContext().getSharedPreferences("phone", Context.MODE_PRIVATE).edit();
                        editor.putString("phone", phone);
                        editor.apply();
                        queryQrChannel(loginBeanList);
                    } else {
                        mView.onLoginFailure("身份验证失败，请重试");
                    }
                } else {
                    mView.onLoginFailure(returnmsg);
                }

            }

            @Override
            public void onFialure(String msg) {
                mView.onLoginFailure(msg);

            }
        }));
    }

    /**
     * Resets both flags so nothing from an earlier login remains, saves the login data through
     * LoginUtils before user id, mobile and access key are read from UserUtils, and signs those
     * three in the query.
     */
    public void queryQrChannel(List<LoginBean> loginBeanList){
        bj_open = 0;
        tj_open = 0;
        LoginUtils.saveLoginInfo(loginBeanList);
        String user_id = UserUtils.getUserId();
        String mobile = UserUtils.getUser("MOBILE");
        String AccessKey = UserUtils.getAccessKey();
        String query = "user_id=" + user_id + "&mobile=" + mobile + "&access_key=" + AccessKey ;
        String pkey = UtilsComm.getMD5(Base64Object.stringToBase64(query));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(user_id, mobile, AccessKey, pkey), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> data, String returncode, String returnmsg) {
                // Only reply 11056 with a non-empty list continues to getUserAuthorization; a null
                // or empty list, another reply code or a request failure all end the login as
                // success with both flags "0".
                if (returncode.equals("11056")) {
                    if (data == null) {
                        ToastUtil.show("互联互通接口数据为空");
                        mView.onLoginSuccess("0", "0");
                        return;
                    }
                    if (data.size() == 0) {
                        ToastUtil.show("互联互通接口数据为空");
                        mView.onLoginSuccess("0", "0");
                        return;
                    }
                    if (data.size() > 0) {
                        // Only ids 10000001 and 30000001 set a flag, each to 1 when ISOPENING is
                        // "1"; other ids are skipped, and if an id appears twice the later entry
                        // wins.
                        for (QueryQrChannelBean bean : data) {
                            if (bean.getQR_CHANNEL_ID().equals("10000001")) {
                                if (bean.getISOPENING().equals("1")) {
                                    bj_open = 1;
                                    LoggerUtils.d("queryQrChannel bj_open=1");
                                } else {
                                    bj_open = 0;
                                    LoggerUtils.d("queryQrChannel bj_open=0");
                                }
                            } else if (bean.getQR_CHANNEL_ID().equals("30000001")) {
                                if (bean.getISOPENING().equals("1")) {
                                    tj_open = 1;
                                    LoggerUtils.d("queryQrChannel tj_open=1");
                                } else {
                                    tj_open = 0;
                                    LoggerUtils.d("queryQrChannel tj_open=0");
                                }
                            }
                        }
                        getUserAuthorization();
                    }
                } else {
                    ToastUtil.show(returnmsg + "");
                    mView.onLoginSuccess("0", "0");
                }

            }

            @Override
            public void onFialure(String msg) {
                ToastUtil.show(msg + "");
                mView.onLoginSuccess("0", "0");
            }
        }));
    }

    /**
     * Picks the next step from the two flags: whenever bj_open is 1 the bj authorization is
     * requested first and getTIANJINUserAuthorization follows whatever the outcome; tj_open alone
     * goes straight to getTIANJINUserAuthorization; neither ends with "0","0".
     */
    public void getUserAuthorization(){
        if (bj_open == 1 && tj_open == 1) {
            String user_id = UserUtils.getUserId();
            String mobile = UserUtils.getUser("MOBILE");
            String accessKey = UserUtils.getAccessKey();
            // Same signing scheme with fixed qr_channel_id 00000001 and third_channel_id 10000001;
            // the values passed to the request bean match those in the signed text.
            String query = "user_id=" + user_id + "&mobile=" + mobile + "&qr_channel_id=" + "00000001"
                    + "&access_key=" + accessKey + "&third_channel_id=" + "10000001";
            String pkey = UtilsComm.getMD5(Base64Object.stringToBase64(query));
            addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(user_id, mobile, "00000001", accessKey, "10000001", pkey), new ResultListener<getBJUserAuthorizationBean>() {
                @Override
                public void onSuccess(getBJUserAuthorizationBean data, String returncode, String returnmsg) {
                    // Code 11055 saves the returned open id and token through LoginUtils and keeps
                    // bj_open at 1; any other code or a failure sets it to 0, and in all three
                    // cases the chain continues.
                    if (returncode.equals("11055")) {
                        LoggerUtils.d("bj_open==1");
                        LoginUtils.saveBJUserAuthorization(data.getOpen_id(), data.getToken());
                        bj_open = 1;
                        getTIANJINUserAuthorization();
                    } else {
                        bj_open = 0;
                        LoggerUtils.d("bj_open==0");
                        getTIANJINUserAuthorization();
                    }

                }

                @Override
                public void onFialure(String msg) {
                    bj_open = 0;
                    LoggerUtils.d("bj_open==0");
                    getTIANJINUserAuthorization();
                }
            }));
        } else if (bj_open == 1 && tj_open == 0) {
            String user_id = UserUtils.getUserId();
            String mobile = UserUtils.getUser("MOBILE");
            String accessKey = UserUtils.getAccessKey();
            String query = "user_id=" + user_id + "&mobile=" + mobile + "&qr_channel_id=" + "00000001"
                    + "&access_key=" + accessKey + "&third_channel_id=" + "10000001";
            String pkey = UtilsComm.getMD5(Base64Object.stringToBase64(query));
            addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(user_id, mobile, "00000001", accessKey, "10000001", pkey), new ResultListener<getBJUserAuthorizationBean>() {
                @Override
                public void onSuccess(getBJUserAuthorizationBean data, String returncode, String returnmsg) {
                    if (returncode.equals("11055")) {
                        LoggerUtils.d("bj_open==1");
                        LoginUtils.saveBJUserAuthorization(data.getOpen_id(), data.getToken());
                        bj_open = 1;
                        getTIANJINUserAuthorization();
                    } else {
                        bj_open = 0;
                        LoggerUtils.d("bj_open==0");
                        getTIANJINUserAuthorization();
                    }

                }

                @Override
                public void onFialure(String msg) {
                    bj_open = 0;
                    LoggerUtils.d("bj_open==0");
                    getTIANJINUserAuthorization();
                }
            }));
        } else if (tj_open == 1 && bj_open == 0) {
            getTIANJINUserAuthorization();
        } else {
            mView.onLoginSuccess("0", "0");
        }
    }

    /**
     * Last step of the chain: requests authorization for third_channel_id 30000001 through
     * getThirdUserAuthorization with the same signing, and each of its callbacks calls
     * onLoginSuccess once with both flags.
     */
    public void getTIANJINUserAuthorization(){
        String user_id = UserUtils.getUserId();
        String mobile = UserUtils.getUser("MOBILE");
        String accessKey = UserUtils.getAccessKey();
        String query = "user_id=" + user_id + "&mobile=" + mobile + "&qr_channel_id=" + "00000001"
                + "&access_key=" + accessKey + "&third_channel_id=" + "30000001";
        String pkey = UtilsComm.getMD5(Base64Object.stringToBase64(query));
        addTask(ConnectModel.getThirdUserAuthorization(new getBJUserAuthorizationB(user_id, mobile, "00000001", accessKey, "30000001", pkey), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean data, String returncode, String returnmsg) {
                // Code 11055 stores open id and token through LoginUtils and sets tj_open to 1,
                // otherwise 0; a bj success followed by a failure here gives
                // onLoginSuccess("1","0").
                if (returncode.equals("11055")) {
                    LoggerUtils.d("tj_open==1");
                    LoginUtils.saveTIANJINUserAuthorization(data.getOpen_id(), data.getToken());
                    tj_open = 1;
                } else {
                    tj_open = 0;
                    LoggerUtils.d("tj_open==0");
                }
                mView.onLoginSuccess("" + bj_open, "" + tj_open);
            }

            @Override
            public void onFialure(String msg) {
                // A failed request counts as not open but still completes the login with the
                // current bj_open.
                tj_open = 0;
                LoggerUtils.d("tj_open==0");
                mView.onLoginSuccess("" + bj_open, "" + tj_open);
            }
        }));
    }
}
