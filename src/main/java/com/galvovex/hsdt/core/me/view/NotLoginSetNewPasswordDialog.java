/*
 * 忘记密码弹窗 — collects a new password twice and submits it for the phone given to the constructor.
 * onCreateView inflates the layout and wires two show-password toggles and the close and confirm
 * buttons, so it must run before any click. Confirm checks length and equality, then setNewPwd
 * hashes the password, builds a Base64 query string, signs it with MD5 and calls
 * MeModel.updatePwdNologin. The shared listener treats the reply as success only for code 11013
 * with a matching rtSign, and then passes the plain password to OnCodeCallback.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvovex.hsbase.listener.BaseTokenListener;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.Newpwd;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.BaseDialog;
import com.jude.utils.JUtils;

/**
 * 忘记密码弹窗
 */

public class NotLoginSetNewPasswordDialog extends BaseDialog implements View.OnClickListener {

    private Button btnClose;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private Button btnConfirm;

    private ImageView ivShowPass2;
    private ImageView ivShowPass3;
    private BaseTokenListener listener; //token验证分流
    private OnCodeCallback mCallback;
    private View view;
    private String phone;
    private String pendingPwd;

    /**
     * phone and mCallback are kept for later: setNewPwd sends the phone, and the success path
     * hands the password to mCallback.
     */
    public NotLoginSetNewPasswordDialog(Context context, View view, String phone, OnCodeCallback mCallback) {
        super(context);
        this.mCallback = mCallback;
        this.phone = phone;
    }

    @Override
    public View onCreateView() {
        initView();
        return view;
    }

    @Override
    public void setUiBeforShow() {}

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_new_password, null);

        setAtuoHideInputMethod(view);

        btnClose = view.findViewById(R.id.btn_close_window);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        etNewPwd = view.findViewById(R.id.et_old_new_pwd);
        etConfirmPwd = view.findViewById(R.id.et_confirm_pwd);

        ivShowPass2 = view.findViewById(R.id.iv_show_pass2);
        ivShowPass3 = view.findViewById(R.id.iv_show_pass3);

        // Each password field is paired with its own eye icon: etNewPwd with ivShowPass2 and
        // etConfirmPwd with ivShowPass3.
        UtilsComm.initEyePWD(etNewPwd, ivShowPass2);
        UtilsComm.initEyePWD(etConfirmPwd, ivShowPass3);

        btnClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_window:
                dismiss();
                break;
            case R.id.btn_confirm:
                String newPwd = etNewPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();
                // A password needs more than four characters: "abcd" fails and "abcde" passes. A
                // short password and a mismatched pair show the same toast.
                if (newPwd != null && confirmPwd != null && newPwd.length() > 4) {
                    if (newPwd.equals(confirmPwd)) {
                        // This progress dialog is closed inside the listener callbacks, not here.
                        UtilsComm.showProgressDialog("正在修改...", mContext);
                        setNewPwd(confirmPwd, phone);
                    } else {
                        JUtils.Toast("两次输入密码不一致");
                    }
                } else {
                    JUtils.Toast("两次输入密码不一致");
                }
                break;
        }
    }

    public void setNewPwd(final String newPwd, String mobile) {
        String opType = "4";
        String newPassword = UtilsComm.getMD5(newPwd);
        // The request string is always built as opType, then mobile, then the MD5 of the password.
        // For example, mobile m and hash h give "opType=4&mobile=m&newPassword=h". The sign is the
        // MD5 of the Base64 form of that string.
        String value = Base64Object.stringToBase64("opType=" + opType + "&mobile=" + mobile +
                "&newPassword=" + newPassword);
        String sign = UtilsComm.getMD5(value);

        // The listener below is created once and reused on later submits, so it reads pendingPwd
        // rather than capturing newPwd. This way each reply sees the latest password.
        pendingPwd = newPwd;
        if (listener == null) {
            listener = new BaseTokenListener() {
                @Override
                public void onSuccess(String rtCode, String rtMessage, String rtSign) {
                    // Only code 11013 goes on to the sign check; any other code closes the
                    // progress and the dialog and shows rtMessage.
                    if (rtCode.equals("11013")) {
                        UtilsComm.dismissProgressDialog();
                        String rtStatus = "SUCCESS";
                        // The expected sign is rebuilt from the reply's message and code plus a
                        // fixed SUCCESS status, in this exact field order. Changing the order or
                        // the status text changes the hash, so every reply would then fail the
                        // comparison.
                        String token_value = "rtMessage=" + rtMessage + "&rtCode=" + rtCode +
                                "&rtStatus=" + rtStatus;
                        LoggerUtils.d("token_value:" + token_value);
                        String token_value_kk = UtilsComm.getMD5(Base64Object.stringToBase64(token_value));

                        LoggerUtils.d("token_value_kk:" + token_value_kk);
                        if (token_value_kk.equals(rtSign)) {
                            // The callback receives the plain password, not the MD5 that was sent.
                            mCallback.onCodeSuccess(pendingPwd);
                            ToastUtils.show(rtMessage);
                            dismiss();
                        } else {
                            // On a sign mismatch the dialog closes without calling mCallback.
                            ToastUtils.show("身份验证失败，请重试");
                            dismiss();
                        }
                    } else {
                        UtilsComm.dismissProgressDialog();
                        ToastUtils.show(rtMessage);
                        dismiss();
                    }
                }

                @Override
                public void onFialure(String errorMsg) {
                    // Unlike the reply paths, a failure leaves the dialog open so the user can
                    // submit again.
                    UtilsComm.dismissProgressDialog();
                    ToastUtils.show(errorMsg);
                }
            };
        }
        // Newpwd carries opType, mobile, the hashed password and the sign, and the lazily created
        // listener handles the reply.
        MeModel.updatePwdNologin(new Newpwd(opType, mobile, newPassword, sign), listener);
    }

    /**
     * Called only after a reply with code 11013 whose sign matches, with the plain new password as
     * its argument.
     */
    public interface OnCodeCallback {
        //输入框回调
        void onCodeSuccess(String newPwd);
    }
}
