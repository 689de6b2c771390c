/*
 * Callback handing over the payment-way list itself, the data field of ZenvoNoPayWayResponse,
 * rather than its wrapper.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoPayWayResponse;

import java.util.List;

/**
 * describe: 获取支付方式列表回调接口
 */
public interface OnGetMetroPayWayCallBack extends BaseCallBack {

    void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayModel> zenvoNoPayWayModels);

}
