/*
 * Shows a login screen with a password tab and an SMS-code tab, selected by isPwd. It passes each
 * login or code request to PwdLoginPresenter and receives the results through the contract
 * callbacks. After three failed password logins it requires a graphic captcha, checked locally
 * against CodeUtils before the presenter is called. On success it posts string events on the
 * default EventBus and closes.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.PwdLoginContract;
import com.galvovex.hsdt.core.me.presenter.PwdLoginPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CodeUtils;
import com.galvovex.hsdt.widget.CountDownView;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity<PwdLoginPresenter> implements PwdLoginContract.View {

    /**
     * Picks the presenter call that btn_login makes; set to true by the password tab and false by
     * the SMS tab.
     */
    boolean isPwd = true;
    // number of failed password logins; from 3 on a graphic captcha is required
    int isYxm = 0;
    /**
     * Replaced in initView by the "toGo" intent extra, which is null when the starting intent has
     * none.
     */
    String toGo = "";
    /**
     * Holds the captcha generator that produced the image now shown, so getCode matches that
     * image; it is reassigned before every new bitmap.
     */
    CodeUtils codeUtils;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("登录");
        // Every id listed here has a matching case in onClick.
        setOnClickListener(null, R.id.btn_login, R.id.lin_login_pwd, R.id.lin_login_sms, R.id.tv_register, R.id.liner_back, R.id.cdv_get_code_sms, R.id.tx_login_record, R.id.iv_cdoe_record);
        // Prefills the phone field from the private "phone" preferences, or leaves it empty when
        // nothing was saved.
        setText(R.id.et_phone, getSharedPreferences("phone", MODE_PRIVATE).getString("phone", ""));
        toGo = getIntent().getStringExtra("toGo");
        UtilsComm.initEyePWD((EditText) get(R.id.et_pwd), (ImageView) get(R.id.iv_show_pass3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (isPwd) {
                    // The captcha is checked only in password mode and only once isYxm reaches 3;
                    // before that the click goes straight to loginPwd.
                    if (isYxm >= 3) {
                        get(R.id.lin_login_pwd_wrong).setVisibility(View.VISIBLE);
                        String text = ((EditText) get(R.id.et_cdoe_record)).getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show("请输入图形验证码");
                            return;
                        }
                        // Comparison uses String.equals, so it is exact and case-sensitive; on a
                        // mismatch a new image is drawn, so the same code cannot be guessed again.
                        if (!text.equals(codeUtils.getCode())) {
                            ToastUtils.show("验证码输入有误");
                            codeUtils = CodeUtils.getInstance();
                            Bitmap bitmap = codeUtils.createBitmap();
                            ((ImageView) get(R.id.iv_cdoe_record)).setImageBitmap(bitmap);
                            return;
                        }
                    }
                    // No arguments are passed; the presenter gets its input through this view's
                    // getPhone, getPwd and getSmsCode.
                    mPresenter.loginPwd();
                } else {
                    mPresenter.loginSms();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Finishing after startActivity removes this screen from the back stack, so back
                // from registration does not return here.
                finish();
                break;
            case R.id.lin_login_pwd:
                isPwd = true;
                get(R.id.lin_pwd_input).setVisibility(View.VISIBLE);
                get(R.id.lin_sms_input).setVisibility(View.GONE);
                get(R.id.line_login_pwd).setVisibility(View.VISIBLE);
                get(R.id.line_login_sms).setVisibility(View.INVISIBLE);
                // The failure counter survives tab switches, so coming back to the password tab
                // shows the captcha row again once it is at 3 or more.
                if (isYxm >= 3) {
                    get(R.id.lin_login_pwd_wrong).setVisibility(View.VISIBLE);
                }
                ((TextView) get(R.id.tx_login_pwd)).setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
                ((TextView) get(R.id.tx_login_sms)).setTextColor(ContextCompat.getColor(mContext, R.color.hui));
                break;
            case R.id.lin_login_sms:
                isPwd = false;
                get(R.id.lin_pwd_input).setVisibility(View.GONE);
                get(R.id.lin_sms_input).setVisibility(View.VISIBLE);
                get(R.id.line_login_pwd).setVisibility(View.INVISIBLE);
                get(R.id.line_login_sms).setVisibility(View.VISIBLE);
                get(R.id.lin_login_pwd_wrong).setVisibility(View.GONE);
                ((TextView) get(R.id.tx_login_pwd)).setTextColor(ContextCompat.getColor(mContext, R.color.hui));
                ((TextView) get(R.id.tx_login_sms)).setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
                break;
            case R.id.cdv_get_code_sms:
                // The countdown starts only in onGetSmsCodeSuccess, not here, so a failed request
                // leaves the button usable.
                mPresenter.getSmsCode();
                break;
            case R.id.tx_login_record:
                startActivity(new Intent(this, NotLoginRecordPwdActivity.class));
                finish();
                break;
            case R.id.liner_back:
                finish();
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
        UtilsComm.dismissProgressDialog();
        // Subscribers receive these events as plain String payloads and match on the text.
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
        // Only password failures count. For example, the third failure raises isYxm from 2 to 3,
        // reveals the captcha row and draws its first image, and every later failure draws a new
        // one.
        if (isPwd) {
            isYxm++;
            if (isYxm >= 3) {
                get(R.id.lin_login_pwd_wrong).setVisibility(View.VISIBLE);
                codeUtils = CodeUtils.getInstance();
                Bitmap bitmap = codeUtils.createBitmap();
                ((ImageView) get(R.id.iv_cdoe_record)).setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        // Returning true opts into the base class's keyboard auto-hide behaviour.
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
