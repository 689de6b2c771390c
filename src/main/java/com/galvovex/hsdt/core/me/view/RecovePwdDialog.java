/*
 * Runs a dialog for recovering either the login password or the payment password with an SMS code.
 * When type is 1 the title says login password; any other value says payment password. Tapping the
 * code button requests a code with mesType 3, and only a "12002" reply sets isGetSmsCode. That
 * flag gates the confirm button. Confirm checks the code format with RegUtil, then calls
 * retrievePassword, and only a "12003" reply closes the dialog. Both requests carry checkStr,
 * which is the MD5 of the Base64 of a query string built from the same values the request sends.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.core.me.b.RetrievePwdb;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.BaseDialog;
import com.galvovex.hsdt.widget.CountDownView;

public class RecovePwdDialog extends BaseDialog implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private String newPhone;
    TextView sdv_qr_code;
    CountDownView cdv_get_code;
    private String smsCode;
    private View view;
    /**
     * Set only by a "12002" reply and never cleared, so once a code has been obtained, confirm
     * stays enabled for the life of this dialog.
     */
    private boolean isGetSmsCode;
    /**
     * Defaults to 1 (login password). The two-argument constructor leaves it unchanged.
     */
    int type = 1;
    public RecovePwdDialog(Context context, View view) {
        super(context);
    }

    public RecovePwdDialog(Context context, View view, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public View onCreateView() {
        // The content view is built here, inside onCreateView, so view is non-null only after this
        // call.
        initView();
        return view;
    }

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_set_repwd, null);
        setAtuoHideInputMethod(view);
        ((Button) view.findViewById(R.id.btn_close_window)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.btn_confirm)).setOnClickListener(this);
        cdv_get_code = view.findViewById(R.id.cdv_get_code);
        cdv_get_code.setOnClickListener(this);
        etPhone = view.findViewById(R.id.et_new_phone);
        etCode = view.findViewById(R.id.et_code);
        sdv_qr_code = view.findViewById(R.id.sdv_qr_code);
        // Only exactly 1 selects the login-password title; 2 or any other value gets the
        // payment-password title.
        if (type == 1) {
            sdv_qr_code.setText("找回登录密码");
        } else {
            sdv_qr_code.setText("找回支付密码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_window:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirm does nothing but warn until a code request has succeeded.
                if (!isGetSmsCode) {
                    ToastUtils.show("请先获取验证码");
                    break;
                }
                newPhone = etPhone.getText().toString();
                UtilsComm.showProgressDialog("正在修改...", mContext);
                smsCode = etCode.getText().toString();
                // If the code fails RegUtil's format check, the progress dialog is closed and no
                // request is sent. Any message to the user comes only from RegUtil itself.
                if (RegUtil.checkSmsCode(smsCode)) {
                    UtilsComm.showProgressDialog("正在发送...", mContext);
                    updatePhone(newPhone, smsCode);
                } else {
                    UtilsComm.dismissProgressDialog();
                }
                break;
            case R.id.cdv_get_code:
                newPhone = etPhone.getText().toString();
                UtilsComm.showProgressDialog("正在发送...", mContext);
                // The countdown starts as soon as the button is tapped, before the server replies,
                // so it runs even if sending the code fails.
                cdv_get_code.start();
                getSmsCode(newPhone);
                break;
        }
    }


    /**
     * 提交找回密码请求
     *
     * @param phone 手机号
     * @param code  短信验证码
     */
    private void updatePhone(String phone, final String code) {
        // Repeats the guard so that this method cannot send a request before a code has been
        // obtained.
        if (!isGetSmsCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        // Example: user 7, login type, code 123456 gives
        // "user_id=7&opType=1&mobile=<phone>&mes_code=123456&mesType=3", which is then
        // Base64-encoded and MD5-hashed into checkStr.
        String str = "user_id=" + UserUtils.getUserId()
                + "&opType=" + type
                + "&mobile=" + phone
                + "&mes_code=" + code
                + "&mesType=3";
        String checkStr = UtilsComm.getMD5(Base64Object.stringToBase64(str));

        // The values given to RetrievePwdb are the same ones used in str, so the checksum covers
        // exactly the values being sent. The access key is the only extra value.
        RetrievePwdb mInfoB = new RetrievePwdb(UserUtils.getUserId(), "" + type, phone, code, "3", UserUtils.getAccessKey(), checkStr);

        MeModel.retrievePassword(mInfoB, new BaseListener() {
            @Override
            public void onSuccess(String code, String data) {
                UtilsComm.dismissProgressDialog();
                // Only "12003" closes the dialog. Any other code shows the server's message and
                // leaves the dialog open so the user can try again.
                if (code.equals("12003")) {
                    ToastUtils.show(data);
                    RecovePwdDialog.this.dismiss();
                } else {
                    ToastUtils.show(data);
                }
            }

            @Override
            public void onFialure(String data) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(data);
            }
        });


    }


    public void getSmsCode(String phone) {
        // Builds the string from the newPhone field, not the phone parameter; onClick sets both
        // from the same text before calling.
        String str = "mesType=3&mobile=" + newPhone;
        String checkStr = UtilsComm.getMD5(Base64Object.stringToBase64(str));
        GetVerCodeB info = new GetVerCodeB("3", newPhone, checkStr);

        MeModel.getVercode(info, new BaseListener() {
            @Override
            public void onSuccess(String code, String data) {
                UtilsComm.dismissProgressDialog();
                // A "12002" reply is what enables the confirm button. Every other reply only shows
                // the server's message.
                if (code.equals("12002")) {
                    isGetSmsCode = true;
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show(data);
                }
            }

            @Override
            public void onFialure(String data) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(data);
            }
        });
    }

    @Override
    public void setUiBeforShow() {


    }

}
