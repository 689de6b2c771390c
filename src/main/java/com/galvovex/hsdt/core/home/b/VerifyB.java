package com.galvovex.hsdt.core.home.b;

/**
 * 实名认证 request (AppExternal/realNameVerify/verify). certifId is the 3DES-encrypted, Base64 ID number.
 * Signed text: user_id=..&certifId=..&customerNm=..
 */
public class VerifyB {

    private String user_id; //用户编号
    private String certifId; //证件号(加密)
    private String customerNm; //姓名
    private String access_key; //加密key
    private String token; //签名

    public VerifyB(String user_id, String certifId, String customerNm, String access_key, String token) {
        this.user_id = user_id;
        this.certifId = certifId;
        this.customerNm = customerNm;
        this.access_key = access_key;
        this.token = token;
    }
}
