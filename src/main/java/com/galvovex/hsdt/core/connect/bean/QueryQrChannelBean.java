/*
 * One entry of the channel list returned by ConnectModel.queryQrChannel, holding a channel name,
 * channel id and opening flag, all as Strings.
 */
package com.galvovex.hsdt.core.connect.bean;

public class QueryQrChannelBean {

    /**
     * Upper-case names match the response keys when deserialized by field name; no constructor is
     * declared, so the default no-argument one is available.
     */
    private String QR_CHANNEL_NAME;
    private String QR_CHANNEL_ID;
    private String ISOPENING;

    public String getQR_CHANNEL_NAME() {
        return QR_CHANNEL_NAME;
    }

    public void setQR_CHANNEL_NAME(String QR_CHANNEL_NAME) {
        this.QR_CHANNEL_NAME = QR_CHANNEL_NAME;
    }

    public String getQR_CHANNEL_ID() {
        return QR_CHANNEL_ID;
    }

    public void setQR_CHANNEL_ID(String QR_CHANNEL_ID) {
        this.QR_CHANNEL_ID = QR_CHANNEL_ID;
    }

    public String getISOPENING() {
        return ISOPENING;
    }

    public void setISOPENING(String ISOPENING) {
        this.ISOPENING = ISOPENING;
    }

    @Override
    public String toString() {
        return "QueryQrChannelBean{" +
                "QR_CHANNEL_NAME='" + QR_CHANNEL_NAME + '\'' +
                ", QR_CHANNEL_ID='" + QR_CHANNEL_ID + '\'' +
                ", ISOPENING='" + ISOPENING + '\'' +
                '}';
    }
}
