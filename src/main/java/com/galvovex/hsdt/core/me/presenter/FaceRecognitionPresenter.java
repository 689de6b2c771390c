/*
 * Runs three face-recognition server calls for the current user: close facial recognition, verify
 * the face state, and sync the facial state. Each call builds the same digest from user_id and
 * access_key, sends a request object carrying those values, and hands the returned task to
 * addTask. Each reply dismisses the progress dialog on every path and then calls the view's
 * success or failure method. Verification and sync first call the view's onGetData before sending.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.FaceVerificationb;
import com.galvovex.hsdt.core.home.b.FacialCloseb;
import com.galvovex.hsdt.core.home.b.FacialStateSyncb;
import com.galvovex.hsdt.core.home.bean.FaceVerificationBean;
import com.galvovex.hsdt.core.home.bean.FacialStateSyncBean;
import com.galvovex.hsdt.core.me.contract.FaceRegonitionContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.SimpleDateFormat;

public class FaceRecognitionPresenter extends BasePresenter<FaceRegonitionContract.View> implements FaceRegonitionContract.Presenter{
    String is_realname;

    String name;

    String idCard;

    String phone;
    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
    MyDialog materialZhuXiaoDialog;

    /**
     * Asks the server to close facial recognition. Code 11058 is the only success; any other code
     * or a failure passes the message to facialCloseFariled.
     */
    public void facialClose() {
        // The digest includes access_key as well as user_id, unlike the profile and phone
        // presenters.
        String video="user_id="+UserUtils.getUserId()+"&access_key="+UserUtils.getAccessKey();
        String md5=UtilsComm.getMD5(Base64Object.stringToBase64(video));
        addTask(HomeModel.facialClose(new FacialCloseb(UserUtils.getUserId(), UserUtils.getAccessKey(),md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("11058")){
                    mView.facialCloseSuccess(msg);
                }else {
                    mView.facialCloseFariled(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.facialCloseFariled(msg);
            }
        }));
    }

    /**
     * Calls onGetData on the view before the request. Only code 11064 passes the returned bean to
     * the view; every other result reports the message instead.
     */
    public void faceVerification() {
        mView.onGetData();
        String video="user_id="+UserUtils.getUserId()+"&access_key="+UserUtils.getAccessKey();
        String md5=UtilsComm.getMD5(Base64Object.stringToBase64(video));
        addTask(HomeModel.faceVerification(new FaceVerificationb(UserUtils.getUserId(),UserUtils.getAccessKey(),md5), new ResultListener<FaceVerificationBean>() {
            @Override
            public void onSuccess(FaceVerificationBean data, String code, String msg) {
                // The dialog is dismissed in both branches before the view is called, so the view
                // callbacks run with the dialog already closed.
                if (code.equals("11064")){
                    UtilsComm.dismissProgressDialog();
                    mView.faceVerificationSuccess(data);
                }else {
                    UtilsComm.dismissProgressDialog();
                    mView.faceVerificationFariled(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.faceVerificationFariled(msg);
            }
        }));
    }

    /**
     * Same flow as faceVerification, but it uses the state-sync request, and code 11063 is the one
     * that delivers the bean.
     */
    public void facialStateSync() {
        mView.onGetData();
        String video="user_id="+UserUtils.getUserId()+"&access_key="+UserUtils.getAccessKey();
        String md5=UtilsComm.getMD5(Base64Object.stringToBase64(video));
        addTask(HomeModel.facialStateSync(new FacialStateSyncb(UserUtils.getUserId(),UserUtils.getAccessKey(),md5), new ResultListener<FacialStateSyncBean>() {
            @Override
            public void onSuccess(FacialStateSyncBean data, String code, String msg) {
                if (code.equals("11063")){
                    UtilsComm.dismissProgressDialog();
                    mView.facialStateSyncSuccess(data);
                }else {
                    UtilsComm.dismissProgressDialog();
                    mView.facialStateSyncFariled(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.facialStateSyncFariled(msg);
            }
        }));
    }
}
