/*
 * Callback receiving the default-payment result, whose only field is payChannel, or a failure.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoDefaultPaymentResponse;

/**
 * describe: 获取默认支付方式回调接口
 */
public interface OnGetDefaultPaymentCallBack extends BaseCallBack {

    void success(ZenvoNoDefaultPaymentResponse response);

}
