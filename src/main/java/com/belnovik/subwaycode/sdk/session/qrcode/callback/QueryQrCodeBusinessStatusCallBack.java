package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 查询乘车码业务开通状态: true when the user has a card number (opened).
 */
public interface QueryQrCodeBusinessStatusCallBack extends RPBaseCallBack {
    void onSuccess(boolean isOpened);
}
