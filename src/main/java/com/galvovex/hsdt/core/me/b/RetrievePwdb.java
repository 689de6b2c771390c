/*
 * Holds seven string values for one operation, set together through the constructor and read or
 * replaced one at a time through paired getters and setters. No method checks or transforms a
 * value, so nulls and empty strings are stored as given. A setter call after construction simply
 * overwrites the constructor's value.
 */
package com.galvovex.hsdt.core.me.b;

public class RetrievePwdb {

    private String user_id;
    private String opType;
    private String mobile;
    private String mes_code;
    private String mesType;
    private String access_key;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMes_code() {
        return mes_code;
    }

    public void setMes_code(String mes_code) {
        this.mes_code = mes_code;
    }

    public String getMesType() {
        return mesType;
    }

    public void setMesType(String mesType) {
        this.mesType = mesType;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Arguments are assigned by position in declaration order. All seven are String, so swapping
     * two arguments such as mobile and mes_code still compiles and stores each value in the wrong
     * field.
     */
    public RetrievePwdb(String user_id, String opType, String mobile, String mes_code, String mesType, String access_key, String token) {

        this.user_id = user_id;
        this.opType = opType;
        this.mobile = mobile;
        this.mes_code = mes_code;
        this.mesType = mesType;
        this.access_key = access_key;
        this.token = token;
    }
}
