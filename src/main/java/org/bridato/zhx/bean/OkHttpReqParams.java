/*
 * Outer request message for the bank gateway, with five string fields that can only be set. The
 * encrypted business parameters travel in ccb_param. Nothing here checks or encodes the values.
 */
package org.bridato.zhx.bean;

/**
 * 银行网关请求报文：系统编号、应用名、平台编号、安全库版本、加密后的业务参数。
 */
public class OkHttpReqParams {

    private String sys_code;
    private String app_name;
    private String mp_code;
    private String sec_version;
    private String ccb_param;

    public void setSys_code(String sys_code) {
        this.sys_code = sys_code;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setMp_code(String mp_code) {
        this.mp_code = mp_code;
    }

    public void setSec_version(String sec_version) {
        this.sec_version = sec_version;
    }

    public void setCcb_param(String ccb_param) {
        this.ccb_param = ccb_param;
    }
}
