/*
 * One user's profile held as eleven String fields (card and account numbers, an activity flag,
 * sex, ids, name, birthday, mobile, and facial state and type) with plain accessors. Every field
 * starts null and is stored unchanged.
 */
package com.galvovex.hsdt.core.home.bean;

/**
 * There is no toString override, so printing an instance shows Object's default class name and
 * hash code rather than field values.
 */
public class QuaryUserInfoBean {

    private String CARD_NO;
    /**
     * IS_ACTVIE keeps this spelling in getIS_ACTVIE and setIS_ACTVIE. Its value is a String, so no
     * true/false conversion happens here.
     */
    private String IS_ACTVIE;
    private String ACCOUNT;
    private String SEX;
    private String USER_ID;
    private String USER_NAME;
    /**
     * BIRTHDAY is plain text with no date format enforced, so parse it before comparing dates or
     * computing ages.
     */
    private String BIRTHDAY;
    private String MOBILE;
    private String ACC_NO;
    /**
     * FACIAL_STATE and FACIAL_TYPE are free Strings, and no allowed set of values is checked when
     * they are set.
     */
    private String FACIAL_STATE;
    private String FACIAL_TYPE;

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

    public String getIS_ACTVIE() {
        return IS_ACTVIE;
    }

    public void setIS_ACTVIE(String IS_ACTVIE) {
        this.IS_ACTVIE = IS_ACTVIE;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getACC_NO() {
        return ACC_NO;
    }

    public void setACC_NO(String ACC_NO) {
        this.ACC_NO = ACC_NO;
    }

    public String getFACIAL_STATE() {
        return FACIAL_STATE;
    }

    public void setFACIAL_STATE(String FACIAL_STATE) {
        this.FACIAL_STATE = FACIAL_STATE;
    }

    public String getFACIAL_TYPE() {
        return FACIAL_TYPE;
    }

    public void setFACIAL_TYPE(String FACIAL_TYPE) {
        this.FACIAL_TYPE = FACIAL_TYPE;
    }
}
