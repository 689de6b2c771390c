package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 乘车码业务状态: the user's transit card number, empty while the business is not opened.
 */
public class RPQueryQrCodeBusinessResBean implements Serializable {
    private String cardNum;

    public String getCardNum() {
        return cardNum;
    }
}
