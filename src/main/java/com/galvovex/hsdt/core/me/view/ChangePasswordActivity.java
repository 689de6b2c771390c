/*
 * Screen where a logged-in user changes their password; it accepts the server's answer only after
 * checking it against a locally computed digest. The confirm button reads the three fields and
 * runs a fixed series of checks, and the first check that fails shows a toast and stops. If all
 * pass, it shows a progress dialog and calls setNewPwd. setNewPwd builds a request token from the
 * stored mobile number and the hashed new password, then sends an UpdatePwd through MeModel, and a
 * shared listener either clears the fields or reports the failure. The back link closes the
 * screen, and the forgotten-password link opens LoginRecordPwdActivity with type "1" and closes
 * this one.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.listener.BaseTokenListener;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.UpdatePwd;
import com.galvovex.hsdt.core.me.contract.ChangePasswordContract;
import com.galvovex.hsdt.core.me.presenter.ChangePasswordPresenter;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jude.utils.JUtils;

@ContentView(R.layout.activity_channge_password)
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {
    /**
     * Created on the first setNewPwd call and reused afterwards; its callbacks use only their own
     * arguments and this screen's views, so one instance serves every attempt.
     */
    private BaseTokenListener listener;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("");
        setOnClickListener(null,R.id.liner_back, R.id.btn_confirm,R.id.tx_set_forgetpw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.tx_set_forgetpw:
                Intent intent1=new Intent(mContext,LoginRecordPwdActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                // Finishing removes this screen from the back stack, so leaving the recovery
                // screen does not return here.
                finish();
                break;
            case R.id.btn_confirm:
                //修改密码
                String newPwd = ((EditText) get(R.id.et_old_new_pwd)).getText().toString();
                String confirmNewPwd = ((EditText) get(R.id.et_confirm_pwd)).getText().toString();
                String old = ((EditText) get(R.id.et_old_pwd)).getText().toString();

                // Empty checks come first, in the order old, new, confirm, so the toast names the
                // first blank field.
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

                // Each field's format is judged by RegUtil.checkPassword in turn; the messages
                // only describe that rule.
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

                // Both new entries are compared with the old password, so reuse is rejected even
                // when the two entries differ: old abc123, new abc123, confirm xyz789 stops here
                // rather than at the mismatch check.
                if (old.equals(newPwd) || old.equals(confirmNewPwd)) {
                    ToastUtils.show("新密码不能与原密码一致，请重新输入");
                    return;
                }

                // All three fields are known to be non-empty here; when the two new entries
                // differ, the else branch shows a toast and no request is sent.
                if (newPwd != null && confirmNewPwd != null && newPwd.length() > 4 && newPwd.equals(confirmNewPwd)) {
                    UtilsComm.showProgressDialog("正在修改...", mContext);
                    // confirmNewPwd equals newPwd at this point, so passing either one gives the
                    // same request.
                    setNewPwd(old, confirmNewPwd);
                } else {
                    JUtils.Toast("两次输入密码不一致");
                    return;

                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void setNewPwd(String old, String newPwd) {
        // The request token is the MD5 of the Base64 of a query-style string that holds opType 1,
        // the stored mobile number and the MD5 of the new password; the plain new password never
        // enters it.
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("opType=1&mobile=" + UserUtils.getUser("MOBILE") + "&newPassword=" + UtilsComm.getMD5(newPwd)));
        if (listener == null) {
            listener = new BaseTokenListener() {
                @Override
                public void onSuccess(final String rtCode, final String rtMessage, String getToken) {
                    // The answer is accepted only if the MD5 of the Base64 of this string, rebuilt
                    // from the returned code and message with rtStatus fixed to SUCCESS, equals
                    // the token the server sent.
                    String token_value = "rtMessage=" + rtMessage + "&rtCode=" + rtCode + "&rtStatus=SUCCESS";
                    LoggerUtils.d("token_value:" + token_value);
                    String token_value_kk = UtilsComm.getMD5(Base64Object.stringToBase64(token_value));
                    LoggerUtils.d("token_value_kk:" + token_value_kk);
                    LoggerUtils.d("getToken:" + getToken);
                    // On a digest mismatch the typed values stay in place, so the user can retry
                    // at once.
                    if (!token_value_kk.equals(getToken)) {
                        UtilsComm.dismissProgressDialog();
                        ToastUtils.show("身份验证失败，请重试");
                    } else {
                        ((EditText) get(R.id.et_old_pwd)).setText("");
                        ((EditText) get(R.id.et_old_new_pwd)).setText("");
                        ((EditText) get(R.id.et_confirm_pwd)).setText("");
                        UtilsComm.dismissProgressDialog();
                        ToastUtils.show(rtMessage);
                        // The screen closes only for this one return code; any other code that
                        // passes the check clears the fields and shows the message, but the user
                        // stays here.
                        if (rtCode.equals("11013")) {
                            finish();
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
        // Both passwords are sent as MD5 digests, and the second argument matches the opType 1
        // used in the token.
        UpdatePwd updatePwd = new UpdatePwd(UserUtils.getUserId(), "1", UserUtils.getUser("MOBILE"), UtilsComm.getMD5(old), UtilsComm.getMD5(newPwd), UserUtils.getAccessKey(), token);
        MeModel.updatePwd(updatePwd, listener);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
