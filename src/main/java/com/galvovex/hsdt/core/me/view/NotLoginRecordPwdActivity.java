/*
 * 未登录找回密码中间页 — checks an SMS code before letting the user set a new password, talking to
 * NotLoginRecordPwdPresenter through the contract's View methods. onClick sends code requests and
 * code checks to the presenter. getPhone and getSmsCode expose the trimmed field text. Each show
 * method opens a progress dialog that the matching success or failure method closes. A passed
 * check opens SetNewPasswordActivity with type "4" and the phone, then finishes. The login
 * callbacks post String events on the default EventBus.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.NotLoginRecordPwdContract;
import com.galvovex.hsdt.core.me.presenter.NotLoginRecordPwdPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未登录找回密码中间页
 */
@ContentView(R.layout.activity_login_forget_pwd)
public class NotLoginRecordPwdActivity extends BaseActivity<NotLoginRecordPwdPresenter> implements NotLoginRecordPwdContract.View {

    NotLoginSetNewPasswordDialog dialog;
    /**
     * Filled only when getPhone runs, so onValveSuccess forwards the text from the last getPhone
     * call, or null if it was never called.
     */
    private String phone;

    @Override
    public void initView() {

        TextView tv_common_title = get(R.id.tv_common_title);
        tv_common_title.setText("");
        setOnClickListener(null, R.id.liner_back, R.id.cdv_get_code_sms, R.id.btn_login);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.liner_back:
                UtilsComm.hintKbTwo(mActivity);
                finish();
                break;
            case R.id.cdv_get_code_sms:
                mPresenter.getSmsCode();
                break;
            case R.id.btn_login:
                // The code is trimmed first, so a field holding only spaces also counts as empty
                // and stops here without a presenter call.
                if (TextUtils.isEmpty(getSmsCode())) {
                    ToastUtils.show("未输入验证码");
                    break;
                }
                mPresenter.value(getSmsCode());
                break;
        }
    }


    @Override
    public String getPhone() {
        // Besides returning the trimmed text, this caches it in phone for the later hand-off to
        // SetNewPasswordActivity.
        phone = ((TextView) get(R.id.et_phone)).getText().toString().trim();
        return phone;
    }

    @Override
    public String getSmsCode() {
        return ((TextView) get(R.id.et_cdoe_sms)).getText().toString().trim();
    }

    @Override
    public Activity getContext() {
        return mActivity;
    }

    @Override
    public void showGetCodeLad() {
        UtilsComm.showProgressDialog("正在获取...", NotLoginRecordPwdActivity.this);
    }

    @Override
    public void onGetCodeSuccess() {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show("验证码已发送");
        //验证码倒计时
        CountDownView count = get(R.id.cdv_get_code_sms);
        // The countdown starts only after the presenter reports success; onGetCodeFailure only
        // closes the dialog and shows the message.
        count.start();
    }

    @Override
    public void onGetCodeFailure(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message);
    }

    @Override
    public void showValve() {
        UtilsComm.showProgressDialog("正在请求...", NotLoginRecordPwdActivity.this);
    }

    @Override
    public void onValveSuccess() {
        UtilsComm.dismissProgressDialog();
        Intent intent = new Intent();
        intent.setClass(NotLoginRecordPwdActivity.this, SetNewPasswordActivity.class);
        // The value "4" matches the opType that NotLoginSetNewPasswordDialog.setNewPwd sends.
        intent.putExtra("type", "4");
        intent.putExtra("phone", phone);
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so going back
        // from the new screen skips it.
        finish();
    }

    @Override
    public void onValveFailure(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message);
    }

    @Override
    public void onLogin() {
        UtilsComm.showProgressDialog("正在获取...", NotLoginRecordPwdActivity.this);
    }

    //登录动作成功
    @Override
    public void onLoginSuccess(String bjOpen, String tjOpen) {
        LoggerUtils.d("onLoginSuccess: bj_open:" + bjOpen + " tj_open:" + tjOpen);
        UtilsComm.dismissProgressDialog();
        //登入成功发送用户信息到各个页面
        EventBus.getDefault().post("LoginSuccess");
        //如果用户已经在跳转页完成了实名认证，进行提示
        if (bjOpen.equals("1")) {
            EventBus.getDefault().post("BJUserAuthorizationSuccess");
        }
        if (tjOpen.equals("1")) {
            EventBus.getDefault().post("TIANJINUserAuthorizationSuccess");
        }

        ToastUtils.show("登录成功");
        finish();
    }

    @Override
    public void onLoginFailure(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message);
    }


    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }


    /**
     * EventBus matches subscribers by event type, so this method receives every String posted on
     * the default bus while registered, including the events posted above; its body does nothing
     * with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String message) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
