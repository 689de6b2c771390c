package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 生码签证 (visa) issued by the server for the user's public key.
 */
public class RPQrCodeSignResBean implements Serializable {
    private String signatureData;

    public String getSignatureData() {
        return signatureData;
    }
}
