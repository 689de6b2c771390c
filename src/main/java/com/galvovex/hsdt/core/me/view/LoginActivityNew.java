/*
 * Is a variant of the login screen where a single label switches between password and SMS-code
 * login, instead of two tabs. It adds automatic SMS login once six characters are typed after a
 * code has been requested. Login and code requests go to PwdLoginPresenter, and results come back
 * through the contract callbacks. The same captcha rule applies: three failed password logins make
 * the locally checked graphic code mandatory. On success it posts EventBus string events and
 * finishes.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.PwdLoginContract;
import com.galvovex.hsdt.core.me.presenter.PwdLoginPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CodeUtils;
import com.galvovex.hsdt.widget.CountDownView;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_login_new)
public class LoginActivityNew extends BaseActivity<PwdLoginPresenter> implements PwdLoginContract.View {

    /**
     * Chooses loginPwd or loginSms for btn_login; the tx_login_yzm label click flips it.
     */
    boolean isPwd = true;
    // number of failed password logins; from 3 on a graphic captcha is required
    int isYxm = 0;
    /**
     * Replaced in initView by the "toGo" extra, which is null if the intent has none.
     */
    String toGo = "";
    /**
     * The generator whose code matches the captcha image currently shown; it is replaced whenever
     * a new bitmap is drawn.
     */
    CodeUtils codeUtils;

    @Override
    public void initView() {
        // Each id here has a case in onClick; tx_login_yzm replaces the two tab ids used by the
        // tabbed layout.
        setOnClickListener(null, R.id.btn_login, R.id.tv_register, R.id.liner_back, R.id.cdv_get_code_sms, R.id.tx_login_record, R.id.iv_cdoe_record,R.id.tx_login_yzm);
        setText(R.id.et_phone, getSharedPreferences("phone", MODE_PRIVATE).getString("phone", ""));
        toGo = getIntent().getStringExtra("toGo");
        UtilsComm.initEyePWD((EditText) get(R.id.et_pwd), (ImageView) get(R.id.iv_show_pass3));

        // log in automatically once a full 6-digit SMS code has been entered
        ((EditText) get(R.id.et_cdoe_sms)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only at exactly 6 characters, so typing a 7th character does not log in
                // again. isGetSmsCode keeps it from logging in before a code has been requested.
                if (editable.length() == 6){
                    if (mPresenter.isGetSmsCode()){
                        mPresenter.loginSms();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (isPwd) {
                    // Captcha gate: checked only in password mode after at least 3 failed password
                    // logins.
                    if (isYxm >= 3) {
                        get(R.id.lin_login_pwd_wrong).setVisibility(View.VISIBLE);
                        String text = ((EditText) get(R.id.et_cdoe_record)).getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show("请输入图形验证码");
                            return;
                        }
                        // On an exact-match failure a new image and code are drawn, so the wrong
                        // guess cannot be retried.
                        if (!text.equals(codeUtils.getCode())) {
                            ToastUtils.show("验证码输入有误");
                            codeUtils = CodeUtils.getInstance();
                            Bitmap bitmap = codeUtils.createBitmap();
                            ((ImageView) get(R.id.iv_cdoe_record)).setImageBitmap(bitmap);
                            return;
                        }
                    }
                    // The presenter reads its input back through getPhone, getPwd and getSmsCode.
                    mPresenter.loginPwd();
                } else {
                    mPresenter.loginSms();
                }
                break;
            case R.id.cdv_get_code_sms:
                mPresenter.getSmsCode();
                break;
            case R.id.tx_login_record:
                startActivity(new Intent(this, NotLoginRecordPwdActivity.class));
                finish();
                break;
            case R.id.liner_back:
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.tx_login_yzm:
                // The current mode is read from the label text, so the label and isPwd must be
                // changed together; each branch swaps the label to the other mode's text.
                if (((TextView) get(R.id.tx_login_yzm)).getText().toString().equals("验证码登录")){
                    isPwd = false;
                    setText(R.id.tx_login_yzm,"密码登录");
                    get(R.id.lin_pwd_input).setVisibility(View.GONE);
                    get(R.id.lin_sms_input).setVisibility(View.VISIBLE);
                    get(R.id.lin_login_pwd_wrong).setVisibility(View.GONE);
                }else {
                    isPwd = true;
                    setText(R.id.tx_login_yzm,"验证码登录");
                    get(R.id.lin_pwd_input).setVisibility(View.VISIBLE);
                    get(R.id.lin_sms_input).setVisibility(View.GONE);
                    // Returning to password mode shows the captcha row again once the failure
                    // count is 3 or more.
                    if (isYxm >= 3) {
                        get(R.id.lin_login_pwd_wrong).setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_cdoe_record:
                codeUtils = CodeUtils.getInstance();
                Bitmap bitmap = codeUtils.createBitmap();
                ((ImageView) get(R.id.iv_cdoe_record)).setImageBitmap(bitmap);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPhone() {
        return ((TextView) get(R.id.et_phone)).getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return ((TextView) get(R.id.et_pwd)).getText().toString().trim();
    }

    @Override
    public void onLogin() {
        UtilsComm.showProgressDialog("登录中...", this);
    }

    @Override
    public void onLoginSuccess(String bj_open, String tj_open) {
        // Logs both flags before the equals checks below.
        LoggerUtils.d("onLoginSuccess: bj_open:"+bj_open+" tj_open:"+tj_open);
        UtilsComm.dismissProgressDialog();
        // String events; subscribers match on this exact text.
        EventBus.getDefault().post("LoginSuccess");
        // 如果是北京用户，账号登录成功，则代表北京用户授权成功，刷新北京频道；
        if (bj_open.equals("1")) {
            EventBus.getDefault().post("BJUserAuthorizationSuccess");
        }
        // 天津逻辑
        if (tj_open.equals("1")) {
            EventBus.getDefault().post("TIANJINUserAuthorizationSuccess");
        }
        ToastUtils.show("登录成功");
        finish();
    }

    @Override
    public void onLoginFailure(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(message);
        // Password failures increment the counter, and the third one (2 to 3) reveals the captcha
        // and draws its image.
        if (isPwd) {
            isYxm++;
            if (isYxm >= 3) {
                get(R.id.lin_login_pwd_wrong).setVisibility(View.VISIBLE);
                codeUtils = CodeUtils.getInstance();
                Bitmap bitmap = codeUtils.createBitmap();
                ((ImageView) get(R.id.iv_cdoe_record)).setImageBitmap(bitmap);
            }
        }else {
            // Clearing the SMS field brings its length back to 0, so the watcher can fire again
            // when a fresh 6-character code is entered.
            setText(R.id.et_cdoe_sms,"");
        }
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public String getSmsCode() {
        return ((TextView) get(R.id.et_cdoe_sms)).getText().toString().trim();
    }

    @Override
    public void onGetSmsCode() {
        UtilsComm.showProgressDialog("正在获取...", this);
    }

    @Override
    public void onGetSmsCodeSuccess() {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show("验证码已发送");
        ((CountDownView) get(R.id.cdv_get_code_sms)).start();
    }

    @Override
    public void onGetSmsCodeFailure(String message) {
        ToastUtils.show(message);
        UtilsComm.dismissProgressDialog();
    }
}
