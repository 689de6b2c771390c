/*
 * Runs the registration screen as the view half of RegisterPresenter. Taps on the code and
 * register buttons call the presenter. The presenter reads the inputs back through getPhone,
 * getPwd, getSmsCode and getXieYiState, and reports progress and results through the show* and on*
 * callbacks. Each progress dialog opened by showGetCodeLad or showRegister is closed in the
 * matching success or failure callback. After a successful registration, a dialog offers to go to
 * real-name verification; both buttons post "LoginSuccess" on EventBus and close this screen.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.view.HomeActivePersonOneActivity;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.contract.RegisterContract;
import com.galvovex.hsdt.core.me.presenter.RegisterPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_register_new)
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    /**
     * Holds the last value read by getPwd, overwritten on each call; getPhone works the same way
     * with phone.
     */
    private String pwd;
    private String phone;
    private MyDialog materialDialog;


    @Override
    public void initView() {
        setOnClickListener(null, R.id.liner_back, R.id.cdv_get_code, R.id.btn_reg, R.id.tv_xieyi, R.id.tv_zhengce, R.id.tv_login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.liner_back:
                finish();
                break;
            case R.id.cdv_get_code:
                mPresenter.getSmsCode();
                break;
            case R.id.btn_reg:
                mPresenter.register();
                break;
            case R.id.tv_login:
               // Finishing here stops the back button from returning to registration once the user
               // has switched to login.
               startActivity(new Intent(this,LoginActivityNew.class));
               finish();
                break;
            case R.id.tv_xieyi:
                // Opens the user agreement web page in OpenWebActivity, with its title bar shown.
                Intent intent = new Intent(this, OpenWebActivity.class);
                intent.putExtra("url", "https://app.transit.example:9020/h5/userAgreement.html");
                intent.putExtra("TITLE_SHOW", true);
                startActivity(intent);
                break;
            case R.id.tv_zhengce:
                Intent intent1 = new Intent(this, OpenWebActivity.class);
                intent1.putExtra("url", "https://app.transit.example:9020/h5/privacyDisclosure.html");
                intent1.putExtra("TITLE_SHOW", true);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public String getPhone() {
        // The phone number, password and SMS code are all trimmed, so stray spaces never reach the
        // presenter.
        phone = ((EditText) get(R.id.et_phone)).getText().toString().trim();
        return phone;
    }

    @Override
    public String getPwd() {
        pwd = ((EditText) get(R.id.et_pwd)).getText().toString().trim();
        return pwd;
    }

    @Override
    public String getSmsCode() {
        return ((EditText) get(R.id.et_cdoe_sms)).getText().toString().trim();
    }

    @Override
    public FragmentActivity getContext() {
        return mActivity;
    }

    @Override
    public boolean getXieYiState() {
        // The presenter reads the agreement checkbox through this method; the activity itself does
        // no checking.
        return ((CheckBox) get(R.id.cb_agree)).isChecked();
    }

    @Override
    public void showGetCodeLad() {
        UtilsComm.showProgressDialog("正在获取...", RegisterActivity.this);
    }

    @Override
    public void onGetCodeSuccess() {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show("验证码已发送");
        ((CountDownView) get(R.id.cdv_get_code)).start();
    }

    @Override
    public void onGetCodeFailure(String reason) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(reason);
    }

    @Override
    public void showRegister() {
        UtilsComm.showProgressDialog("正在请求...", RegisterActivity.this);
    }

    @Override
    public void onRegisterSuccess() {
        UtilsComm.dismissProgressDialog();

        // The dialog is built on the first success and reused after that, so its listeners are
        // attached only once.
        if (materialDialog == null) {
            materialDialog = new MyDialog(mActivity).setMessage("恭喜您注册成功!只有实名认证后才可以使用乘车服务哦").setCanceledOnTouchOutside(true).setPositiveButton("去实名", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted before the next screen starts. Every registered String subscriber
                    // receives it on the main thread, including this activity's own empty handler
                    // below.
                    EventBus.getDefault().post("LoginSuccess");
                    Intent intent = new Intent();
                    intent.setClass(mActivity, HomeActivePersonOneActivity.class);
                    // Passes Register as togo, where the profile screen passes ACCOUNT, so the
                    // verification screen is told where the user came from.
                    intent.putExtra("togo", HomeActivePersonOneActivity.Register);
                    startActivity(intent);
                    materialDialog.dismiss();
                    finish();
                }
            }).setNegativeButton("先不了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                    EventBus.getDefault().post("LoginSuccess");
                    finish();

                }
            });
        }
        // materialDialog is always non-null at this point, because it was just created if it was
        // missing.
        if (materialDialog != null) {
            materialDialog.show();
        }
    }

    @Override
    public void onRegisterFailure(String reason) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(reason);
    }


    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }


    /**
     * This overload takes a String, which makes it the EventBus subscriber. It is separate from
     * the no-argument contract callback above, and it also keeps EventBus registration valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String loginInfo) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


}
