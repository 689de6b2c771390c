/*
 * Holds one account's details in ten string fields, each with a plain getter and setter, and a
 * toString that prints every field.
 */
package com.galvovex.hsdt.core.me.bean;

public class UserInfoSearchBean {

    private String cptlAccNo;//账户号
    private String cstAccNoShrtNm;//账户户名
    private String ccyCd;//卡类型
    /**
     * bookBal and avlBal are text, so comparing or summing balances needs parsing first. Empty or
     * null values must be handled before that parsing.
     */
    private String bookBal;//余额
    private String avlBal;//可用余额
    private String crdtNo;//客户卡号
    private String cstMblPhNo;//手机号码
    /**
     * An unset cardNo is null, while calling the setter with "" leaves it empty. Any check for an
     * empty card number has to cover both cases, because this class normalises neither.
     */
    private String cardNo;//银行卡号根据这个字段是否为空进行区分
    /**
     * svcID and oprtMtItID are stored as plain codes, and this class never compares them against
     * known values.
     */
    private String svcID;//通过那个中间进行挂金融卡 001中间银行
    private String oprtMtItID;//充值渠道

    public String getCptlAccNo() {
        return cptlAccNo;
    }

    public void setCptlAccNo(String cptlAccNo) {
        this.cptlAccNo = cptlAccNo;
    }

    public String getCstAccNoShrtNm() {
        return cstAccNoShrtNm;
    }

    public void setCstAccNoShrtNm(String cstAccNoShrtNm) {
        this.cstAccNoShrtNm = cstAccNoShrtNm;
    }

    public String getCcyCd() {
        return ccyCd;
    }

    public void setCcyCd(String ccyCd) {
        this.ccyCd = ccyCd;
    }

    public String getBookBal() {
        return bookBal;
    }

    public void setBookBal(String bookBal) {
        this.bookBal = bookBal;
    }

    public String getAvlBal() {
        return avlBal;
    }

    public void setAvlBal(String avlBal) {
        this.avlBal = avlBal;
    }

    public String getCrdtNo() {
        return crdtNo;
    }

    public void setCrdtNo(String crdtNo) {
        this.crdtNo = crdtNo;
    }

    public String getCstMblPhNo() {
        return cstMblPhNo;
    }

    public void setCstMblPhNo(String cstMblPhNo) {
        this.cstMblPhNo = cstMblPhNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSvcID() {
        return svcID;
    }

    public void setSvcID(String svcID) {
        this.svcID = svcID;
    }

    public String getOprtMtItID() {
        return oprtMtItID;
    }

    public void setOprtMtItID(String oprtMtItID) {
        this.oprtMtItID = oprtMtItID;
    }

    @Override
    public String toString() {
        // Prints every field as it is, in declaration order from cptlAccNo to oprtMtItID, and
        // shows unset fields as 'null'.
        return "UserInfoSearchBean{" +
                "cptlAccNo='" + cptlAccNo + '\'' +
                ", cstAccNoShrtNm='" + cstAccNoShrtNm + '\'' +
                ", ccyCd='" + ccyCd + '\'' +
                ", bookBal='" + bookBal + '\'' +
                ", avlBal='" + avlBal + '\'' +
                ", crdtNo='" + crdtNo + '\'' +
                ", cstMblPhNo='" + cstMblPhNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", svcID='" + svcID + '\'' +
                ", oprtMtItID='" + oprtMtItID + '\'' +
                '}';
    }
}
