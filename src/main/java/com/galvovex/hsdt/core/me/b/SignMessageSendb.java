/*
 * Request body that asks for the SMS code used to sign a bank card for withholding; it carries the
 * merchant, channel, card holder details, order number and signature.
 */
package com.galvovex.hsdt.core.me.b;

/**
 * 银行卡签约短信 request (PayExternal/withHolding/signMessageSend).
 * Signed text: merchantId=..&placeId=..&cardNo=..&mobile=..&idNo=..&name=..&isResend=..&orderNo=..
 */
public class SignMessageSendb {

    private String merchantId; //商户号
    private String placeId; //支付渠道
    private String cardNo; //银行卡号
    private String mobile; //手机号
    private String idNo; //证件号
    private String name; //姓名
    /**
     * Whether the SMS is a resend is sent as a string flag rather than a boolean, so its value is
     * whatever text the caller passes.
     */
    private String isResend; //是否重发
    private String orderNo; //订单号
    private String token; //签名

    /**
     * Nine string parameters in a fixed order; swapping neighbours such as cardNo, mobile and idNo
     * still compiles, so callers must keep this exact order.
     */
    public SignMessageSendb(String merchantId, String placeId, String cardNo, String mobile, String idNo, String name, String isResend, String orderNo, String token) {
        this.merchantId = merchantId;
        this.placeId = placeId;
        this.cardNo = cardNo;
        this.mobile = mobile;
        this.idNo = idNo;
        this.name = name;
        this.isResend = isResend;
        this.orderNo = orderNo;
        this.token = token;
    }
}
