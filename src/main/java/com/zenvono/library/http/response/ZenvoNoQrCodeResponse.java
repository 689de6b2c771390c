/*
 * Holds the QR-code reply fields, all as strings; feeding refreshInterval or cardType to
 * Integer.parseInt throws on null or non-numeric text.
 */
package com.zenvono.library.http.response;

public class ZenvoNoQrCodeResponse {

    public String mobile;//手机号
    public String metroUid;//用户在上海地铁的Uid
    public String accountCertCode;
    public String processKey;
    public String channelMac;
    public String dataMac;
    public String remark;//备注

    public String accountToken;
    public String desc;
    public String factor;
    public String cardType;
    public String refreshInterval;
}
