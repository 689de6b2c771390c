package com.galvovex.hsdt.core.me.b;

/**
 * 修改密码 request (AppExternal/user/updatePwd, logged in). Passwords are MD5 text; oldPassword is "" when resetting.
 * Signed text: opType=..&mobile=..&newPassword=..
 */
public class UpdatePwd {

    private String user_id; //用户编号
    private String opType; //业务码
    private String mobile; //手机号
    private String oldPassword; //旧密码
    private String newPassword; //新密码
    private String access_key; //加密key
    private String token; //签名

    public UpdatePwd(String user_id, String opType, String mobile, String oldPassword, String newPassword, String access_key, String token) {
        this.user_id = user_id;
        this.opType = opType;
        this.mobile = mobile;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.access_key = access_key;
        this.token = token;
    }
}
