/*
 * Dialog form for changing the password, with the same field checks and server exchange as the
 * screen version but hosted in a BaseDialog. onCreateView builds the layout, attaches a show/hide
 * helper to each password field and wires the close, confirm and forgotten-password controls.
 * Confirm checks the fields in a fixed order, shows a progress dialog and calls setNewPwd, whose
 * shared BaseTokenListener checks the server's digest before clearing the fields. The
 * forgotten-password link does not navigate on its own: it posts a string event on the default
 * EventBus and closes, leaving the reaction to a subscriber.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.hsbase.listener.BaseTokenListener;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.UpdatePwd;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.BaseDialog;
import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordDialog extends BaseDialog implements View.OnClickListener {

    private View view;

    @Override
    public void setUiBeforShow() {

    }

    public ChangePasswordDialog(Context mContext) {
        super(mContext);
    }

    /**
     * Built on the first setNewPwd call and kept for later attempts; it captures this dialog, so
     * its dismiss and setText calls act on this instance.
     */
    private BaseTokenListener listener;
    private Button btnClose, btnConfirm;
    private EditText etOldPwd, etNewPwd, etConfirmPwd;
    private ImageView ivShowPass1, ivShowPass2, ivShowPass3;
    private TextView tx_set_forgetpw;


    @Override
    public View onCreateView() {
        initView();
        return view;
    }

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_set_password, null);
        setAtuoHideInputMethod(view);
        btnClose = view.findViewById(R.id.btn_close_window);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        etOldPwd = view.findViewById(R.id.et_old_pwd);
        etNewPwd = view.findViewById(R.id.et_old_new_pwd);
        tx_set_forgetpw = view.findViewById(R.id.tx_set_forgetpw);
        etConfirmPwd = view.findViewById(R.id.et_confirm_pwd);
        ivShowPass1 = view.findViewById(R.id.iv_show_pass1);
        ivShowPass2 = view.findViewById(R.id.iv_show_pass2);
        ivShowPass3 = view.findViewById(R.id.iv_show_pass3);
        UtilsComm.initEyePWD(etOldPwd,ivShowPass1);
        UtilsComm.initEyePWD(etNewPwd,ivShowPass2);
        UtilsComm.initEyePWD(etConfirmPwd,ivShowPass3);

        btnClose.setOnClickListener(this);

        btnConfirm.setOnClickListener(this);
        tx_set_forgetpw.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_window:
                dismiss();
                break;
            case R.id.btn_confirm:
                //修改密码
                String newPwd = etNewPwd.getText().toString();
                String confirmNewPwd = etConfirmPwd.getText().toString();
                String old = etOldPwd.getText().toString();

                // The checks run in order, and the first one that fails shows a toast and returns,
                // so each tap shows at most one message.
                if (TextUtils.isEmpty(old)) {
                    ToastUtils.show("请输入6-12位旧密码，密码可以为英文数字");
                    return;
                } else if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.show("请输入6-12位新密码，密码可以为英文数字");
                    return;
                } else if (TextUtils.isEmpty(confirmNewPwd)) {
                    ToastUtils.show("请再次输入6-12位新密码，密码可以为英文数字");
                    return;
                }

                if (!RegUtil.checkPassword(old)) {
                    ToastUtils.show("旧密码长度有误，应该为6-12位英文字母或组合");
                    return;
                }

                if (!RegUtil.checkPassword(newPwd)) {
                    ToastUtils.show("新密码输入有误，应该为6-12位英文字母或组合");
                    return;
                }

                if (!RegUtil.checkPassword(confirmNewPwd)) {
                    ToastUtils.show("第二次输入的新密码输入有误，应该为6-12位英文字母或组合");
                    return;
                }

                // A new entry that matches the old password is rejected before the mismatch test,
                // so this message wins when both problems apply.
                if (old.equals(newPwd) || old.equals(confirmNewPwd)) {
                    ToastUtils.show("新密码不能与原密码一致，请重新输入");
                    return;
                }

                // A request is sent only when the two new entries are identical; otherwise the
                // mismatch toast goes through JUtils rather than ToastUtils.
                if (newPwd != null && confirmNewPwd != null && newPwd.length() > 4 && newPwd.equals(confirmNewPwd)) {
                    UtilsComm.showProgressDialog("正在修改...", mContext);
                    setNewPwd(old, confirmNewPwd);
                } else {
                    JUtils.Toast("两次输入密码不一致");
                    return;

                }

                break;
            case R.id.tx_set_forgetpw:
                // The payload is a plain String, so a subscriber to String events has to compare
                // it against this exact text to react.
                EventBus.getDefault().post("reco_pwd_click");
                dismiss();
                break;
        }
    }


    public void setNewPwd(String old, String newPwd) {
        // The token input combines opType 1, the stored mobile number and the hashed new password,
        // and UpdatePwd carries the same values along with it.
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("opType=1&mobile=" + UserUtils.getUser("MOBILE") + "&newPassword=" + UtilsComm.getMD5(newPwd)));
        if (listener == null) {
            listener = new BaseTokenListener() {
                @Override
                public void onSuccess(final String rtCode, final String rtMessage, String getToken) {
                    // The expected digest is rebuilt from the returned values: code C and message
                    // M give MD5(Base64("rtMessage=M&rtCode=C&rtStatus=SUCCESS")), which must
                    // equal getToken.
                    String token_value = "rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=SUCCESS";
                    LoggerUtils.d("token_value:" + token_value);
                    String token_value_kk = UtilsComm.getMD5(Base64Object.stringToBase64(token_value));
                    LoggerUtils.d("token_value_kk:" + token_value_kk);
                    LoggerUtils.d("getToken:" + getToken);
                    if (!token_value_kk.equals(getToken)) {
                        UtilsComm.dismissProgressDialog();
                        ToastUtils.show("身份验证失败，请重试");
                        // Unlike the screen version, a failed digest check also closes the dialog,
                        // so the user must reopen it to retry.
                        dismiss();
                    } else {
                        etOldPwd.setText("");
                        etNewPwd.setText("");
                        etConfirmPwd.setText("");
                        UtilsComm.dismissProgressDialog();
                        ToastUtils.show(rtMessage);
                        // Any other code leaves the dialog open with empty fields and shows the
                        // server message.
                        if (rtCode.equals("11013")) {
                            dismiss();
                        }
                    }
                }

                @Override
                public void onFialure(String result) {
                    UtilsComm.dismissProgressDialog();
                    ToastUtils.show(result);
                }
            };
        }
        // Old and new passwords leave the device only as MD5 digests; the user id, mobile number
        // and access key come from UserUtils.
        UpdatePwd updatePwd = new UpdatePwd(UserUtils.getUserId(), "1", UserUtils.getUser("MOBILE"), UtilsComm.getMD5(old), UtilsComm.getMD5(newPwd), UserUtils.getAccessKey(), token);
        MeModel.updatePwd(updatePwd, listener);
    }

}
