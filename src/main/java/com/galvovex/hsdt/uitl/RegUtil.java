package com.galvovex.hsdt.uitl;

/**
 * 输入格式校验 for the login and password screens.
 */
public class RegUtil {

    /**
     * 密码: 6-12 位英文字母或数字.
     */
    public static boolean checkPassword(String pwd) {
        return pwd.matches("^[A-Za-z0-9]{6,12}$");
    }

    /**
     * 短信验证码: 6 位数字.
     */
    public static boolean checkSmsCode(String code) {
        return code.matches("^[0-9]{6}$");
    }
}
