/*
 * Result of cancelling a pay-channel agreement. Failures come through the inherited onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 解约扣费渠道的结果.
 */
public interface CancelPayChannelAgreementCallBack extends RPBaseCallBack {
    void onSuccess();
}
