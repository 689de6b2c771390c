package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 查询支付渠道签约结果: success carries the signed pay channel id.
 */
public interface QuerySignResultCallBack extends RPBaseCallBack {
    void onSuccess(String payChannelId);
}
