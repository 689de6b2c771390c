package com.zenvono.library.http.callback;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * describe: 获取二维码信息回调接口
 */
public interface OnGetQrCodeCallBack extends BaseCallBack {

    void success(Bitmap qrBitmap);

    /**
     * refreshInterval and cardType are ints here but strings in ZenvoNoQrCodeResponse.
     */
    void OpenDoorSuccess(String metroUid, String processKey, int refreshInterval, String channelMac,
                         String dataMac, int cardType, boolean isTest,Date currentDate);
}
