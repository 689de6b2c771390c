package com.belnovik.subwaycode.sdk.qrcode.core.util;

/**
 * 签约结果转发: holds the forwarder set by the latest signPayChannel call, read by the Alipay
 * result page when the sign result arrives.
 */
public class SignCallbackHolder {

    public static SignCallback callback;

    public interface SignCallback {
        void onFailure(int code, String message);

        void onSuccess(String result);
    }
}
