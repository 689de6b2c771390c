/*
 * Collects a new password twice, sends it to the presenter and reacts to the presenter's
 * callbacks, either finishing or logging in depending on the "type" extra. initView reads "type"
 * and "phone" from the launching intent and closes the screen if phone is null or empty. On
 * confirm, type "5" goes to setNewPwd and any other type goes to setNewPwdNotLogin with the phone.
 * onCodeSuccess(token) then either returns to SettingActivity for type "5" or logs in with the
 * token and phone, and onLoginSuccess posts EventBus strings before finishing.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.SetNewPasswordContract;
import com.galvovex.hsdt.core.me.presenter.SetNewPasswordPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_new_password)
public class SetNewPasswordActivity extends BaseActivity<SetNewPasswordPresenter> implements SetNewPasswordContract.View {
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void initView() {
        TextView title = get(R.id.tv_common_title);
        title.setText("");
        setOnClickListener(null,
                R.id.liner_back,
                R.id.btn_confirm
        );
        // type and phone are fields that onClick and onCodeSuccess read later, so they are filled
        // here in initView before any click can reach them.
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        // A null phone and an empty phone both show the same toast and finish; the null check
        // comes first because calling equals on a null phone would throw.
        if (phone ==null){
            ToastUtil.show("手机号获取失败");
            finish();
            return;
        }
        if (phone.equals("")){
            ToastUtil.show("手机号获取失败");
            finish();
        }
    }

    String type, phone;
    boolean isNameQuery = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_confirm:
                String newPwd = ((EditText) get(R.id.et_old_new_pwd)).getText().toString();
                String newPwd2 = ((EditText) get(R.id.et_confirm_pwd)).getText().toString();
                // Passes only when the first entry has at least five characters and both entries
                // match exactly; for example "1234"/"1234" and "12345"/"12346" are both rejected
                // with the same toast.
                if (newPwd == null || newPwd2 == null || newPwd.length() <= 4 || !newPwd.equals(newPwd2)) {
                    JUtils.Toast("两次输入密码不一致");
                    return;
                }
                // The progress dialog opened here is dismissed in onLoginSuccess or
                // onLoginFailure.
                UtilsComm.showProgressDialog("正在修改...", mContext);
                if (type.equals("5")) {
                    mPresenter.setNewPwd(newPwd2);
                } else {
                    mPresenter.setNewPwdNotLogin(newPwd2, phone);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCodeSuccess(String token) {
        //修改个人中心的修改密码
        if (type.equals("5")) {
            startActivity(new Intent(mContext, SettingActivity.class));
            finish();
        } else {
            // For any type other than "5", the returned token is exchanged for a login with the
            // stored phone, and onLogin, onLoginSuccess or onLoginFailure follow.
            mPresenter.login(token, phone);
        }
    }

    @Override
    public void onCodeSuccess() {
        // Only type "5" finishes here; for other types the screen stays open.
        if (type.equals("5")) {
            finish();
        }
    }

    @Override
    public void onCodeFailed(String message) {

    }

    @Override
    public void onLogin() {
        UtilsComm.showProgressDialog("正在获取...", this);
    }

    @Override
    public void onLoginSuccess(String bjUrl, String tjUrl) {
        LoggerUtils.d("onLoginSuccess: bj_open:" + bjUrl + " tj_open:" + tjUrl);
        UtilsComm.dismissProgressDialog();
        // "LoginSuccess" is posted on every successful login, while each authorization event is
        // posted only when its matching flag equals "1".
        EventBus.getDefault().post("LoginSuccess");
        if (bjUrl.equals("1")) {
            EventBus.getDefault().post("BJUserAuthorizationSuccess");
        }
        if (tjUrl.equals("1")) {
            EventBus.getDefault().post("TIANJINUserAuthorizationSuccess");
        }
        ToastUtils.show("登录成功");
        finish();
    }

    @Override
    public void onLoginFailure(String errMsg) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(errMsg);
    }

    @Override
    public Activity getContext() {
        return mActivity;
    }
}
