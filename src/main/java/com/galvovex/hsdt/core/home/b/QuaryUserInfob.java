package com.galvovex.hsdt.core.home.b;

/**
 * 用户查询 request (AppExternal/user/queryUserInfo). pay_pwd holds MD5 of the password to check, or "".
 */
public class QuaryUserInfob {

    private String user_id; //用户编号
    private String pay_pwd; //密码 MD5
    private String access_key; //加密key
    private String token; //签名

    public QuaryUserInfob(String user_id, String pay_pwd, String access_key, String token) {
        this.user_id = user_id;
        this.pay_pwd = pay_pwd;
        this.access_key = access_key;
        this.token = token;
    }
}
