/*
 * Dialog that changes the account's phone number in two server round trips: first it requests an
 * SMS code for the new number, then it submits the number with that code. onCreateView inflates
 * the layout and points the close, confirm and countdown buttons at onClick, which routes each
 * click. A successful code request sets isGetSmsCode and starts the countdown. Confirm refuses to
 * submit until that flag is set, then checks the input and calls updatePhone. On response code
 * "11009" the new number is written to the user store and the "phone" preferences and the dialog
 * closes; any other reply or failure is shown as a toast.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.ChangePhoneVerCodeB;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.RegUtil;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.BaseDialog;
import com.galvovex.hsdt.widget.CountDownView;
import com.jude.utils.JUtils;

public class ChangePhoneDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Countdown button for requesting the code; it is started only after the server accepts a code
     * request.
     */
    CountDownView cdv_get_code;
    private View view;
    private String oldPhone;
    private EditText etPhone;
    private EditText etCode;
    private String newPhone;
    private String smsCode;
    /**
     * Set only by a successful code request; both onClick and updatePhone check it, so confirm
     * only shows a warning until a code has been sent.
     */
    private boolean isGetSmsCode;


    public ChangePhoneDialog(Context context, View promptView) {
        super(context);
    }




    /**
     * oldPhone is shown as the current number and compared with the new one before a code is
     * requested; the other constructor leaves it null.
     */
    public ChangePhoneDialog(Context context, View promptView,String oldPhone) {
        super(context);
        this.oldPhone = oldPhone;
    }

    @Override
    public View onCreateView() {
        initView();
        return view;
    }


    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_set_phone, null);
        setAtuoHideInputMethod(view);
        Button btnClose = view.findViewById(R.id.btn_close_window);
        btnClose.setOnClickListener(this);
        Button btnOk = view.findViewById(R.id.btn_confirm);
        btnOk.setOnClickListener(this);
        cdv_get_code = view.findViewById(R.id.cdv_get_code);
        cdv_get_code.setOnClickListener(this);
        etPhone = view.findViewById(R.id.et_new_phone);
        etCode = view.findViewById(R.id.et_code);
        TextView tvPhone = view.findViewById(R.id.tv_old_phone);
        tvPhone.setText("您的默认手机号为："+oldPhone);


    }

    @Override
    public void setUiBeforShow() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_window:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Checks run in order: code sent, new number not empty, code passes
                // RegUtil.checkSmsCode. The progress dialog opens only when all of them pass, and
                // both callbacks of updatePhone close it.
                if (!isGetSmsCode) {
                    ToastUtils.show("请先获取验证码");
                    return;
                }
                newPhone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(newPhone)) {
                    smsCode = etCode.getText().toString();
                    if (!TextUtils.isEmpty(smsCode) && RegUtil.checkSmsCode(smsCode)) {
                        UtilsComm.showProgressDialog("正在修改...", mContext);
                        updatePhone(newPhone, smsCode);
                    } else {
                        JUtils.Toast("验证码格式错误");
                    }
                } else {
                    JUtils.Toast("输入格式错误");
                }

                break;
            case R.id.cdv_get_code:
                newPhone = etPhone.getText().toString();
                // An equal number is rejected before any progress dialog opens, so this path needs
                // no dismiss.
                if (newPhone.equals(oldPhone)){
                    JUtils.Toast("不能输入与原手机号相同的手机号");
                    return;
                }
                UtilsComm.showProgressDialog("正在发送...", mContext);
                getSmsCode(newPhone);
                break;
        }
    }

    private void updatePhone(final String newMobile, String smsCode) {
        if (isGetSmsCode) {
            // Request signature: the plain query string of user id, new number, code and message
            // type "4" is Base64-encoded, then MD5-hashed, and sent as the last field alongside
            // the same values.
            String baseData = "user_id=" + UserUtils.getUserId() +
                    "&newMobile=" + newMobile +
                    "&mes_code=" + smsCode+"&mesType=4";
            baseData = Base64Object.stringToBase64(baseData);
            baseData = UtilsComm.getMD5(baseData);
            MeModel.updateMobile(new ChangePhoneVerCodeB(UserUtils.getUserId(),
                            newMobile, smsCode,"4",UserUtils.getAccessKey(),baseData),
                    new BaseListener() {
                        @Override
                        public void onSuccess(String code, String json) {
                            UtilsComm.dismissProgressDialog();
                            // Only "11009" counts as success; other codes also arrive through
                            // onSuccess and show the server text instead.
                            if (code.equals("11009")) {
                                ToastUtils.show("修改成功");

                                UserUtils.putUser("MOBILE",newMobile);
                                // Also copies the number into the private "phone" preferences
                                // file; apply writes it asynchronously.
                                SharedPreferences sp = getContext().getSharedPreferences("phone", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("phone", newMobile);
                                editor.apply();
                                dismiss();

                            } else {
                                ToastUtils.show(json);
                            }
                        }

                        @Override
                        public void onFialure(String msg) {
                            UtilsComm.dismissProgressDialog();
                            ToastUtils.show(msg);

                        }
                    });
        } else {
            ToastUtils.show("请先获取验证码");
            return;
        }
    }


    public void getSmsCode(final String phone) {
        // Signed the same way as in updatePhone: "mesType=4&mobile=" plus the number,
        // Base64-encoded, then MD5-hashed.
        String infoData = "mesType=4&mobile=" + newPhone;
        infoData = Base64Object.stringToBase64(infoData);
        infoData = UtilsComm.getMD5(infoData);
        MeModel.getVercode(new GetVerCodeB("4", newPhone, infoData),
                new BaseListener() {
                    @Override
                    public void onSuccess(String state, String message) {
                        UtilsComm.dismissProgressDialog();
                        // Only "12002" marks the code as sent and starts the countdown; any other
                        // state just shows the message.
                        if (state.equals("12002")) {
                            isGetSmsCode = true;
                            if (cdv_get_code != null) {
                                cdv_get_code.start();
                            }
                            ToastUtils.show(message);
                        } else {
                            ToastUtils.show(message);
                        }

                    }

                    @Override
                    public void onFialure(String msg) {
                        UtilsComm.dismissProgressDialog();
                        ToastUtils.show(msg);
                    }
                });

    }

}
