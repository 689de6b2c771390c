/*
 * Callback receiving the signing status and extension info, or a failure code.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoSignResultResponse;

/**
 * describe: 查询签约结果回调接口
 */
public interface OnGetSignResultCallBack extends BaseCallBack {
    void success(ZenvoNoSignResultResponse response);
}
