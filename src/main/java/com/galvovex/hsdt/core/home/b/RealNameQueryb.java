package com.galvovex.hsdt.core.home.b;

/**
 * 实名信息查询 request (AppExternal/user/realNameQuery). The token is MD5(Base64("user_id=...")).
 */
public class RealNameQueryb {

    private String user_id; //用户编号
    private String access_key; //加密key
    private String token; //签名

    public RealNameQueryb(String user_id, String access_key, String token) {
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
    }
}
