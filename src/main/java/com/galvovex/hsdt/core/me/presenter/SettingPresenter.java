/*
 * Backs the settings screen with two password checks and two version queries. Each check queries
 * user info with the MD5 of the entered password; each version query sends the app version name
 * and returns the server's QueryVersionBean to the view. Every request token is the MD5 of the
 * Base64 of a short query string. Each callback ends by calling one success or failure method on
 * the view.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.QuaryUserInfob;
import com.galvovex.hsdt.core.home.bean.QuaryUserInfoBean;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.queryVersionb;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;
import com.galvovex.hsdt.core.me.contract.SettingContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jude.utils.JUtils;

import java.util.List;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {


    /**
     * Checks the entered password. Success needs the expected rtCode, a non-empty saved ACCOUNT,
     * and a first record whose ACCOUNT is not null, and it ends in onYaPaySuccess. Every other
     * case calls onYaFailed with the server or network message.
     */
    @Override
    public void onYanPay(String pwd) {
        mView.onYanLoad();
        // The token signs only user_id; the password MD5 and the access key are sent as separate
        // fields.
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        addTask(HomeModel.queryUserInfo(new QuaryUserInfob(UserUtils.getUserId(), UtilsComm.getMD5(pwd), UserUtils.getAccessKey(), token), new ResultListener<List<QuaryUserInfoBean>>() {
            @Override
            public void onSuccess(final List<QuaryUserInfoBean> data, String rtCode, String rtMessage) {
                // Dismissing before branching means every reply closes the dialog.
                UtilsComm.dismissProgressDialog();
                if (rtCode.equals("11008")) {
                    if (!UserUtils.getUser("ACCOUNT").equals("") && data != null && !data.isEmpty() && data.get(0).getACCOUNT() != null) {
                        ToastUtil.show("验证成功");
                        mView.onYaPaySuccess();
                    } else {
                        mView.onYaFailed("验证失败:" + rtMessage);
                    }
                } else {
                    mView.onYaFailed("验证失败:" + rtMessage);
                }


            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.onYaFailed("验证失败:" + msg);
            }
        }));
    }

    /**
     * Same check as onYanPay, but success calls onYaSuccess and each branch dismisses the dialog
     * itself.
     */
    @Override
    public void onYan(String pwd) {
        mView.onYanLoad();
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        addTask(HomeModel.queryUserInfo(new QuaryUserInfob(UserUtils.getUserId(), UtilsComm.getMD5(pwd), UserUtils.getAccessKey(), token), new ResultListener<List<QuaryUserInfoBean>>() {
            @Override
            public void onSuccess(final List<QuaryUserInfoBean> data, String rtCode, String rtMessage) {
                if (rtCode.equals("11008")) {
                    if (!UserUtils.getUser("ACCOUNT").equals("") && data != null && !data.isEmpty() && data.get(0).getACCOUNT() != null) {
                        UtilsComm.dismissProgressDialog();
                        ToastUtil.show("验证成功");
                        mView.onYaSuccess();
                    } else {
                        UtilsComm.dismissProgressDialog();
                        mView.onYaFailed("验证失败:" + rtMessage);
                    }
                } else {
                    UtilsComm.dismissProgressDialog();
                    mView.onYaFailed("验证失败:" + rtMessage);
                }


            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.onYaFailed("验证失败:" + msg);
            }
        }));
    }


    /**
     * Sends the current version name with type "1" and a token over appVersion. On the expected
     * code the returned bean goes to onUpdateSuccess.
     */
    @Override
    public void onUpdate() {
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("appVersion=" + JUtils.getAppVersionName()));
        addTask(MeModel.queryVersion(new queryVersionb(JUtils.getAppVersionName() + "", token, "1"), new ResultListener<QueryVersionBean>() {
            @Override
            public void onSuccess(QueryVersionBean data, String rtCode, String rtMessage) {
                if (rtCode.equals("14005")) {
                    mView.onUpdateSuccess(data);
                } else {
                    mView.onUpdateFailed(rtMessage + "");
                }
            }

            @Override
            public void onFialure(String msg) {
                // Appending "" turns a null message into the text "null" rather than passing null
                // to the view.
                mView.onUpdateFailed(msg + "");
            }
        }));


    }


    /**
     * Sends the same version query as onUpdate and reports through the same view methods, but its
     * token is built from user_id instead of appVersion.
     */
    public void Cancellation() {
        String token = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        addTask(MeModel.queryVersion(new queryVersionb(JUtils.getAppVersionName() + "", token, "1"), new ResultListener<QueryVersionBean>() {
            @Override
            public void onSuccess(QueryVersionBean data, String rtCode, String rtMessage) {
                if (rtCode.equals("14005")) {
                    mView.onUpdateSuccess(data);
                } else {
                    mView.onUpdateFailed(rtMessage + "");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onUpdateFailed(msg + "");
            }
        }));
    }


}
