/*
 * First step of changing the phone number: it confirms the user's identity before opening
 * ChangePhonePartTwoActivity. initView asks the presenter for the real-name record. onQuarySuccess
 * shows the stored number and the returned name and ID, and decrypts the encrypted ID number into
 * idNo; onQuaryFariled closes the screen. The confirm button compares the typed ID number with
 * idNo and moves on only on an exact match. The code-request and update callbacks of the shared
 * contract are left empty in this step.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.me.contract.ChangePhonePartContract;
import com.galvovex.hsdt.core.me.presenter.ChangePhonePartPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CountDownView;
import com.galvovex.hsdt.zxing.TestDemo;

import sun.misc.BASE64Decoder;

@ContentView(R.layout.activity_set_phone_val)
public class ChangePhonePartOneActivity extends BaseActivity<ChangePhonePartPresenter> implements ChangePhonePartContract.View {

    /**
     * Becomes true only in onQuarySuccess; until then confirm clicks are silently ignored.
     */
    boolean isNameQuery = false;
    /**
     * Decrypted ID number. It stays null if decryption throws, and confirm then reports a
     * mismatch.
     */
    String idNo;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("修改手机号");
        setOnClickListener(null, R.id.liner_back, R.id.btn_confirm);
        mPresenter.realNameQuery();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_confirm:
                String userIdCard = ((EditText) get(R.id.ed_user_idcrad)).getText().toString();
                if (isNameQuery) {
                if (idNo != null) {
                    if (idNo.equals(userIdCard)) {
                        Intent intent = new Intent(this, ChangePhonePartTwoActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("身份信息有误，请重新核对");
                    }
                } else {
                    ToastUtil.show("身份信息有误，请重新核对");
                }
                }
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
        ToastUtils.show("" + msg);
        // Without a real-name record nothing can be checked, so the screen closes.
        finish();
    }

    @Override
    public void onQuarySuccess(RealNameQueryBean data) {
        isNameQuery = true;
        setText(R.id.tv_old_phone, UserUtils.getUser("MOBILE"));
        setText(R.id.tv_user_name, data.getName() + "");
        setText(R.id.tv_user_card, data.getIdNo() + "");
        String idCardEnCode = data.getIdNoEn();
        try {
            // The encrypted ID is Base64-decoded, decrypted with TestDemo.decryptMode and
            // UtilsComm's key bytes, read as UTF-8 and trimmed. Trimming keeps surrounding
            // whitespace or zero padding from breaking the equality check on confirm.
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] a = decoder.decodeBuffer(idCardEnCode);
            byte[] b = TestDemo.decryptMode(UtilsComm.YLkeyBytes, a);
            String idCardCode = new String(b, "UTF-8").trim();
            idNo = idCardCode;
            LoggerUtils.d("idCardCode decoded");

        } catch (Exception e) {
            // Any failure is only toasted and logged; idNo keeps its previous value.
            ToastUtil.show(e.toString());
            LoggerUtils.d(e.toString());
        }
    }

    @Override
    public void onVercodeSuccess() {

    }

    @Override
    public void onVercodeFailed(String msg) {

    }

    @Override
    public void onupdatePhoneSuccess(String json) {

    }

    @Override
    public void onupdatePhoneFailed(String msg) {

    }

    /**
     * Contract members this step does not use return null or false.
     */
    @Override
    public CountDownView getcdv_get_code() {
        return null;
    }

    @Override
    public boolean getcode() {
        return false;
    }

    @Override
    public void setCode(boolean code) {

    }

    /**
     * Builds a hex string of a byte array with two lowercase digits per byte; an empty array gives
     * an empty string.
     */
    public static String toHexString1(byte[] b) { //一个byte为8位，可用两个十六进制位标识
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            buf.append(toHexString1(b[i]));
        }
        return buf.toString();
    }


    public static String toHexString1(byte b) {
        // Masking with 0xFF maps a negative byte into 0-255: -1 gives "ff", and 10 gives "a",
        // which is padded to "0a".
        String s = Integer.toHexString(b & 0xFF);
        return s.length() == 1 ? "0" + s : s;
    }




}
