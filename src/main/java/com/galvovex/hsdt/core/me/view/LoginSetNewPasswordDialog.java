/*
 * Shows a dialog that collects a new password twice and submits it through MeModel.updatePwd. The
 * request carries the MD5 of the password and a signature: an MD5 of the Base64 parameter string.
 * Only the reply code "11013" is accepted, and only if its token matches a signature rebuilt from
 * the reply's own values. In that case the caller's OnCodeCallback runs. Every server reply closes
 * the dialog, while a transport failure leaves it open for another try.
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
import com.galvovex.hsdt.core.me.b.UpdatePwd;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.BaseDialog;
import com.jude.utils.JUtils;

public class LoginSetNewPasswordDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private Button btnClose,btnConfirm;
    private EditText etNewPwd, etConfirmPwd;
    private ImageView ivShowPass2,ivShowPass3;
    private BaseTokenListener listener;
    /**
     * Called only after a "11013" reply passes the token check.
     */
    private OnCodeCallback mCallback;

    public interface OnCodeCallback {
        public void onCodeSuccess();
    }

    public LoginSetNewPasswordDialog(Context context, View view, OnCodeCallback mCallback) {
        super(context);
        this.mCallback = mCallback;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        // The content view is inflated and wired each time onCreateView runs.
        initView();
        return view;
    }

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_new_password, null);
        setAtuoHideInputMethod(view);
        btnClose=view.findViewById(R.id.btn_close_window);
        btnConfirm=view.findViewById(R.id.btn_confirm);
        etNewPwd = view.findViewById(R.id.et_old_new_pwd);
        etConfirmPwd = view.findViewById(R.id.et_confirm_pwd);
        ivShowPass2 = view.findViewById(R.id.iv_show_pass2);
        ivShowPass3 = view.findViewById(R.id.iv_show_pass3);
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
                String new_pwd = etNewPwd.getText().toString();
                String confirmpwd = etConfirmPwd.getText().toString();
                // Requires 5 or more characters and an exact match: "abcde"/"abcde" is submitted,
                // while "abcd"/"abcd" and "abcde"/"abcdx" both show the mismatch toast.
                if (new_pwd != null && confirmpwd != null && new_pwd.length() > 4 && new_pwd.equals(confirmpwd)) {
                    // Both listener callbacks dismiss this progress dialog.
                    UtilsComm.showProgressDialog("正在修改...", mContext);
                    setNewPwd(confirmpwd);
                } else {
                    JUtils.Toast("两次输入密码不一致");
                }
        }
    }

    /**
     * Signs the request, creates the listener on first use, and sends the update. The password is
     * hashed once for the signature string and again, with the same getMD5 call, for the request
     * body.
     */
    public void setNewPwd(String new_pwd) {
        // request signature: MD5 of the Base64-encoded parameter string
        String md5 = UtilsComm.getMD5(Base64Object.stringToBase64(
                "opType=" + 5 + "&mobile=" + UserUtils.getUser("MOBILE") + "&newPassword=" + UtilsComm.getMD5(new_pwd)));
        // The listener is created once and reused on every later confirm.
        if (listener == null) {
            listener = new BaseTokenListener() {
                @Override
                public void onSuccess(String rtCode, String rtMessage, String token) {
                    UtilsComm.dismissProgressDialog();
                    // Other codes only show the server message and close the dialog, without
                    // calling the callback.
                    if (rtCode.equals("11013")){
                        // the response token must match the signature of the returned values
                        String token_value = "rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=" + "SUCCESS";
                        LoggerUtils.d("token_value:"+token_value);
                        // Rebuilds the signature in the fixed order rtMessage, rtCode, rtStatus,
                        // with the status literal "SUCCESS".
                        String Token_value_kk=UtilsComm.getMD5(Base64Object.stringToBase64(token_value));
                        LoggerUtils.d("token_value_kk:"+Token_value_kk);
                        // On a mismatch the dialog closes without calling mCallback.
                        if (!Token_value_kk.equals(token)){
                            ToastUtils.show("身份验证失败，请重试");
                            LoginSetNewPasswordDialog.this.dismiss();
                            return;
                        }
                        mCallback.onCodeSuccess();
                        ToastUtils.show(rtMessage);
                        LoginSetNewPasswordDialog.this.dismiss();
                    }else {
                        ToastUtils.show(rtMessage);
                        LoginSetNewPasswordDialog.this.dismiss();
                    }
                }

                @Override
                public void onFialure(String message) {
                    UtilsComm.dismissProgressDialog();
                    ToastUtils.show(message);
                }
            };
        }
        // The mobile and hashed password sent here are the same values used to build the md5
        // signature; "5" matches its opType.
        MeModel.updatePwd(new UpdatePwd(UserUtils.getUserId(), "5", UserUtils.getUser("MOBILE"), "",
                UtilsComm.getMD5(new_pwd), UserUtils.getAccessKey(), md5), listener);
    }
}
