/*
 * Callback receiving the user id and mobile found, or a failure code.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoUidResponse;

/**
 * describe: 根据手机号获取Uid回调接口
 */
public interface OnGetMetroUidCallBack extends BaseCallBack {

    void success(ZenvoNoUidResponse response);

}
