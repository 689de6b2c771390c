/*
 * Single-method result: a boolean flag and a message, with no separate failure path.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface QueryTransactionCounterCallBack {

    void callBack(boolean isEnough, String message);
}
