/*
 * Result of switching pay channels. Failures come through the inherited onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

/**
 * 更换扣费渠道的结果.
 */
public interface ChangePayChannelCallBack extends RPBaseCallBack {
    void onSuccess();
}
