/*
 * Checks the account-cancellation form read from the view, then asks the user to confirm in a
 * dialog before the cancellation request is sent. getdata reads the name, phone and ID card from
 * the view. Users whose IS_IDENTIFIED flag is "0" skip the name and ID checks, but every user must
 * enter the phone number of the logged-in account. The signed request goes through
 * MeModel.cancellation only when the dialog's confirm button is pressed, and the result code picks
 * the view callback.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.text.TextUtils;
import android.view.View;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.CancellationB;
import com.galvovex.hsdt.core.me.contract.MeCancellationContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.SimpleDateFormat;

import sun.misc.BASE64Encoder;

public class MeCancellationPresenter extends BasePresenter<MeCancellationContract.View> implements MeCancellationContract.Presenter {
    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
    MyDialog materialZhuXiaoDialog;
    String name;
    String idCard;
    String phone;
    /**
     * Set in the confirm handler from IS_IDENTIFIED: "1" when that flag is "1", otherwise "0". The
     * value is both signed and sent.
     */
    String is_realname;

    @Override
    public void getdata() {
        name = mView.getName();
        phone = mView.getPhone();
        idCard = mView.getIdCard();

        // When IS_IDENTIFIED is "0", the name and ID card are replaced with fixed values, so the
        // request still carries non-empty fields that the user never typed.
        if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {
            name = "222";
            idCard = "222";
        } else {

            if (name == null || "".equals(name)) {
                ToastUtils.show("用户名未填写");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("用户名未填写");
                return;
            }
            if (idCard == null || "".equals(idCard)) {
                ToastUtils.show("身份证未填写");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.show("身份证未填写");
                return;
            }
        }
        if (phone == null || "".equals(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }
        // The entered phone must equal the stored MOBILE value exactly, so a number with extra
        // spaces fails here.
        if (!phone.equals(UserUtils.getUser("MOBILE"))) {
            ToastUtils.show("您输入的手机号非当前登录账号");
            return;
        }
        // Nothing is sent before the confirm button is pressed. Touches outside the dialog are
        // ignored, so only its two buttons close it.
        materialZhuXiaoDialog = new MyDialog(mView.getActivity()).setMessage("用户提交注销申请后，账号将被锁定并强制退出，不能进行登录使用").setCanceledOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.onGetData();
                BASE64Encoder encoder = new BASE64Encoder();
                String SIGN="";
                // The signature is the MD5 of the Base64 of user_id, mobile, card_id, user_name
                // and is_realname joined in that order. The field order must match what the server
                // checks, and the two branches differ only in is_realname.
                if (UserUtils.getUser("IS_IDENTIFIED").equals("1")){
                    is_realname="1";
                    SIGN=  UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + phone + "&card_id=" + idCard + "&user_name=" + name + "&is_realname="+is_realname));
                }else {
                    is_realname="0";
                    SIGN=  UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + phone + "&card_id=" + idCard + "&user_name=" + name + "&is_realname="+is_realname));
                }

                MeModel.cancellation(new CancellationB(UserUtils.getUserId(), phone, idCard, name, is_realname, UserUtils.getAccessKey(), SIGN), new BaseListener() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        UtilsComm.dismissProgressDialog();
                        // Only code "14011" counts as success. Any other code passes the server
                        // message to onGetDataFailure.
                        if (code.equals("14011")) {
                            mView.onGetateSuccess(msg);

                        } else {
                            mView.onGetDataFailure(msg);
                        }


                    }

                    @Override
                    public void onFialure(String error) {
                        UtilsComm.dismissProgressDialog();
                        mView.onGetDataFailure(error);

                    }
                });
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialZhuXiaoDialog.dismiss();
            }
        });
        materialZhuXiaoDialog.show();
    }
}
