/*
 * Delivers the result of a QR code data check: either the full response typed with
 * RPCheckQrCodeDataResBean, or an int code and a message.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPCheckQrCodeDataResBean;

public interface CheckQrCodeDataCallBack {
    void onSuccess(RPBaseResponse<RPCheckQrCodeDataResBean> Response);

    void onFailure(int code, String message);
}
