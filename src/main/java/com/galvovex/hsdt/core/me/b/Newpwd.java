package com.galvovex.hsdt.core.me.b;

/**
 * 设置新密码 request (updatePwd path, not logged in). Signed text: opType=..&mobile=..&newPassword=..
 */
public class Newpwd {

    private String opType; //业务码
    private String mobile; //手机号
    private String newPassword; //新密码
    private String token; //签名

    public Newpwd(String opType, String mobile, String newPassword, String token) {
        this.opType = opType;
        this.mobile = mobile;
        this.newPassword = newPassword;
        this.token = token;
    }
}
