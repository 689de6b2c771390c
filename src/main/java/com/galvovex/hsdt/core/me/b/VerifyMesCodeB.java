package com.galvovex.hsdt.core.me.b;

/**
 * 校验短信验证码 request (AppExternal/mes/verifyMesCode). Signed text: mobile=..&mes_code=..&mesType=..
 */
public class VerifyMesCodeB {

    private String mobile; //手机号
    private String mes_code; //验证码
    private String mesType; //短信类型
    private String token; //签名

    public VerifyMesCodeB(String mobile, String mes_code, String mesType, String token) {
        this.mobile = mobile;
        this.mes_code = mes_code;
        this.mesType = mesType;
        this.token = token;
    }
}
