/*
 * Callback receiving the unsigning flag and extension info, or a failure code.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoUnSignPaymentResponse;

/**
 * describe: 解约支付方式回调接口
 */
public interface OnGetUnSignPaymentCallBack extends BaseCallBack {
    void success(ZenvoNoUnSignPaymentResponse response);
}
