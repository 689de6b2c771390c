/*
 * Holds six string fields about a user: account number, certificate number, name, an open ID,
 * whether face payment is on, and a session credential. Every field begins with a capital letter.
 * The setters assign without this., which works because their parameter names start in lowercase
 * and so do not shadow the fields. toString prints all six values in quotes.
 */
package com.galvovex.hsdt.core.home.bean;

public class JhUserSuccessBean {
    //Cptl_AccNo	 资金账户号（卡号）	String(25)
    //Crdt_No	证件号
    //Cst_Nm	用户名称
    //Open_ID	金华openId
    //IsOpenFacePay	是否开通人脸识别支付
    //Svc_ID	会话凭据

    private String Cptl_AccNo;
    private String Crdt_No;
    private String Cst_Nm;
    private String Open_ID;
    /**
     * A string, not a boolean. Its accepted values are not defined here, so callers must compare
     * text.
     */
    private String IsOpenFacePay;
    /**
     * Stored and returned unchanged, with no expiry or format check.
     */
    private String Svc_ID;

    public String getCptl_AccNo() {
        return Cptl_AccNo;
    }

    public void setCptl_AccNo(String cptl_AccNo) {
        Cptl_AccNo = cptl_AccNo;
    }

    public String getCrdt_No() {
        return Crdt_No;
    }

    public void setCrdt_No(String crdt_No) {
        Crdt_No = crdt_No;
    }

    public String getCst_Nm() {
        return Cst_Nm;
    }

    public void setCst_Nm(String cst_Nm) {
        Cst_Nm = cst_Nm;
    }

    public String getOpen_ID() {
        return Open_ID;
    }

    public void setOpen_ID(String open_ID) {
        Open_ID = open_ID;
    }

    public String getIsOpenFacePay() {
        return IsOpenFacePay;
    }

    public void setIsOpenFacePay(String isOpenFacePay) {
        IsOpenFacePay = isOpenFacePay;
    }

    public String getSvc_ID() {
        return Svc_ID;
    }

    public void setSvc_ID(String svc_ID) {
        Svc_ID = svc_ID;
    }

    @Override
    public String toString() {
        // Includes every field, the certificate number and session credential among them.
        return "JhUserSuccessBean{" +
                "Cptl_AccNo='" + Cptl_AccNo + '\'' +
                ", Crdt_No='" + Crdt_No + '\'' +
                ", Cst_Nm='" + Cst_Nm + '\'' +
                ", Open_ID='" + Open_ID + '\'' +
                ", IsOpenFacePay='" + IsOpenFacePay + '\'' +
                ", Svc_ID='" + Svc_ID + '\'' +
                '}';
    }
}
