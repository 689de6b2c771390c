/*
 * Holds twelve strings for one request: user and channel ids, platform and place ids, card number,
 * mobile, name, id number, verification code, order number, access key and token. The constructor
 * sets every field. Only userId and qrChannelId have a getter and setter; the other ten are
 * written only by the constructor.
 */
package com.galvovex.hsdt.core.me.b;

/**
 * 请求的实体类
 */
public class PaySignb {
    private String userId;
    private String qrChannelId;
    private String platId;
    private String placeId;
    private String cardNo;
    private String mobile;
    private String name;
    private String idNo;
    private String verifyCode;
    private String orderNo;
    private String accessKey;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQrChannelId() {
        return qrChannelId;
    }

    public void setQrChannelId(String qrChannelId) {
        this.qrChannelId = qrChannelId;
    }

    /**
     * Twelve positional strings are easy to misorder; for example, cardNo must come fifth and idNo
     * eighth, ahead of verifyCode.
     */
    public PaySignb(String userId, String qrChannelId, String platId, String placeId, String cardNo,
                    String mobile, String name, String idNo, String verifyCode, String orderNo,
                    String accessKey, String token) {
        this.userId = userId;
        this.qrChannelId = qrChannelId;
        this.platId = platId;
        this.placeId = placeId;
        this.cardNo = cardNo;
        this.mobile = mobile;
        this.name = name;
        this.idNo = idNo;
        this.verifyCode = verifyCode;
        this.orderNo = orderNo;
        this.accessKey = accessKey;
        this.token = token;
    }
}
