package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 查询生码签证: success carries the server's signature data (visa).
 */
public interface QuerySignDataCallBack {
    void onSuccess(String signData);

    void onFailure(int code, String message);
}
