/*
 * Drives the phone-number change screen through three server calls: request an SMS code, submit
 * the new number with that code, and look up real-name data. getSmsCode marks the code as fetched
 * on the view and starts its countdown. updatePhone refuses to run until the view reports that
 * flag. Each request carries an MD5 digest of the Base64 form of a key=value query string built
 * from the same fields the request object holds. Results go back to the view or appear as toasts.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.ChangePhoneVerCodeB;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.core.me.contract.ChangePhonePartContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class ChangePhonePartPresenter extends BasePresenter<ChangePhonePartContract.View> implements ChangePhonePartContract.Presenter {
    /**
     * Sends the new number, the SMS code and message type "4" (the same type getSmsCode requests)
     * to the server.
     */
    public void updatePhone(final String newPhone, String verCode) {
        // Within this presenter, only getSmsCode calls setCode(true), so without a successful code
        // request the user gets a toast and no network call is made.
        if (!mView.getcode()) {
            ToastUtils.show("请先获取验证码");
            return;
        }

        String mesType="4";
        // The digest input uses this exact key order and these values, so changing a field or its
        // order changes the MD5 sent with the request.
        String video="user_id="+UserUtils.getUserId()+"&newMobile="+newPhone+"&mes_code="+verCode+"&mesType="+mesType;
        String md5= UtilsComm.getMD5(Base64Object.stringToBase64(video));
        MeModel.updateMobile(new ChangePhoneVerCodeB(UserUtils.getUserId(),newPhone,verCode,mesType,UserUtils.getAccessKey(),md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                UtilsComm.dismissProgressDialog();
                // Only result code 11009 counts as success and hands the new number to the view.
                // Any other code shows the server message.
                if (code.equals("11009")) {
                    mView.onupdatePhoneSuccess(newPhone);
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Requests an SMS code for the given phone with message type "4". The digest covers only the
     * type and the mobile number.
     */
    public void getSmsCode(String phone) {
        String mes_type="4";
        //验证码md5
        String video="mesType="+mes_type+"&mobile="+phone;
        String md5=UtilsComm.getMD5(Base64Object.stringToBase64(video));
        MeModel.getVercode(new GetVerCodeB("4", phone,md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                UtilsComm.dismissProgressDialog();
                // On code 12002 the view is flagged as having a code, which unlocks updatePhone.
                // The countdown widget starts only if the view supplies one. Every other code just
                // shows the message.
                if (code.equals("12002")) {
                    mView.setCode(true);
                    if (null != mView.getcdv_get_code()) {
                        mView.getcdv_get_code().start();
                    }
                    ToastUtils.show(msg);
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(msg);
            }
        });
    }
    //实名制查询实名制资料
    public void realNameQuery() {
        // Queries the user's real-name record. The digest is built from the user id alone.
        String video="user_id="+UserUtils.getUserId();
        String md5=UtilsComm.getMD5(Base64Object.stringToBase64(video));
        HomeModel.realNameQuery(new RealNameQueryb(UserUtils.getUserId(),UserUtils.getAccessKey(),md5), new ResultListener<List<RealNameQueryBean>>() {

            @Override
            public void onSuccess(List<RealNameQueryBean> data, String code, String msg) {
                // A success needs code 11015 and a non-empty list, and only the first record is
                // passed on. A 11015 reply with a null or empty list is reported as a failure with
                // the server message.
                if (code.equals("11015") && data != null && !data.isEmpty()) {
                    mView.onQuarySuccess(data.get(0));
                } else {
                    mView.onQuaryFariled(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onQuaryFariled(msg);
            }
        });
    }
}
