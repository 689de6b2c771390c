package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 签约支付渠道的结果 (success carries the signed pay channel id).
 */
public interface SignPayChannelCallBack extends RPBaseCallBack {
    void onSuccess(String result);
}
