/*
 * Starts face-ride registration. Tapping confirm asks the presenter for verification data.
 * faceVerificationSuccess checks that a name, user id and ID number are present, Base64-decodes
 * and decrypts the ID number, and launches an external registration activity with request code
 * 200. onActivityResult handles the outcome: in its final branch an errorCode of "000000000000"
 * stores FACIAL_STATE "1" and moves to the success screen, carrying over the channel type read in
 * initView. Every other outcome asks the presenter to sync the facial state, and the sync callback
 * stores the "1" or "0" the server returns.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.FaceVerificationBean;
import com.galvovex.hsdt.core.home.bean.FacialStateSyncBean;
import com.galvovex.hsdt.core.me.contract.FaceRegonitionContract;
import com.galvovex.hsdt.core.me.presenter.FaceRecognitionPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;

import org.bridato.zhx.activity.XieYiActivity;
import org.bridato.zhx.bean.YFWParams;

import sun.misc.BASE64Decoder;

@ContentView(R.layout.activity_facerecognition)
public class FaceRecognitionActivity extends BaseActivity<FaceRecognitionPresenter> implements FaceRegonitionContract.View {
    Intent intent;
    /**
     * This key and from_QrCodeMian hold the same string, so both name the same intent extra.
     */
    public static String CHANEAL_TYPE = "CHANEAL_TYPE";
    public static String from_QrCodeMian = "CHANEAL_TYPE";

    /**
     * Filled by faceVerificationSuccess; idNoCode receives the decrypted ID number sent to
     * registration.
     */
    String custname = "", userId = "", idNo = "", cardno = "", idNoCode = "";
    /**
     * Channel type from the launching intent; it is null if the extra was not supplied, and it is
     * forwarded unchanged to the success screen.
     */
    String type = "";

    @Override
    public void initView() {
        setText(R.id.tv_common_title, "刷脸乘车");
        type = getIntent().getStringExtra(CHANEAL_TYPE);
        setOnClickListener(null, R.id.btn_ok,R.id.liner_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The presenter answers through faceVerificationSuccess or
                // faceVerificationFariled.
                mPresenter.faceVerification();
                break;

            case R.id.liner_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first two branches compare requestCode with the result constants; the last branch
        // reads the returned extras and picks the success case by errorCode.
        if (Activity.RESULT_OK == requestCode) {
            ToastUtils.show("" + data.getStringExtra("errorMg"));
            LoggerUtils.d("RESULT_OK: msg: " + data.getStringExtra("errorMg") + "  error code:" + data.getStringExtra("errorCode"));
            //刷新数据
            mPresenter.facialStateSync();
        } else if (requestCode == Activity.RESULT_CANCELED) {
            ToastUtils.show("用户取消注册");
            LoggerUtils.d("RESULT_CANCELED: msg: " + data.getStringExtra("errorMg") + "  error code:" + data.getStringExtra("errorCode"));
            //刷新数据
            mPresenter.facialStateSync();
        } else {
            if (data != null) {
                // This branch expects the result to carry both errorMg and errorCode extras,
                // because it calls methods on them directly.
                if (!data.getStringExtra("errorMg").isEmpty())
                    ToastUtils.show("" + data.getStringExtra("errorMg"));
                LoggerUtils.d("data !=null: msg: " + data.getStringExtra("errorMg") + "  error code:" + data.getStringExtra("errorCode"));

                if (data.getStringExtra("errorCode").equals("000000000000")) {
                    // Marks the user as registered locally before the success screen opens, and
                    // finish() removes this screen from the back stack.
                    UserUtils.putUser("FACIAL_STATE", "1");
                    Intent intent = new Intent();
                    intent.setClass(mActivity, FaceRecognitionSuccessActivity.class);
                    intent.putExtra(FaceRecognitionSuccessActivity.JH_CHANGE_CHANEAL_ID, type);
                    startActivity(intent);
                    finish();
                } else
                    //刷新数据
                    mPresenter.facialStateSync();
            } else {
                //刷新数据
                mPresenter.facialStateSync();
            }
        }
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void faceVerificationFariled(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void faceVerificationSuccess(FaceVerificationBean bean) {

        custname = bean.getName();
        idNo = bean.getidNo();
        userId = bean.getUserId();

        LoggerUtils.d("idNo: " + idNo);

        // Each missing field shows its own toast and returns, so the registration screen is
        // launched only when name, user id and ID number are all non-empty.
        if (custname == null || custname.isEmpty()) {
            ToastUtil.show("用户姓名获取失败");
            return;
        }

        if (userId == null || userId.isEmpty()) {
            ToastUtil.show("用户ID获取失败");
            return;
        }

        if (idNo == null || idNo.isEmpty()) {
            ToastUtil.show("用户身份证号获取失败");
            return;
        }

        // 证件号码为 Base64 编码的密文，先解码再解密
        try {
            // A decode or decrypt exception shows a toast and stops before anything is launched.
            BASE64Decoder decoder = new BASE64Decoder();
            // decodeBuffer turns the Base64 text into raw bytes; decryptMode then uses the shared
            // key bytes to recover the plaintext, which is read as UTF-8.
            byte[] b = decoder.decodeBuffer(idNo);
            idNoCode = new String(TestDemo.decryptMode(UtilsComm.YLkeyBytes, b), "UTF-8");
        } catch (Exception e) {
            ToastUtil.show( e.toString());
            LoggerUtils.d(e.toString());
            return;
        }

        YFWParams params=new YFWParams();
        params.setChannelID("YOUR_CHANNEL_ID");
        params.setCustid(userId);
        params.setSignType("1");
        // 客户姓名
        params.setCustName(custname);
        params.setIdType("1010");
        // 证件号码
        params.setIdNo(idNoCode.trim());
        // 手机号码
        params.setSign_MblPh_No(UserUtils.getUser("MOBILE")+"");
        LoggerUtils.d("ChannelID：YOUR_CHANNEL_ID");
        LoggerUtils.d("SignType："+"1");
        LoggerUtils.d("IdType："+"1010");
        Intent intent = new Intent(mActivity, XieYiActivity.class);
        intent.putExtra("ACTION_TYPE", 1);
        intent.putExtra("FACE_REGIST_PARAMS", params);
        intent.putExtra("CCB_HOST", "https://mpc.symetor.com");
        intent.putExtra("CCB_PORT", "443");
        // The result of this launch arrives in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    public void facialStateSyncSuccess(FacialStateSyncBean bean) {
        // Only "1" or "0" overwrite the stored state; a null or any other value leaves it
        // unchanged.
        if (bean.getFACIAL_STATE() != null) {
            if (bean.getFACIAL_STATE().equals("1"))
                UserUtils.putUser("FACIAL_STATE", "1");
            else if (bean.getFACIAL_STATE().equals("0"))
                UserUtils.putUser("FACIAL_STATE", "0");
        }
    }

    @Override
    public void facialStateSyncFariled(String msg) {

    }

    @Override
    public void facialCloseSuccess(String msg) {

    }

    @Override
    public void facialCloseFariled(String msg) {

    }
}
