/*
 * Holds six package-private strings set only by the constructor: user id, new mobile, message code
 * and type, access key and token. The class has no accessors.
 */
package com.galvovex.hsdt.core.me.b;

public class ChangePhoneVerCodeB {
    String user_id;
    String newMobile;
    String mes_code;
    String mesType;
    String access_key;
    String token;

    public ChangePhoneVerCodeB(String user_id, String newMobile, String mes_code, String mesType, String access_key, String token) {
        this.user_id = user_id;
        this.newMobile = newMobile;
        this.mes_code = mes_code;
        this.mesType = mesType;
        this.access_key = access_key;
        this.token = token;
    }

}
