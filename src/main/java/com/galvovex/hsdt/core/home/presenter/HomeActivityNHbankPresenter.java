/*
 * Runs a two-step bank card signing flow and a real-name lookup, reading form values from the view
 * and reporting results back to it. SignMessageSend checks the card and phone, creates orderNo and
 * requests a verification code. onPaySign repeats those checks, also requires the code, the
 * identity number and that orderNo, and then submits the signing request. Both copy the form
 * values into shared fields and sign a query string by Base64 then MD5. realNameQuery signs only
 * the user id and passes the first returned record to the view.
 */
package com.galvovex.hsdt.core.home.presenter;

import android.text.TextUtils;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeActivityNHbankContract;
import com.galvovex.hsdt.core.home.contract.HomeActivityPersonContract;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.PaySignb;
import com.galvovex.hsdt.core.me.b.SignMessageSendb;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class HomeActivityNHbankPresenter extends BasePresenter<HomeActivityNHbankContract.View> implements HomeActivityPersonContract.Presenter {

    String name;
    String phone;
    String idCard;
    String yzm;

    String idPayCard;
    /**
     * Starts empty so that onPaySign refuses until SignMessageSend has set it.
     */
    String orderNo = "";
    /**
     * Included in both the signed string and the request of SignMessageSend.
     */
    String isResend = "2";
    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

    /**
     * plastId is used as the place id and is both signed and sent.
     */
    public void onPaySign(String plastId) {
        name = mView.getName();
        phone = mView.getPhone();
        idCard = mView.getIdCardNoSign();
        idPayCard = mView.getPayCard();
        yzm = mView.getYzm();

        if (idPayCard == null || "".equals(idPayCard)) {
            ToastUtils.show("银行卡未填写");
            return;
        }

        if (TextUtils.isEmpty(idPayCard)) {
            ToastUtils.show("银行卡未填写");
            return;
        }
        // The card must be exactly 16 or 19 digits: a 16-digit number passes, while an 18-digit
        // one or one containing spaces fails.
        if (!Pattern.matches("[\\d]{16}|[\\d]{19}", idPayCard)) {
            ToastUtils.show("请填写正确的银行卡卡号");
            return;
        }
        if (phone == null || "".equals(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }
        // Only the length is checked, so any 11-character string passes.
        if (phone.length() != 11) {
            ToastUtils.show("请输入完整手机号");
            return;
        }

        if (yzm == null || "".equals(yzm)) {
            ToastUtils.show("验证码未填写");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastUtils.show("验证码未填写");
            return;
        }
        // idCard comes from getIdCardNoSign, not from a typed field, so an empty value is reported
        // as a lookup failure.
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("身份信息获取失败");
            return;
        }
        // orderNo is set only by SignMessageSend, so the verification code must be requested
        // first; the same orderNo links that code to this signing.
        if (orderNo.equals("")) {
            ToastUtils.show("订单号获取失败请重试");
            return;

        }
        // The view is told through onGetData only after every check passes.
        mView.onGetData();
        // Eleven fields are signed in this order, with fixed qrChannelId and platId; PaySignb
        // receives the same values plus the sign.
        String signData = "user_id=" + UserUtils.getUserId() +
                "&qrChannelId=" + "000000001" +
                "&platId=" + "00000006" +
                "&placeId=" + plastId +
                "&cardNo=" + idPayCard +
                "&mobile=" + phone +
                "&name=" + name +
                "&idNo=" + idCard +
                "&verifyCode=" + yzm +
                "&orderNo=" + orderNo +
                "&accessKey=" + UserUtils.getAccessKey();

        String signdata = Base64Object.stringToBase64(signData);
        String sign = UtilsComm.getMD5(signdata);


        MeModel.paySign(new PaySignb(UserUtils.getUserId(), "000000001",
                "00000006", plastId,
                idPayCard,
                phone,
                name,
                idCard,
                yzm,
                orderNo,
                UserUtils.getAccessKey(), sign), new BaseListener() {
            @Override
            public void onSuccess(String code, String infor) {
                // 120001 means success; other codes go to onPaySignFariled with the code and text,
                // and a request failure passes an empty code.
                if (code.equals("120001")) {
                    mView.onPaySignSuccess(infor);
                } else {
                    mView.onPaySignFariled(code, infor);
                }
            }

            @Override
            public void onFialure(String infor) {
                UtilsComm.dismissProgressDialog();
                mView.onPaySignFariled("", infor);
            }
        });

    }

    /**
     * Checks only the card and phone; name and idCard are read and sent unchecked, and yzm is read
     * but not sent.
     */
    public void SignMessageSend(String placeId,String merchantId) {
        name = mView.getName();
        phone = mView.getPhone();
        idCard = mView.getIdCardNoSign();
        idPayCard = mView.getPayCard();
        yzm = mView.getYzm();

        if (idPayCard == null || "".equals(idPayCard)) {
            ToastUtils.show("银行卡未填写");
            return;
        }

        if (TextUtils.isEmpty(idPayCard)) {
            ToastUtils.show("银行卡未填写");
            return;
        }
        if (!Pattern.matches("[\\d]{16}|[\\d]{19}", idPayCard)) {
            ToastUtils.show("请填写正确的银行卡卡号");
            return;
        }
        if (phone == null || "".equals(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号未填写");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入完整手机号");
            return;
        }


        //获取验证码
        mView.onGetData();
        SimpleDateFormat sd=new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar ca=Calendar.getInstance();
        // The order number is the user id followed by the 14 digits of yyyyMMddHHmmss local time.
        // Each call makes a new one, so a resend replaces the earlier number and onPaySign uses
        // the latest.
        orderNo = UserUtils.getUserId() + sd.format(ca.getTime());
        // This signature has no user id or access key; it covers these eight fields in this order,
        // matching SignMessageSendb.
        String signData = "merchantId=" + merchantId +
                "&placeId=" + placeId +
                "&cardNo=" + idPayCard +
                "&mobile=" + phone +
                "&idNo=" + idCard +
                "&name=" + name +
                "&isResend=" + isResend +
                "&orderNo=" + orderNo ;

        String signdata = Base64Object.stringToBase64(signData);
        String sign = UtilsComm.getMD5(signdata);


        MeModel.signMessageSend(new SignMessageSendb(merchantId, placeId,
                idPayCard,
                phone,
                idCard,
                name,
                isResend,
                orderNo,
                sign), new BaseListener() {
            @Override
            public void onSuccess(String code, String infor) {
                UtilsComm.dismissProgressDialog();
                // Code 1000 means the message was sent; any other code, or an empty code on
                // request failure, goes to onSignMessageSendFailure.
                if (code.equals("1000")) {
                    mView.onSignMessageSendSuccess(infor);
                } else {
                    mView.onSignMessageSendFailure(code, infor);
                }
            }

            @Override
            public void onFialure(String infor) {
                UtilsComm.dismissProgressDialog();
                mView.onSignMessageSendFailure("", infor);
            }
        });
    }

    @Override
    public void realNameQuery() {
        // Only user_id is signed, although the access key is also sent.
        String signData = "user_id=" + UserUtils.getUserId();
        String signvalue = Base64Object.stringToBase64(signData);
        String sign = UtilsComm.getMD5(signvalue);
        HomeModel.realNameQuery(new RealNameQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), sign), new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> realNameQueryBeen, String code, String message) {
                UtilsComm.dismissProgressDialog();
                // On 11015 only the first record of the list reaches onQuarySuccess; any other
                // code passes the message to onQuaryFariled.
                if (code.equals("11015")) {
                    mView.onQuarySuccess(realNameQueryBeen.get(0));
                } else {
                    mView.onQuaryFariled(message);
                }
            }

            @Override
            public void onFialure(String message) {
                UtilsComm.dismissProgressDialog();
                mView.onQuaryFariled(message);
            }
        });
    }


}
