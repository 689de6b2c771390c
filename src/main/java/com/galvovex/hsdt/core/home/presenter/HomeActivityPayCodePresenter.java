/*
 * Looks up the current user's info in one signed request: it builds the id "6630@" plus the user
 * id, hashes it with a fixed institution id and search type, and sends it through
 * MeModel.userInfoSearch. The view receives the result on code 1000, or a failure otherwise.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.contract.HomeActiveLogoutContract;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.UserInfoSearchb;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.SimpleDateFormat;

public class HomeActivityPayCodePresenter extends BasePresenter<HomeActiveLogoutContract.View> implements HomeActiveLogoutContract.Presenter {
    SimpleDateFormat day=new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time=new SimpleDateFormat("HH:mm:ss");

    public void UserInfoSearch() {
        // The composite id is built the same way for the signature and the request, so both carry
        // the same value; for user id "42" both use "6630@42".
        String py="6630";
        String paycode=UserUtils.getUserId();
        // The signature is MD5 over the Base64 form of the parameter string, using the same
        // literals passed to UserInfoSearchb.
        String signature = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + py+"@"+ paycode + "&pay_inst_id=10001000&search_type=06"));

        MeModel.userInfoSearch(new UserInfoSearchb(py+"@"+ paycode, "10001000", "06", signature), new ResultListener<UserInfoSearchBean>() {
            @Override
            public void onSuccess(UserInfoSearchBean userInfoSearchBeans, String resultCode, String msg) {
                UtilsComm.dismissProgressDialog();
                // Only result code "1000" counts as success. Every other code, and a transport
                // failure (which passes an empty code), goes to UserInfoSearchFailed, and each
                // path closes the progress dialog first.
                if(resultCode.equals("1000")){
                    mView.UserInfoSearchSuccess(userInfoSearchBeans,resultCode);
                }else {
                    mView.UserInfoSearchFailed(msg, resultCode);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.UserInfoSearchFailed(msg,  "");
            }
        });
    }
}
