/*
 * Plain holder for seven string request fields: user ID, date-time, branch number, merchant
 * number, agreement number, merchant serial number and a notice address. Each setter stores its
 * argument as given and each getter returns it. No formatting, validation or defaulting happens
 * here, so callers must fill every field they need before use. The accessors are declared in
 * alphabetical order of field name, not in the order the fields are declared.
 */
package com.galvovex.hsdt.core.home.bean;

public class CmbReqData {
    private String userID ;                        //用户ID
    /**
     * Kept as a plain string, so its format is whatever the caller supplies.
     */
    private String dateTime ;                       //日期时间
    private String branchNo ;                       //分行号
    private String merchantNo ;                     //商户号
    private String agrNo;                           //协议号
    private String merchantSerialNo ;               //商户流水号
    private String noticeUrl  ;                     //商户系统内的页面通知地址（8583报文）

    public String getAgrNo() {
        return agrNo;
    }

    public void setAgrNo(String agrNo) {
        this.agrNo = agrNo;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantSerialNo() {
        return merchantSerialNo;
    }

    public void setMerchantSerialNo(String merchantSerialNo) {
        this.merchantSerialNo = merchantSerialNo;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
