package com.galvovex.hsdt.core.me.b;

/**
 * 获取短信验证码 request (AppExternal/mes/getMesCode). Signed text: mesType=..&mobile=..
 */
public class GetVerCodeB {

    private String mesType; //短信类型
    private String mobile; //手机号
    private String token; //签名

    public GetVerCodeB(String mesType, String mobile, String token) {
        this.mesType = mesType;
        this.mobile = mobile;
        this.token = token;
    }
}
