package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 乘车码回调基类: every SDK call reports a failure as a numeric code and a message.
 */
public interface RPBaseCallBack {
    void onFailure(int code, String message);
}
