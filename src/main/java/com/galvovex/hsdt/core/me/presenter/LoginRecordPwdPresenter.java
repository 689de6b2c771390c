/*
 * Confirms by SMS code that the user controls the bound mobile number. getSmsCode requires the
 * entered phone to be non-empty and equal to the stored MOBILE value, remembers it and requests a
 * code with mesType 3. value then requires an earlier successful send, a non-empty code that
 * passes RegUtil.checkSmsCode, and the same phone still in the field. It then verifies the code
 * with the server and accepts the result only when the returned token equals an MD5 built from the
 * response's own message and code.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.text.TextUtils;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.BaseTokenListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.core.me.b.VerifyMesCodeB;
import com.galvovex.hsdt.core.me.contract.LoginRecordPwdContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

public class LoginRecordPwdPresenter extends BasePresenter<LoginRecordPwdContract.View>
        implements LoginRecordPwdContract.Presenter {
    /**
     * Captured when a code is requested; value compares the current field against it, so editing
     * the number after requesting a code forces a new request.
     */
    private String phone;
    /**
     * Set only when the send returns 12002, and never cleared in this class.
     */
    private boolean isGetSmsCode;

    @Override
    public void getSmsCode() {
        phone = mView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!UserUtils.getUser("MOBILE").equals(phone)) {
            ToastUtils.show("与绑定手机号不一致请重新输入");
            return;
        }
        // The loading indicator appears only after both local checks on the phone pass.
        mView.showGetCodeLad();
        String bm = "mesType=" + "3" + "&mobile=" + phone;
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        GetVerCodeB p = new GetVerCodeB("3", phone, mdstr);

        addTask(MeModel.getVercode(p, new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                if (code.equals("12002")) {
                    isGetSmsCode = true;
                    mView.onGetCodeSuccess();
                } else {
                    mView.onGetCodeFailure(message);
                }

            }

            @Override
            public void onFialure(String error) {
                mView.onGetCodeFailure(error);
            }
        }));
    }

    @Override
    public void value(String smsCode) {
        if (TextUtils.isEmpty(mView.getPhone())) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!isGetSmsCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        String inputCode = mView.getSmsCode();
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (!RegUtil.checkSmsCode(inputCode)) {
            ToastUtils.show("验证码格式有误");
            return;
        }

        if (!phone.equals(mView.getPhone())) {
            ToastUtils.show("请重新获取验证码");
            return;
        }

        mView.showGetCodeLad();
        // The smsCode argument is what gets signed and sent, while the checks above read
        // mView.getSmsCode(), so callers are expected to pass that same value.
        String bm = "mobile=" + phone + "&mes_code=" + smsCode + "&mesType=3";
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        VerifyMesCodeB b = new VerifyMesCodeB(phone, smsCode, "3", mdstr);
        addTask(MeModel.verifyMesCode(b, new BaseTokenListener() {
            @Override
            public void onSuccess(String code, String message, String token) {
                if (code.equals("12003")) {
                    // the server token must match the signature of its own response
                    String value_str = "rtMessage=" + message + "&rtCode=" + code + "&rtStatus=SUCCESS";
                    LoggerUtils.d("token_value:" + value_str);
                    String token_value = UtilsComm.getMD5(Base64Object.stringToBase64(value_str));
                    LoggerUtils.d("token_value_kk:" + token_value);
                    // A mismatch fails verification even though the server returned the success
                    // code 12003.
                    if (!token_value.equals(token)) {
                        mView.onValveFailure("身份验证失败，请重试");
                        return;
                    }
                    mView.onValveSuccess();
                } else {
                    mView.onValveFailure(message);
                }
            }

            @Override
            public void onFialure(String error) {
                mView.onValveFailure(error);
            }
        }));
    }
}
