/*
 * Validates bank card, phone and verification-code input from the view, then sends signed
 * bank-card signing requests through MeModel. SignMessageSend must run before onPaySign: it
 * creates orderNo and requests the verification message. onPaySign then sends that same orderNo
 * with the entered code, and refuses to run while orderNo is still empty. Both methods re-read the
 * view into the shared fields on every call. realNameQuery separately fetches the user's real-name
 * record and hands its first entry to the view.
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

public class HomeActivityNMGbankPresenter extends BasePresenter<HomeActivityNHbankContract.View> implements HomeActivityPersonContract.Presenter {

    /**
     * orderNo stays empty until SignMessageSend builds one. It persists between calls, because
     * neither method resets it after a send.
     */
    String orderNo="";
    /**
     * isResend is never changed in the shown code, so every message request signs and sends "2".
     */
    String isResend="2";
    String name;
    String phone;
    String idCard;
    String idPayCard;
    String yzm;
    SimpleDateFormat day=new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat time=new SimpleDateFormat("HH:mm:ss");

    public void onPaySign(String placeId) {
        // Fields are overwritten on each call, so onPaySign signs the current input rather than
        // what was entered when the message was sent.
        name=mView.getName();
        phone=mView.getPhone();
        idCard=mView.getIdCardNoSign();
        idPayCard=mView.getPayCard();
        yzm=mView.getYzm();


        // The null or empty test runs before the regex, so Pattern.matches never receives null.
        if(idPayCard==null || "".equals(idPayCard)){
            ToastUtils.show("银行卡未填写");
            return;
        }
        if (TextUtils.isEmpty(idPayCard)){
            ToastUtils.show("银行卡未填写");
            return;
        }
        // Pattern.matches needs the whole string to match one alternative, so only exactly 16 or
        // 19 digits pass. For example, an 18-digit number or a card containing spaces is rejected.
        if (!Pattern.matches("[\\d]{16}|[\\d]{19}",idPayCard)){
            ToastUtils.show("请填写正确的银行卡卡号");
            return;
        }
        if(phone==null || "".equals(phone)){
            ToastUtils.show("手机号未填写");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("手机号未填写");
            return;
        }
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (phone.length()!=11){
            ToastUtils.show("请输入完整手机号");
            return;
        }

        if(yzm==null || "".equals(yzm)){
            ToastUtils.show("验证码未填写");
            return;
        }
        if (TextUtils.isEmpty(yzm)){
            ToastUtils.show("验证码未填写");
            return;
        }
        if (TextUtils.isEmpty(idCard)){
            ToastUtils.show("身份信息获取失败");
            return;
        }
        // This blocks signing until SignMessageSend has produced an order number.
        if(orderNo.equals("")){
            ToastUtils.show("订单号获取失败请重试");
            return;
        }
        // mView.onGetData is reached only after every check passes; an early return skips it.
        mView.onGetData();
        // The parameter string is Base64-encoded and then MD5-hashed. Its values are the same ones
        // passed to PaySignb, including the fixed channel and platform ids.
        String signature = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&qrChannelId=000000001&platId=00000006&placeId=" + placeId + "&cardNo=" + idPayCard
                + "&mobile=" + phone + "&name=" + name + "&idNo=" + idCard
                + "&verifyCode=" + yzm + "&orderNo=" + orderNo + "&accessKey=" + UserUtils.getAccessKey()));

        MeModel.paySign(new PaySignb(UserUtils.getUserId(),"000000001","00000006",placeId,idPayCard,phone,name,idCard,yzm,orderNo,UserUtils.getAccessKey(),signature), new BaseListener() {
            @Override
            public void onSuccess(String resultCode, String msg) {
                // Only result code "120001" is treated as a successful signing. Any other code is
                // forwarded to the view together with its message.
                if(resultCode.equals("120001")){
                    mView.onPaySignSuccess(msg);
                }else {
                    mView.onPaySignFariled(resultCode,msg);
                }

            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                // A transport failure has no server code, so an empty code is reported.
                mView.onPaySignFariled("",msg);
            }
        });
    }


    public void SignMessageSend(String placeId, String merchantId) {
        name=mView.getName();
        phone=mView.getPhone();
        idCard=mView.getIdCardNoSign();
        idPayCard=mView.getPayCard();
        yzm=mView.getYzm();
        if(idPayCard==null || "".equals(idPayCard)){
            ToastUtils.show("银行卡未填写");
            return;
        }
        if (TextUtils.isEmpty(idPayCard)){
            ToastUtils.show("银行卡未填写");
            return;
        }
        if (!Pattern.matches("[\\d]{16}|[\\d]{19}",idPayCard)){
            ToastUtils.show("请填写正确的银行卡卡号");
            return;
        }
        if(phone==null || "".equals(phone)){
            ToastUtils.show("手机号未填写");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("手机号未填写");
            return;
        }
        if (phone.length()!=11){
            ToastUtils.show("请输入完整手机号");
            return;
        }
        // Unlike onPaySign, this path does not require the verification code or the identity
        // number.
        mView.onGetData();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        // The order number is the user id followed by the 14-digit yyyyMMddHHmmss time. Each send
        // replaces it, so the code must then be confirmed against the newest order.
        orderNo = UserUtils.getUserId() + simpleDateFormat.format(calendar.getTime());

        // This signature uses a different field set and order than onPaySign and leaves out the
        // access key, matching the SignMessageSendb arguments.
        String signature = UtilsComm.getMD5(Base64Object.stringToBase64("merchantId=" + merchantId + "&placeId=" + placeId + "&cardNo=" + idPayCard
                + "&mobile=" + phone + "&idNo=" + idCard + "&name=" + name + "&isResend=" + isResend + "&orderNo=" + orderNo));

        MeModel.signMessageSend(new SignMessageSendb(merchantId,placeId,idPayCard,phone,idCard,name,isResend,orderNo,signature), new BaseListener() {
            @Override
            public void onSuccess(String resultCode, String msg) {
                UtilsComm.dismissProgressDialog();
                // Message sending succeeds only on result code "1000".
                if(resultCode.equals("1000")){
                    mView.onSignMessageSendSuccess(msg);
                }else {
                    mView.onSignMessageSendFailure(resultCode,msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.onSignMessageSendFailure("", msg);
            }
        });
    }
    @Override
    public void realNameQuery() {

        // Only the user id is signed, even though the request also carries the access key.
        String signature = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));

        HomeModel.realNameQuery(new RealNameQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), signature), new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> realNameQueryBeans, String resultCode, String msg) {
                UtilsComm.dismissProgressDialog();
                // Success needs code "11015" and a non-empty list, and only the first record is
                // passed on. A null or empty list is reported as a failure with the server
                // message.
                if(resultCode.equals("11015") && realNameQueryBeans != null && !realNameQueryBeans.isEmpty()){
                    mView.onQuarySuccess(realNameQueryBeans.get(0));
                }else {
                    mView.onQuaryFariled(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                mView.onQuaryFariled(msg);
            }
        });
    }
}
