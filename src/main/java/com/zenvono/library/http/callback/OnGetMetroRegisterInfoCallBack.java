/*
 * Callback receiving the registration result, which carries only metroUid, or a failure code.
 */
package com.zenvono.library.http.callback;

import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;

/**
 * describe: 获取注册信息回调接口
 */
public interface OnGetMetroRegisterInfoCallBack extends BaseCallBack {

    void success(ZenvoNoRegisterInfoResponse response);

}
