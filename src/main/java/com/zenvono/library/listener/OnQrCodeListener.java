package com.zenvono.library.listener;

import java.util.Date;

/**
 * 乘车码展示回调 from the Bluetooth QR library: code shown (text, PNG bytes, refresh seconds), gate
 * opened, and error states.
 */
public interface OnQrCodeListener {
    void OnBlueToothQrCodeShowDefault();

    void OnBlueToothQrCodeVisible();

    void OnBlueToothQrCodeInVisible();

    void showQrCode(String qrStr, byte[] qrImage, int refreshInterval);

    void OpenDoorSuccess(String metroUid, String processKey, int refreshInterval, String channelMac,
                         String dataMac, int cardType, boolean isTest, Date currentDate);

    void phoneTimeValidateError();

    void createQrCodeError();
}
