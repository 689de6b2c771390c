/*
 * Registers a new account by phone number, SMS code and password. getSmsCode asks the server for a
 * code and records the phone number it was sent to. register() checks the form, asks for the
 * phone-state permission, then calls setLogin. setLogin chains three requests (register, set
 * password, log in), each started only after the previous one succeeds. Every successful reply is
 * checked by rebuilding a signed string from the reply, hashing it and comparing it with the sign
 * the server returned. The login reply's nested objects are first re-serialized with sorted keys
 * so that the rebuilt string can match.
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
import com.galvovex.hsbase.listener.ResultTokenListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.core.me.b.LoginB;
import com.galvovex.hsdt.core.me.b.SetUserPwdb;
import com.galvovex.hsdt.core.me.b.SingB;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.core.me.contract.RegisterContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.PermissionDialogUtils;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.SystemUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.google.gson.JsonObject;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * Set only when the SMS request returns code 12002, and never cleared, so register() refuses
     * to run until one code request has succeeded.
     */
    private boolean isGetSmsCode;
    /**
     * Phone number captured by getSmsCode; setLogin uses it in every request and signature, not
     * the value currently shown in the view.
     */
    private String phone = "";
    /**
     * Sorted JSON fragments for the login reply's base, real-name and payment-channel sections,
     * assembled into the login signature key.
     */
    String jsonString_baseInfo;
    String jsonString_realnameInfo;
    String jsonString_channelInfo;
    /**
     * Payment-channel list from the login reply, sorted in place before it is serialized.
     */
    List<LoginBean.PayChannelInfoBean> infobean;

    @Override
    public void getSmsCode() {
        // Stored before the empty check, so an empty entry also overwrites the phone used by a
        // later register().
        phone = mView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        mView.showGetCodeLad();
        // The request is signed by passing its parameter string through stringToBase64 and then
        // getMD5.
        String sign = UtilsComm.getMD5(Base64Object.stringToBase64("mesType=1&mobile=" + phone));
        addTask(MeModel.getVercode(new GetVerCodeB("1", phone, sign), new BaseListener() {
            @Override
            public void onSuccess(String code, String result) {
                // Only code 12002 enables registration; any other code sends the reply message to
                // the view as a failure.
                if (code.equals("12002")) {
                    isGetSmsCode = true;
                    mView.onGetCodeSuccess();
                } else {
                    mView.onGetCodeFailure(result);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.onGetCodeFailure(errorMsg);
            }
        }));
    }

    @Override
    public void register() {
        // Checks run in a fixed order and stop at the first failure: agreement accepted, phone
        // entered, code requested, code present and well-formed, phone unchanged, password present
        // and valid.
        boolean t = mView.getXieYiState();
        if (!t) {
            ToastUtils.show("请先阅读并同意协议");
            return;
        }
        if (TextUtils.isEmpty(mView.getPhone())) {
            ToastUtils.show("请输入手机号");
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
        if (!RegUtil.checkSmsCode(smsCode)) {
            ToastUtils.show("验证码格式有误");
            return;
        }
        // The code was sent to the phone captured in getSmsCode, so editing the number afterwards
        // requires a new code.
        if (!phone.equals(mView.getPhone())) {
            ToastUtils.show("请重新获取验证码");
            return;
        }
        String pwd = mView.getPwd();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (!RegUtil.checkPassword(pwd)) {
            ToastUtils.show("新密码输入有误，密码仅支持6-12位英文或数字");
            return;
        }
        // Registration goes ahead whether the permission is granted or refused; only the deviceNo
        // value differs.
        PermissionDialogUtils.requestPermission(mView.getContext(), "权限申请", "手机状态：用于获取您手机状态", true, PermissionCode.PHONE, new PermissionDialogUtils.CallBack() {
            @Override
            public void success() {
                JsonObject jb = new JsonObject();
                jb.addProperty("sys_type", "android");
                jb.addProperty("sys_version", LoginUtils.getDeviceInfo());
                try {
                    jb.addProperty("deviceNo", SystemUtil.getIMEI(mView.getContext()));
                } catch (Exception e) {
                    jb.addProperty("deviceNo", "0");
                }
                setLogin(smsCode, jb, pwd);
            }

            @Override
            public void cancel() {
                JsonObject jb = new JsonObject();
                jb.addProperty("sys_type", "android");
                jb.addProperty("sys_version", LoginUtils.getDeviceInfo());
                try {
                    jb.addProperty("deviceNo", "0");
                } catch (Exception e) {
                }
                setLogin(smsCode, jb, pwd);
            }
        });
    }


    /**
     * Takes the checked SMS code, the device-info object and the plain password. Each nested
     * request is started only from the previous request's success branch. Every failure path ends
     * in onRegisterFailure.
     */
    void setLogin(String smsCode, JsonObject jb, String pwd) {
        // This signature covers the phone and SMS code; the type value "1" is part of both the
        // request and the signed string.
        String sign = UtilsComm.getMD5(Base64Object.stringToBase64("mobile=" + phone + "&mes_code=" + smsCode + "&mesType=1"));
        mView.showRegister();
        MeModel.register(new SingB(phone, smsCode, "1", sign, jb), new BaseTokenListener() {
            @Override
            public void onSuccess(String code, String result, String sign) {
                // A reply counts as successful only with code 12003 and a sign equal to the MD5 of
                // the Base64 form of the message, code and a SUCCESS status.
                if (code.equals("12003")) {
                    String key = "rtMessage=" + result + "&rtCode=" + code + "&rtStatus=SUCCESS";
                    if (!UtilsComm.getMD5(Base64Object.stringToBase64(key)).equals(sign)) {
                        mView.onRegisterFailure("身份验证失败，请重试");
                        return;
                    }
                    // The password is sent as its MD5 hash, and the signature is built over that
                    // hash rather than the plain text.
                    String pwdSign = UtilsComm.getMD5(Base64Object.stringToBase64("mobile=" + phone + "&appPassword=" + UtilsComm.getMD5(pwd)));
                    MeModel.setAppPassword(new SetUserPwdb(phone, UtilsComm.getMD5(pwd), pwdSign), new BaseTokenListener() {
                        @Override
                        public void onSuccess(String code, String result, String sign) {
                            // Code 11005 moves on to login; the reply sign is checked the same way
                            // as in the register step.
                            if (code.equals("11005")) {
                                String key = "rtMessage=" + result + "&rtCode=" + code + "&rtStatus=SUCCESS";
                                if (!UtilsComm.getMD5(Base64Object.stringToBase64(key)).equals(sign)) {
                                    mView.onRegisterFailure("身份验证失败，请重试");
                                    return;
                                }
                                ToastUtils.show("注册成功");
                                String loginSign = UtilsComm.getMD5(Base64Object.stringToBase64("opType=1&mobile=" + phone));
                                // The login uses the same phone and hashed password, an empty
                                // fourth field and a client tag of "android_" plus the app version
                                // name.
                                addTask(MeModel.lgoin(new LoginB("1", phone, UtilsComm.getMD5(pwd), "", loginSign, "android_"+JUtils.getAppVersionName()), new ResultTokenListener<List<LoginBean>>() {
                                    @Override
                                    public void onSuccess(List<LoginBean> data, String code, String result, String sign) {
                                        // Only code 11007 is handled as a login; the data list is
                                        // read at index 0 and never checked for emptiness.
                                        if (code.equals("11007")) {
                                            if (data.get(0).getUser_base_info() != null) {
                                                // Each section is parsed back into a JSONObject and
                                                // written again with MapSortField so that its keys
                                                // come out in a fixed sorted order.
                                                JSONObject userBaseInfo = JSONObject.parseObject(data.get(0).getUser_base_info().toString(), JSONObject.class);//顺序序列化
                                                jsonString_baseInfo = JSON.toJSONString(userBaseInfo, SerializerFeature.MapSortField);
                                                jsonString_baseInfo = "\"user_base_info\":" + jsonString_baseInfo;
                                            } else {
                                                // A missing section becomes an empty object, so the
                                                // signature key always contains all three sections.
                                                jsonString_baseInfo = "\"user_base_info\":{}";
                                            }
                                            if (data.get(0).getReal_name_info() != null) {
                                                JSONObject realnameInfo = JSONObject.parseObject(data.get(0).getReal_name_info().toString(), JSONObject.class);//顺序序列化
                                                jsonString_realnameInfo = JSON.toJSONString(realnameInfo, SerializerFeature.MapSortField);
                                                jsonString_realnameInfo = "\"real_name_info\":" + jsonString_realnameInfo;
                                            } else {
                                                jsonString_realnameInfo = "\"real_name_info\":{}";
                                            }
                                            infobean = new ArrayList<LoginBean.PayChannelInfoBean>();
                                            // The list created on the line above is replaced right
                                            // away by the reply's own list, which may be null.
                                            infobean = data.get(0).getPay_channel_info();
                                            if (infobean != null) {
                                                if (infobean.size() > 0) {
                                                    jsonString_channelInfo = "\"pay_channel_info\":" + "[";
                                                    // Channels are ordered by numeric PLACE_ID
                                                    // ascending, so "3" sorts before "10", unlike a
                                                    // string comparison.
                                                    Collections.sort(infobean, new Comparator<LoginBean.PayChannelInfoBean>() {
                                                        @Override
                                                        public int compare(LoginBean.PayChannelInfoBean infobean1, LoginBean.PayChannelInfoBean infobean2) {
                                                            try {
                                                                if (Integer.parseInt(infobean1.getPLACE_ID()) > Integer.parseInt(infobean2.getPLACE_ID())) {
                                                                    return 1;
                                                                } else if (Integer.parseInt(infobean1.getPLACE_ID()) == Integer.parseInt(infobean2.getPLACE_ID())) {
                                                                    return 0;
                                                                } else {
                                                                    return -1;
                                                                }
                                                            } catch (Exception e) {
                                                                return -1;
                                                            }
                                                        }
                                                    });
                                                    // The sorted list is parsed from its toString output
                                                    // and written again with sorted keys before being
                                                    // used as the array fragment.
                                                    JSONArray channelInfo = JSONArray.parseObject(infobean.toString(), JSONArray.class);//顺序序列化
                                                    jsonString_channelInfo = JSON.toJSONString(channelInfo, SerializerFeature.MapSortField);
                                                    jsonString_channelInfo = "\"pay_channel_info\":" + "" + jsonString_channelInfo.replace(jsonString_channelInfo.charAt(jsonString_channelInfo.length() - 1) + "", "]");
                                                } else {
                                                    // A null or empty channel list both become an empty
                                                    // array in the key.
                                                    jsonString_channelInfo = "\"pay_channel_info\":[]";
                                                }
                                            } else {
                                                jsonString_channelInfo = "\"pay_channel_info\":[]";
                                            }
                                            // Sections are joined in the order channel, real-name,
                                            // base inside rtData=[{...}]. This order and the exact
                                            // text must match what the server signed, or the check
                                            // on the next line fails.
                                            String key = "rtMessage=" + result + "&rtCode=" + code + "&rtData=[{" + jsonString_channelInfo + "," + jsonString_realnameInfo + "," + jsonString_baseInfo + "}]&rtStatus=SUCCESS";
                                            // A sign mismatch stops before anything is saved, so
                                            // nothing from the login reply is stored.
                                            if (!UtilsComm.getMD5(Base64Object.stringToBase64(key)).equals(sign)) {
                                                mView.onRegisterFailure("身份验证失败，请重试");
                                                return;
                                            }
                                            // The number is kept under key "phone" in the private
                                            // preferences file "phone"; apply() writes it in the
                                            // background.
                                            SharedPreferences sp = mView.getContext().getSharedPreferences("phone", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putString("phone", phone);
                                            editor.apply();
                                            // The whole login data list is handed to LoginUtils
                                            // for storage before the view is told registration
                                            // succeeded.
                                            LoginUtils.saveLoginInfo(data);
                                            mView.onRegisterSuccess();
                                        } else {
                                            // A non-11007 reply passes the server message to the
                                            // view; the account already exists and has a password
                                            // at this point.
                                            mView.onRegisterFailure(result);
                                        }
                                    }

                                    @Override
                                    public void onFialure(String errorMsg) {
                                        mView.onRegisterFailure(errorMsg);
                                    }
                                }));
                            } else {
                                // Reached when the set-password reply code is not 11005;
                                // registration itself has already succeeded.
                                mView.onRegisterFailure(result);
                            }
                        }

                        @Override
                        public void onFialure(String error) {
                            mView.onRegisterFailure(error);
                        }
                    });
                } else {
                    // Any register reply code other than 12003 stops the chain before the password
                    // or login requests are sent.
                    mView.onRegisterFailure(result);
                }
            }

            @Override
            public void onFialure(String error) {
                // A transport or listener failure in the first request is shown with the same view
                // callback as server-side failures.
                mView.onRegisterFailure(error);
            }
        });
    }
}
