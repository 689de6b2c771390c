/*
 * Implements the ride-code service by handing each call straight to the static QrCodeSession, so
 * state such as app credentials and user info lives in that session rather than in this object.
 * Most methods add no logic, passing their arguments and callback through unchanged.
 * signPayChannel is the exception: besides starting the signing through QrCodeSession, it installs
 * a static SignCallbackHolder.callback. That callback is what RPSDKSignAliPayResultActivity later
 * calls once the external sign result is queried. currentVersion returns a fixed string.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.service;

import android.content.Context;

import com.belnovik.subwaycode.sdk.qrcode.session.QrCodeSession;
import com.belnovik.subwaycode.sdk.qrcode.core.util.SignCallbackHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CancelPayChannelAgreementCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;

/**
 * 乘车码相关的服务实现类
 */
public class RPQrCodeServiceImpl implements RPQrCodeService {

    @Override
    public void initWithAppId(String appId, String appKey, String secret, String userOpenId) {
        // The credentials and user open id go only into QrCodeSession, so any number of instances
        // of this class share one initialised session.
        QrCodeSession.init(appId, appKey, secret, userOpenId);
    }

    @Override
    public void setUserOpenId(String key, String Value) {
        // Forwards whatever key/value pair it receives to QrCodeSession.setUserInfo; the key is
        // not limited to the open id.
        QrCodeSession.setUserInfo(key,Value);
    }

    @Override
    public void getAllPayChannelList(GetAllPayChannelListCallBack callBack) {
        QrCodeSession.getAllPayChannelList(callBack);
    }

    @Override
    public void signPayChannel(Context context, String payChannelType, final SignPayChannelCallBack signPayChannelCallBack) {
        // Starts the signing flow in the session first; the result for an external sign page
        // arrives later through the holder set just below, not through this call's return.
        QrCodeSession.signPayChannel(context, payChannelType, signPayChannelCallBack);

        // 签约结果由外部页面回传时转发给调用方
        SignCallbackHolder.callback = new SignCallbackHolder.SignCallback() {
            @Override
            public void onFailure(int code, String message) {
                // With a null caller callback the adapter is still installed but silently drops
                // the failure.
                if (signPayChannelCallBack == null) {
                    return;
                }

                signPayChannelCallBack.onFailure(code, message);
            }

            @Override
            public void onSuccess(String result) {
                // Same null guard for success, so the result page can always call the holder's
                // callback without checking what it wraps.
                if (signPayChannelCallBack == null) {
                    return;
                }

                signPayChannelCallBack.onSuccess(result);
            }
        };
    }

    @Override
    public void changePayChannel(String payChannelType, ChangePayChannelCallBack changePayChannelCallBack) {
        QrCodeSession.changePayChannel(payChannelType, changePayChannelCallBack);
    }

    @Override
    public void cancelPayChannelAgreement(String agreementId, CancelPayChannelAgreementCallBack cancelPayChannelAgreementCallBack) {
        QrCodeSession.cancelPayChannelAgreement(agreementId, cancelPayChannelAgreementCallBack);
    }

    @Override
    public void cleanUserInfo() {
        // Delegates to QrCodeSession.clearUserInfo; the interface name cleanUserInfo and the
        // session name differ, but this is the only mapping.
        QrCodeSession.clearUserInfo();
    }

    @Override
    public void openQrCodeBusiness(String cityCode, OpenBusinessCallBack openBusinessCallBack) {
        QrCodeSession.openBusiness(cityCode, openBusinessCallBack);
    }

    @Override
    public void queryQrCodeBusinessStatus(QueryQrCodeBusinessStatusCallBack queryCallBack) {
        QrCodeSession.queryQrCodeBusinessStatus(queryCallBack);
    }

    @Override
    public void generateTransportCodeImage(GenerateTransportCodeImageCallBack generateTransportCodeImageCallBack) {
        QrCodeSession.generateTransportCodeImage(generateTransportCodeImageCallBack);
    }

    @Override
    public void queryMatchingRecordsList(QueryMatchingRecordsListCallBack queryMatchingRecordsListCallBack) {
        QrCodeSession.queryMatchingRecordsList(queryMatchingRecordsListCallBack);
    }

    @Override
    public void queryAbnormalTripRecordsList(QueryAbnormalTripRecordsListCallBack queryMatchingRecordsListCallBack) {
        QrCodeSession.queryAbnormalTripRecordsList(queryMatchingRecordsListCallBack);
    }

    @Override
    public void queryMatchedRecordsList(String pageNo, QueryMatchedRecordsListCallBack queryMatchedRecordsListCallBack) {
        QrCodeSession.queryMatchedRecordsList(pageNo,queryMatchedRecordsListCallBack);
    }

    /**
     * 获取当前版本号
     */
    @Override
    public String currentVersion() {
        // Returned as a fixed literal, not read from build metadata, so it changes only when this
        // line is edited.
        return "0.0.2.8";
    }

}
