/*
 * Result of opening the business. Failures come through the inherited onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 开通乘车码业务的结果.
 */
public interface OpenBusinessCallBack extends RPBaseCallBack {
    void onSuccess();
}
