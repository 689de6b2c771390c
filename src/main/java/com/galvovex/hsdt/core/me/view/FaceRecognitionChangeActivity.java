/*
 * Tells the user that face riding needs a different payment method and sends them to the card
 * screen to change it. The channel id comes from the launching intent; for any id other than
 * "6001" or "7001", the text is replaced with a message listing the only supported methods.
 * Confirm opens HomeMyCardActivity with isJH_FCEE_CHANGE set to true and closes this screen. Of
 * the face-recognition callbacks, only the facial-state sync does anything here.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.FaceVerificationBean;
import com.galvovex.hsdt.core.home.bean.FacialStateSyncBean;
import com.galvovex.hsdt.core.home.view.HomeMyCardActivity;
import com.galvovex.hsdt.core.me.contract.FaceRegonitionContract;
import com.galvovex.hsdt.core.me.presenter.FaceRecognitionPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UserUtils;

@ContentView(R.layout.activity_facerecognition_change)
public class FaceRecognitionChangeActivity extends BaseActivity<FaceRecognitionPresenter> implements FaceRegonitionContract.View {

    public static String JH_IS_RENLIAN = "JH_IS_RENLIAN";
    public static String JH_CHANGE_CHANEAL_ID = "JH_CHANGE_CHANEAL_ID";
    String chaneal_id = "";

    @Override
    public void initView() {
        setText(R.id.tv_common_title, "刷脸乘车");

        // The extra must be present: equals is called on the value directly, so a null id would
        // throw during initView.
        chaneal_id = getIntent().getStringExtra(JH_CHANGE_CHANEAL_ID);
        if (!(chaneal_id.equals("6001") || chaneal_id.equals("7001")))
            setText(R.id.tx_facechannge_content, "刷脸乘车业务只支持【建行龙支付】及【会员钱包】支付方式，请您修改当前绑定的支付方式，再进行刷脸乘车业务开通");


        setOnClickListener(null, R.id.btn_ok,R.id.liner_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_ok:
                Intent intent = new Intent();
                intent.setClass(mContext, HomeMyCardActivity.class);
                // The flag tells the card screen it was opened to change the payment method for
                // face riding.
                intent.putExtra("isJH_FCEE_CHANGE", true);
                startActivity(intent);
                // This screen closes after launching, so going back from the card screen does not
                // return here.
                finish();
                break;

            case R.id.liner_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetData() {

    }

    /**
     * Stores the server state only when it is exactly "1" or "0"; a null or any other value leaves
     * the stored FACIAL_STATE unchanged.
     */
    @Override
    public void facialStateSyncSuccess(FacialStateSyncBean bean) {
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
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void faceVerificationSuccess(FaceVerificationBean bean) {

    }

    @Override
    public void faceVerificationFariled(String msg) {

    }

    @Override
    public void facialCloseSuccess(String msg) {

    }

    @Override
    public void facialCloseFariled(String msg) {

    }
}
