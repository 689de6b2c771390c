/*
 * Serializable holder of a customer's account-opening details, passed as an Intent extra into the
 * ID upload screen.
 */
package com.symetor.framework.security.openservice.bean;

import java.io.Serializable;

/**
 * 开户/签约客户信息：姓名、手机、证件、网点、用户号、客户号。
 */
public class OpenSuccessCustomInfoBean implements Serializable {

    private String mBranchId;
    private String userName;
    private String mobileNo;
    private String cardType;
    private String userId;
    private String ecifNo;
    private String cardId;

    public String getmBranchId() {
        return mBranchId;
    }

    public void setmBranchId(String mBranchId) {
        this.mBranchId = mBranchId;
    }

    /**
     * The upload screen prefills its name field with this value when it is non-null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * When this is non-empty, the upload screen runs the in-bank check and passes this number
     * along.
     */
    public String getEcifNo() {
        return ecifNo;
    }

    public void setEcifNo(String ecifNo) {
        this.ecifNo = ecifNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
