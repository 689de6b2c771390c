/*
 * Callback receiving the ride records taken from ZenvoNoRecordResponse.orderList, or a failure
 * code and message.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoRecordResponse;

import java.util.List;

/**
 * describe: 获取乘车记录回调接口
 */
public interface OnGetMetroRecordCallBack extends BaseCallBack {

    void success(List<ZenvoNoRecordResponse.ZenvoNoRecordBean> zenvoNoRecordBeans);

}
