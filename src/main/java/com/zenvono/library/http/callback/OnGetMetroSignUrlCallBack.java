/*
 * Callback receiving the signing link and extension info, or a failure code.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoGetSignUrlResponse;

/**
 * describe: 获取签约链接回调接口
 */
public interface OnGetMetroSignUrlCallBack extends BaseCallBack {

    void success(ZenvoNoGetSignUrlResponse response);

}
