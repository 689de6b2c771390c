package com.galvovex.hsdt.core.home.bean;

/**
 * 人脸识别验证结果 (faceVerification rtData). The ID-number getter is named getidNo, as its callers call it.
 */
public class FaceVerificationBean {

    private String name;
    private String idNo;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getidNo() {
        return idNo;
    }

    public void setidNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
