/*
 * Callback for changing the default payment; success carries no data.
 */
package com.zenvono.library.http.callback;

/**
 * describe: 更改默认支付方式回调接口
 */
public interface OnGetChangePaymentCallBack extends BaseCallBack {
    void success();
}
