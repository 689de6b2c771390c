package com.galvovex.hsdt.core.home.b;

/**
 * 建设银行签约 request (PayExternal/ccbPay/ccbPaySign). Signed text: mobile=..&user_id=..&access_key=..
 */
public class CCbSignb {

    private String mobile; //手机号
    private String user_id; //用户编号
    private String access_key; //加密key
    private String token; //签名

    public CCbSignb(String mobile, String user_id, String access_key, String token) {
        this.mobile = mobile;
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
    }
}
