/*
 * Drives password reset and phone login for one screen, sending requests through MeModel and
 * ConnectModel and reporting results to the attached view. Each request carries a token: the MD5
 * of the Base64 of a query-style string of its fields. A reply is accepted only when a hash built
 * the same way from the reply equals rtSign. Login runs as a chain. login verifies the reply and
 * stores the phone. queryQrChannel saves the login data and sets the bj_open and tj_open flags.
 * getUserAuthorization then runs the first channel's authorization, and
 * getTIANJINUserAuthorization ends by passing both flags to onLoginSuccess. The flags and the
 * jsonString fields are instance state that each step of this chain overwrites.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import com.galvovex.hsdt.core.me.b.LoginB;
import com.galvovex.hsdt.core.me.b.Newpwd;
import com.galvovex.hsdt.core.me.b.UpdatePwd;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.core.me.contract.SetNewPasswordContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SetNewPasswordPresenter extends BasePresenter<SetNewPasswordContract.View> implements SetNewPasswordContract.Presenter {
    /**
     * Reply handler for setNewPwd. It is created on the first call and reused afterwards;
     * setNewPwdNotLogin builds its own local listener instead.
     */
    private BaseTokenListener listener;
    /**
     * The three jsonString fields are "key":value fragments that each verified login reply
     * rebuilds. They are joined in a fixed order (channel, real name, base info) to recompute the
     * reply signature.
     */
    String jsonString_baseInfo;
    String jsonString_channelInfo;
    String jsonString_realnameInfo;
    /**
     * Payment channel list taken from the first login record and sorted in place by PLACE_ID
     * before it is serialised.
     */
    List<LoginBean.PayChannelInfoBean> infobean;
    /**
     * Set to 1 when the entry with QR_CHANNEL_ID 10000001 reports ISOPENING "1", and reset to 0 if
     * that channel's authorization fails. It reaches the view as the string "0" or "1".
     */
    int bj_open = 0;
    /**
     * Same role as bj_open for QR_CHANNEL_ID 30000001. Its final value is decided by
     * getTIANJINUserAuthorization.
     */
    int tj_open = 0;

    /**
     * Resets the password of a user who is not logged in, using contacts as the mobile. The
     * password is sent only as its MD5, and the token signs opType=4, the mobile and that MD5. On
     * a verified reply the plain pwd is handed back to the view through onCodeSuccess(pwd).
     */
    public void setNewPwdNotLogin(final String pwd, String contacts) {
        // a fresh listener each call, so the callback reports the password of this request
        BaseTokenListener listener = new BaseTokenListener() {
            @Override
            public void onSuccess(String rtCode, String rtMessage, String rtSign) {
                UtilsComm.dismissProgressDialog();
                // Only this rtCode has its signature checked; any other code just shows rtMessage.
                if (rtCode.equals("11013")) {
                    //校验合法性
                    String token = UtilsComm.getMD5(Base64Object.stringToBase64("rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=SUCCESS"));
                    LoggerUtils.d("token_value:" + "rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=SUCCESS");
                    LoggerUtils.d("token_value_kk:" + token);
                    if (token.equals(rtSign)) {
                        mView.onCodeSuccess(pwd);
                        ToastUtils.show(rtMessage);
                    } else {//签名不一致
                        // On a signature mismatch the view is not told of success; only a toast is
                        // shown.
                        ToastUtils.show("身份验证失败，请重试");
                    }
                } else {
                    ToastUtils.show(rtMessage);
                }
            }

            @Override
            public void onFialure(String msg) {
                // The dialog is dismissed on failure as well, so it closes whichever way the
                // request ends.
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(msg);
            }
        };
        // The Newpwd fields are opType "4", the mobile, the password MD5 and the token. The
        // token's newPassword value is that same MD5, so both are computed from pwd identically.
        MeModel.updatePwdNologin(new Newpwd("4", contacts, UtilsComm.getMD5(pwd), UtilsComm.getMD5(Base64Object.stringToBase64("opType=4&mobile=" + contacts + "&newPassword=" + UtilsComm.getMD5(pwd)))), listener);
    }

    /**
     * Changes the password of the logged-in user with opType 5, reading user id, mobile and access
     * key from UserUtils. Unlike setNewPwdNotLogin, success calls onCodeSuccess() with no
     * password.
     */
    public void setNewPwd(String pwd) {
        // The listener does not capture pwd, so one instance can be kept in the field and shared
        // by every later call.
        if (listener == null) {
            listener = new BaseTokenListener() {
                @Override
                public void onSuccess(String rtCode, String rtMessage, String rtSign) {
                    UtilsComm.dismissProgressDialog();
                    if (rtCode.equals("11013")) {
                        //校验合法性
                        String token = UtilsComm.getMD5(Base64Object.stringToBase64("rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=SUCCESS"));
                        LoggerUtils.d("token_value:" + "rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=SUCCESS");
                        LoggerUtils.d("token_value_kk:" + token);
                        if (token.equals(rtSign)) {
                            mView.onCodeSuccess();
                            ToastUtils.show(rtMessage);
                        } else {//签名不一致
                            ToastUtils.show("身份验证失败，请重试");
                        }
                    } else {
                        ToastUtils.show(rtMessage);
                    }
                }

                @Override
                public void onFialure(String msg) {
                    UtilsComm.dismissProgressDialog();
                    ToastUtils.show(msg);
                }
            };
        }
        // The token signs only opType, mobile and the new password MD5; user id and access key
        // travel unsigned in the request body.
        MeModel.updatePwd(new UpdatePwd(UserUtils.getUserId(),"5", UserUtils.getUser("MOBILE"),"", UtilsComm.getMD5(pwd),UserUtils.getAccessKey(), UtilsComm.getMD5(Base64Object.stringToBase64("opType=5&mobile=" + UserUtils.getUser("MOBILE") + "&newPassword=" + UtilsComm.getMD5(pwd)))), listener);
    }

    /**
     * Logs in by phone and password. onLogin is called before the request is queued. The token
     * signs only opType=1 and the mobile, and the client version is sent as "android_" followed by
     * the app version name.
     */
    public void login(final String password, final String phone) {
        mView.onLogin();
        final String token = UtilsComm.getMD5(Base64Object.stringToBase64("opType=1&mobile=" + phone));
        addTask(MeModel.lgoin(new LoginB("1",phone, UtilsComm.getMD5(password), "",token, "android_" + JUtils.getAppVersionName()), new ResultTokenListener<List<LoginBean>>() {
            @Override
            public void onSuccess(final List<LoginBean> data, String rtCode, String rtMessage, String rtSign) {
                // Only this rtCode moves on to signature checking, which reads the first login
                // record only.
                if (rtCode.equals("11007")) {
                    LoggerUtils.d("token:" + token);
                    if (data.get(0).getUser_base_info() != null) {
                        // The base info is reparsed from its toString text and reserialised with
                        // MapSortField so keys are always in sorted order. It is then prefixed as
                        // "user_base_info":{...} to match the signed layout.
                        JSONObject input = JSONObject.parseObject(data.get(0).getUser_base_info().toString(), JSONObject.class);
                        jsonString_baseInfo = JSON.toJSONString(input, SerializerFeature.MapSortField);
                        jsonString_baseInfo = "\"" + "user_base_info" + "\":" + jsonString_baseInfo;
                    } else {
                        // A missing section still adds an empty object, so the signed rtData
                        // always holds all three keys.
                        jsonString_baseInfo = "\"" + "user_base_info" + "\":{}";
                    }
                    LoggerUtils.d("jsonString_baseInfo:" + jsonString_baseInfo);
                    if (data.get(0).getReal_name_info() != null) {
                        LoggerUtils.d("toNstring:" + data.get(0).getReal_name_info().toNString());
                        LoggerUtils.d("tostring:" + data.get(0).getReal_name_info().toString());
                        // Same sorting and prefixing as the base info, under the key
                        // real_name_info.
                        JSONObject input = JSONObject.parseObject(data.get(0).getReal_name_info().toString(), JSONObject.class);
                        jsonString_realnameInfo = JSON.toJSONString(input, SerializerFeature.MapSortField);
                        jsonString_realnameInfo = "\"" + "real_name_info" + "\":" + jsonString_realnameInfo;
                    } else {
                        jsonString_realnameInfo = "\"" + "real_name_info" + "\":{}";
                    }
                    LoggerUtils.d("jsonString_realnameInfo:" + jsonString_realnameInfo);


                    infobean = new ArrayList<>();
                    infobean = data.get(0).getPay_channel_info();
                    // A null list and an empty list both produce "pay_channel_info":[].
                    if (infobean != null) {
                        if (infobean.size() > 0) {
                            LoggerUtils.d("jsonString_channelInfo:大于0了");
                            jsonString_channelInfo = "\"" + "pay_channel_info" + "\":[";
                            // Entries are sorted ascending by PLACE_ID parsed as an integer; for
                            // example, IDs "3", "1", "2" come out as 1, 2, 3. When parsing throws,
                            // compare returns -1.
                            Collections.sort(infobean, new Comparator<LoginBean.PayChannelInfoBean>() {
                                @Override
                                public int compare(LoginBean.PayChannelInfoBean o1, LoginBean.PayChannelInfoBean o2) {
                                    try {
                                        if (Integer.parseInt(o1.getPLACE_ID()) > Integer.parseInt(o2.getPLACE_ID())) {
                                            return 1;
                                        }
                                        if (Integer.parseInt(o1.getPLACE_ID()) == Integer.parseInt(o2.getPLACE_ID())) {
                                            return 0;
                                        }
                                    } catch (Exception e) {
                                        LoggerUtils.d("Exception e" + e.toString());
                                    }
                                    return -1;
                                }
                            });
                            LoggerUtils.d("infobean.size:" + infobean.size());
                            // The sorted list is reparsed from its toString text and reserialised
                            // with sorted map keys, so each element matches the layout the server
                            // signed.
                            JSONArray input = JSONArray.parseObject(infobean.toString(), JSONArray.class);
                            jsonString_channelInfo = JSON.toJSONString(input, SerializerFeature.MapSortField);
                            // Every occurrence of the serialised text's last character is replaced
                            // by "]" before the key prefix is added.
                            char f = jsonString_channelInfo.charAt(jsonString_channelInfo.length() - 1);
                            jsonString_channelInfo = "\"" + "pay_channel_info" + "\":" + jsonString_channelInfo.replace("" + f, "]");
                        } else {
                            jsonString_channelInfo = "\"" + "pay_channel_info" + "\":[]";
                        }
                    } else {
                        jsonString_channelInfo = "\"" + "pay_channel_info" + "\":[]";
                    }
                    LoggerUtils.d("jsonString_channelInfo:" + jsonString_channelInfo);
                    // The signed text wraps the three fragments as rtData=[{...}]. With every
                    // section empty it reads
                    // rtMessage=..&rtCode=..&rtData=[{"pay_channel_info":[],"real_name_info":{},"user_base_info":{}}]&rtStatus=SUCCESS.
                    String token_value = "rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtData=[{" + jsonString_channelInfo + "," + jsonString_realnameInfo + "," + jsonString_baseInfo + "}]&rtStatus=SUCCESS";
                    LoggerUtils.d("token_value:" + token_value);
                    String token = UtilsComm.getMD5(Base64Object.stringToBase64(token_value));
                    LoggerUtils.d("token_value_kk:" + token);
                    // On a match the phone is saved under the key "phone" in the "phone"
                    // preferences file, and then the channel chain starts. On a mismatch login
                    // ends with an identity failure message.
                    if (token.equals(rtSign)) {
                        SharedPreferences lastLogin_Preferences = mView.getContext().getSharedPreferences("phone", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = lastLogin_Preferences.edit();
                        edit.putString("phone", phone);
                        edit.apply();
                        queryQrChannel(data);
                    } else {
                        mView.onLoginFailure("身份验证失败，请重试");
                    }
                } else {
                    mView.onLoginFailure(rtMessage);
                }


            }

            @Override
            public void onFialure(String msg) {
                // A network failure ends the login with the listener's message.
                mView.onLoginFailure(msg);
            }
        }));
    }

    /**
     * Saves the login data, queries the list of supported channels, and sets the two flags from
     * that list before authorization begins.
     */
    public void queryQrChannel(final List<LoginBean> data) {
        // The flags are reset first so values from an earlier login do not carry over; a channel
        // missing from the list stays 0.
        bj_open = 0;
        tj_open = 0;
        // saveLoginInfo runs before the token is built; the token and the request then take user
        // id, mobile and access key from UserUtils.
        LoginUtils.saveLoginInfo(data);
        //查询已支持的互联互通渠道列表
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), token), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> data, String rtCode, String rtMessage) {
                if (rtCode.equals("11056")) {
                    // A null or empty list still completes login, reporting both channels as "0".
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
                        // Only IDs 10000001 and 30000001 affect the flags and other entries are
                        // skipped. If an ID appears twice, the last entry decides.
                        for (QueryQrChannelBean datakk : data) {
                            if (datakk.getQR_CHANNEL_ID().equals("10000001")) {
                                if (datakk.getISOPENING().equals("1")) {//开通
                                    bj_open = 1;
                                    LoggerUtils.d("queryQrChannel bj_open=1");
                                } else {//未开通
                                    bj_open = 0;
                                    LoggerUtils.d("queryQrChannel bj_open=0");
                                }
                            } else if (datakk.getQR_CHANNEL_ID().equals("30000001")) {
                                if (datakk.getISOPENING().equals("1")) {//开通
                                    tj_open = 1;
                                    LoggerUtils.d("queryQrChannel tj_open=1");
                                } else {//未开通
                                    tj_open = 0;
                                    LoggerUtils.d("queryQrChannel tj_open=0");
                                }
                            }
                        }
                        // Authorization runs only after the whole list has been read, so it sees
                        // both flags.
                        getUserAuthorization();
                    }

                } else {
                    // Any other rtCode, like a network failure, still completes login with both
                    // channels reported closed.
                    ToastUtil.show("" + rtMessage);
                    mView.onLoginSuccess("0", "0");
                }
            }

            @Override
            public void onFialure(String msg) {
                ToastUtil.show("" + msg);
                mView.onLoginSuccess("0", "0");
            }
        }));
    }

    /**
     * Picks the next step from the flags. When bj_open is 1, the first channel is authorized and
     * getTIANJINUserAuthorization follows whatever the outcome. With only tj_open set it goes
     * straight there, and with neither it finishes with ("0","0").
     */
    public void getUserAuthorization() {
        if (bj_open == 1 && tj_open == 1) {//都开通
            // The signed string lists user_id, mobile, qr_channel_id 00000001, access_key and
            // third_channel_id 10000001 in this order, matching the request fields.
            String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));
            addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", token), new ResultListener<getBJUserAuthorizationBean>() {
                        @Override
                        public void onSuccess(getBJUserAuthorizationBean datajj, String rtCode, String rtMessage) {
                            if (rtCode.equals("11055")) {
                                LoggerUtils.d("bj_open==1");
                                // On the expected code, open_id and token are saved and bj_open
                                // stays 1. Any other code or failure sets it to 0, so the flag now
                                // records authorization and not just availability.
                                LoginUtils.saveBJUserAuthorization(datajj.getOpen_id(), datajj.getToken());
                                bj_open = 1;
                                getTIANJINUserAuthorization();
                            } else {
                                bj_open = 0;
                                LoggerUtils.d("bj_open==0");
                                //授权失败
                                getTIANJINUserAuthorization();
                            }
                        }

                        @Override
                        public void onFialure(String msg) {
                            bj_open = 0;
                            LoggerUtils.d("bj_open==0");
                            //授权失败
                            getTIANJINUserAuthorization();
                        }
                    }
            ));
        } else if (bj_open == 1 && tj_open == 0) {
            //北京开通
            String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));
            // Sends the same request and handles it the same way as the branch above.
            addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", token), new ResultListener<getBJUserAuthorizationBean>() {
                        @Override
                        public void onSuccess(getBJUserAuthorizationBean datajj, String rtCode, String rtMessage) {
                            if (rtCode.equals("11055")) {
                                LoggerUtils.d("bj_open==1");
                                LoginUtils.saveBJUserAuthorization(datajj.getOpen_id(), datajj.getToken());
                                bj_open = 1;
                                getTIANJINUserAuthorization();
                            } else {
                                bj_open = 0;
                                LoggerUtils.d("bj_open==0");
                                //授权失败
                                getTIANJINUserAuthorization();
                            }
                        }

                        @Override
                        public void onFialure(String msg) {
                            bj_open = 0;
                            LoggerUtils.d("bj_open==0");
                            //授权失败
                            getTIANJINUserAuthorization();
                        }
                    }
            ));
        } else if (tj_open == 1 && bj_open == 0) {
            // Only tj_open is set, so the first channel's authorization is skipped.
            getTIANJINUserAuthorization();
        } else {
            // no channel opened: finish the login without channel authorization
            mView.onLoginSuccess("0", "0");
        }
    }

    /**
     * Last step of the login chain. It authorizes third channel 30000001 through
     * getThirdUserAuthorization, reusing the getBJUserAuthorizationB request type, and reports
     * both flags on every outcome.
     */
    public void getTIANJINUserAuthorization() {
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "30000001"));
        addTask(ConnectModel.getThirdUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", token), new ResultListener<getBJUserAuthorizationBean>() {
                    @Override
                    public void onSuccess(getBJUserAuthorizationBean datajj, String rtCode, String rtMessage) {
                        if (rtCode.equals("11055")) {
                            LoggerUtils.d("tj_open==1");
                            // A successful authorization saves open_id and token and sets tj_open
                            // to 1 even if it was 0 before.
                            LoginUtils.saveTIANJINUserAuthorization(datajj.getOpen_id(), datajj.getToken());
                            tj_open = 1;
                        } else {
                            tj_open = 0;
                            LoggerUtils.d("tj_open==0");
                        }
                        // For example, a first channel authorized and this reply failing give
                        // onLoginSuccess("1", "0").
                        mView.onLoginSuccess("" + bj_open, "" + tj_open);
                    }

                    @Override
                    public void onFialure(String msg) {
                        //授权失败
                        tj_open = 0;
                        LoggerUtils.d("tj_open==0");
                        // A network failure still completes login, with this channel reported as
                        // "0".
                        mView.onLoginSuccess("" + bj_open, "" + tj_open);
                    }
                }
        ));

    }
}
