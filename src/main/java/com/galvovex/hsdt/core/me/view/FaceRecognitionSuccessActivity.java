/*
 * Status page for a user already registered for face riding. It shows a payment-method label and
 * icon picked from the channel id in the launching intent. It offers two actions: updating the
 * face image, which launches an external MaskActivity with request code 202, and closing the
 * service. Closing goes through a confirmation dialog and then the presenter's facialClose.
 * facialCloseSuccess stores FACIAL_STATE "0" and finishes. onDestroy posts "UpdatePayChaneal" on
 * the event bus every time the screen is destroyed, whichever way it is left.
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
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.bridato.zhx.activity.MaskActivity;
import org.bridato.zhx.bean.UpdateImageInfoReqParams;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_facerecognition_success)
public class FaceRecognitionSuccessActivity extends BaseActivity<FaceRecognitionPresenter> implements FaceRegonitionContract.View {
    /**
     * Intent key for a registration id; initView stores its value in FaceRegChealID.
     */
    public static String FaceRegID = "FaceRegID";
    public static String JH_CHANGE_CHANEAL_ID = "JH_CHANGE_CHANEAL_ID";

    /**
     * chaneal_id selects the payment label and icon; FaceRegChealID is filled from the intent.
     */
    String FaceRegChealID = "", chaneal_id = "";

    /**
     * Rebuilt on each close tap; the cancel button dismisses this current instance.
     */
    MyDialog materialDialog;
    MyDialog materialZhuXiaoDialog;

    @Override
    public void initView() {
        setText(R.id.tv_common_title, "刷脸乘车");
        setOnClickListener(null, R.id.liner_back, R.id.lin_face_update, R.id.lin_face_close);

        FaceRegChealID = getIntent().getStringExtra(FaceRegID);
        chaneal_id = getIntent().getStringExtra(JH_CHANGE_CHANEAL_ID);
        // The channel id must be present, since equals is called on it directly; an id matching
        // none of the four cases leaves the layout's default label and icon.
        if (chaneal_id.equals("6001")) {
            setText(R.id.tx_facereg_zffs, "建设银行龙支付免密支付");
            get(R.id.iv_facerecognition_now).setBackgroundResource(R.mipmap.icon_bank_ccb);
        } else if (chaneal_id.equals("2001")) {
            setText(R.id.tx_facereg_zffs, "支付宝免密支付");
            get(R.id.iv_facerecognition_now).setBackgroundResource(R.mipmap.icon_bank_zfb_new);
        } else if (chaneal_id.equals("7001")) {
            setText(R.id.tx_facereg_zffs, "建行钱包免密支付");
            get(R.id.iv_facerecognition_now).setBackgroundResource(R.mipmap.icon_jh_bank_new);
        } else if (chaneal_id.equals("8001")) {
            setText(R.id.tx_facereg_zffs, "农银快e付免密支付");
            get(R.id.iv_facerecognition_now).setBackgroundResource(R.mipmap.icon_nh_bank_new);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lin_face_close:
                // The confirm button shows a progress dialog and calls facialClose; the result
                // comes back through facialCloseSuccess or facialCloseFariled.
                materialDialog = new MyDialog(mContext)
                        .setMessage("是否关闭刷脸乘车")
                        .setCanceledOnTouchOutside(true)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //关闭刷脸乘车
                                UtilsComm.showProgressDialog("加载中...", mActivity);
                                mPresenter.facialClose();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                materialDialog.dismiss();
                            }
                        });
                materialDialog.show();
                break;

            case R.id.lin_face_update:
                // The update request carries the current user id and the stored mobile number.
                UpdateImageInfoReqParams main = new UpdateImageInfoReqParams();
                main.setChannelID("YOUR_CHANNEL_ID");
                main.setCustId(UserUtils.getUserId());
                main.setMobile(UserUtils.getUser("MOBILE"));
                Intent intent = new Intent(mActivity, MaskActivity.class);
                intent.putExtra("ACTION_TYPE", 3);
                intent.putExtra("FACE_UPDATE_PARAMS", main);
                intent.putExtra("CCB_HOST", "https://mpc.symetor.com");
                intent.putExtra("CCB_PORT", "443");
                // The result of this launch arrives in onActivityResult.
                startActivityForResult(intent, 202);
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
    public void facialCloseSuccess(String msg) {
        // Shows the message, records the service as off, then finishes; finishing runs onDestroy,
        // which posts the update event.
        ToastUtil.show(msg);
        UserUtils.putUser("FACIAL_STATE", "0");
        finish();
    }

    @Override
    public void facialCloseFariled(String msg) {
        // On failure only the message is shown; the screen and the stored state are left as they
        // are.
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mActivity;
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here the first test is on resultCode, while the cancel test compares requestCode; every
        // branch only shows toasts and logs and changes no stored state.
        if (Activity.RESULT_OK == resultCode) {
            ToastUtils.show("" + data.getStringExtra("errorMg"));
            LoggerUtils.d("RESULT_OK: msg: " + data.getStringExtra("errorMg") + "  error code:" + data.getStringExtra("errorCode"));
        } else if (requestCode == Activity.RESULT_CANCELED) {
            ToastUtils.show("用户取消注册");
            LoggerUtils.d("RESULT_CANCELED: msg: " + data.getStringExtra("errorMg") + "  error code:" + data.getStringExtra("errorCode"));
        } else {
            if (data != null) {
                // This branch expects an errorMg extra, because isEmpty is called on it directly.
                if (!data.getStringExtra("errorMg").isEmpty())
                    ToastUtils.show("" + data.getStringExtra("errorMg"));
                LoggerUtils.d("data !=null: msg: " + data.getStringExtra("errorMg") + "  error code:" + data.getStringExtra("errorCode"));
            } else ToastUtils.show("数据返回为空");
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before the base teardown runs, so the event goes out on every exit, whether
        // through back, finish after closing, or the system destroying the screen.
        EventBus.getDefault().post("UpdatePayChaneal");
        super.onDestroy();
    }

    @Override
    public void faceVerificationSuccess(FaceVerificationBean bean) {

    }

    @Override
    public void faceVerificationFariled(String msg) {

    }
}
