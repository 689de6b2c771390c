/*
 * Second step of changing the phone number: it requests an SMS code for the new number, then
 * submits the number and the code through ChangePhonePartPresenter. Clicks are checked here and
 * the progress dialog is opened before the presenter call. getcode, setCode and getcdv_get_code
 * expose the code-sent flag and the countdown view through the contract; this class never sets the
 * flag itself. On onupdatePhoneSuccess the new number is saved to the user store and the "phone"
 * preferences and the screen closes.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.me.contract.ChangePhonePartContract;
import com.galvovex.hsdt.core.me.presenter.ChangePhonePartPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CountDownView;
import com.jude.utils.JUtils;

@ContentView(R.layout.activity_set_phone_val_two)
public class ChangePhonePartTwoActivity extends BaseActivity<ChangePhonePartPresenter> implements ChangePhonePartContract.View {
    String oldPhone;
    String newPhone;
    String smsCode;
    private boolean isGetSmsCode = false;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("修改手机号");
        setOnClickListener(null, R.id.liner_back, R.id.btn_confirm, R.id.cdv_get_code);
        // Read once at start; the same-number check compares against this snapshot.
        oldPhone = UserUtils.getUser("MOBILE");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Confirm stays blocked until setCode(true) has been called.
                if (!isGetSmsCode) {
                    ToastUtils.show("请先获取验证码");
                    return;
                }
                newPhone = ((EditText) get(R.id.et_new_phone)).getText().toString();
                if (!TextUtils.isEmpty(newPhone)) {
                    smsCode = ((EditText) get(R.id.et_code)).getText().toString();
                    // The progress dialog opens only when both the number and the code pass their
                    // checks.
                    if (!TextUtils.isEmpty(smsCode) && RegUtil.checkSmsCode(smsCode)) {
                        UtilsComm.showProgressDialog("正在修改...", mContext);
                        mPresenter.updatePhone(newPhone, smsCode);
                    } else {
                        JUtils.Toast("验证码格式错误");
                    }
                } else {
                    JUtils.Toast("输入格式错误");
                }

                break;
            case R.id.cdv_get_code:
                newPhone = ((EditText) get(R.id.et_new_phone)).getText().toString();
                // Empty and unchanged numbers are rejected before the progress dialog opens, so
                // these paths need no dismiss.
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.show("请先输入手机号");
                    return;
                }
                if (newPhone.equals(oldPhone)) {
                    JUtils.Toast("不能输入与原手机号相同的手机号");
                    return;
                }
                UtilsComm.showProgressDialog("正在发送...", mContext);
                mPresenter.getSmsCode(newPhone);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onQuaryFariled(String msg) {
    }

    @Override
    public void onQuarySuccess(RealNameQueryBean data) {
    }

    @Override
    public void onVercodeSuccess() {

    }

    @Override
    public void onVercodeFailed(String msg) {


    }

    @Override
    public void onupdatePhoneSuccess(String json) {
        ToastUtils.show("修改成功");
        // The json argument is stored as the new mobile number, both in the user store and in the
        // private "phone" preferences.
        UserUtils.putUser("MOBILE",json);
        SharedPreferences sp = getSharedPreferences("phone", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", json);
        editor.apply();
        finish();
    }

    @Override
    public void onupdatePhoneFailed(String msg) {
        // Prefixing an empty string turns a null message into the text "null" instead of a
        // failure.
        ToastUtils.show("" + msg);

    }

    @Override
    public CountDownView getcdv_get_code() {
        return (CountDownView) get(R.id.cdv_get_code);
    }

    @Override
    public boolean getcode() {
        return isGetSmsCode;
    }

    @Override
    public void setCode(boolean code) {
        isGetSmsCode = code;
    }


}
