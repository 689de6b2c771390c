package com.galvovex.hsdt.core.home.bean;

/**
 * 实名信息 (realNameQuery rtData item). idNoEn is the ID number 3DES-encrypted and Base64-encoded.
 */
public class RealNameQueryBean {

    private String name;
    private String idNo;
    private String idNoEn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdNoEn() {
        return idNoEn;
    }

    public void setIdNoEn(String idNoEn) {
        this.idNoEn = idNoEn;
    }
}
