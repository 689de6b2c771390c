/*
 * Runs the first step of password recovery. The user confirms a phone number with an SMS code,
 * which the presenter checks through value. On success it opens SetNewPasswordActivity with type
 * "5" and the phone, then finishes. Progress dialogs are shown by the show* callbacks and
 * dismissed by each matching success or failure callback.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.LoginRecordPwdContract;
import com.galvovex.hsdt.core.me.presenter.LoginRecordPwdPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CountDownView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_login_forget_pwd)
public class LoginRecordPwdActivity extends BaseActivity<LoginRecordPwdPresenter> implements LoginRecordPwdContract.View {
    /**
     * Set only inside getPhone; onValveSuccess forwards whatever value was last stored here.
     */
    private String phone;
    String type;

    @Override
    public void initView() {

        // Taken from the "type" extra; it is null when the intent lacks it.
        type=getIntent().getStringExtra("type");
        ((TextView) get(R.id.tv_common_title)).setText("");

        // Prefills the phone only when the stored "MOBILE" value is non-empty.
        if (!UserUtils.getUser("MOBILE").equals("")) {
            setText(R.id.et_phone, UserUtils.getUser("MOBILE"));
        }
        setOnClickListener(null, R.id.liner_back, R.id.cdv_get_code_sms, R.id.btn_login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                // Hides the soft keyboard before closing, so it does not linger over the previous
                // screen.
                UtilsComm.hintKbTwo(mActivity);
                finish();
                break;
            case R.id.cdv_get_code_sms:
                mPresenter.getSmsCode();
                break;
            case R.id.btn_login:
                // The code is trimmed, so input made only of spaces counts as empty and no request
                // is made.
                if (TextUtils.isEmpty(getSmsCode())) {
                    ToastUtils.show("未输入验证码");
                    return;
                }
                mPresenter.value(getSmsCode());
                break;
            default:
                break;
        }
    }

    @Override
    public String getPhone() {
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
        UtilsComm.showProgressDialog("正在获取...", this);
    }

    @Override
    public void onGetCodeSuccess() {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show("验证码已发送");
        ((CountDownView) get(R.id.cdv_get_code_sms)).start();
    }

    @Override
    public void onGetCodeFailure(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message);
    }

    @Override
    public void showValve() {
        UtilsComm.showProgressDialog("正在请求...", this);
    }

    @Override
    public void onValveSuccess() {
        UtilsComm.dismissProgressDialog();
        Intent intent = new Intent();
        intent.setClass(this, SetNewPasswordActivity.class);
        // "5" is the same operation type that LoginSetNewPasswordDialog sends as opType.
        intent.putExtra("type", "5");
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void onValveFailure(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Receives String events on the main thread; the empty body accepts them with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String succ) {

    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }
}
