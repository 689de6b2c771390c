/*
 * Plain request holder with five text fields and no validation or defaults; each field stays null
 * until its setter is called.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPSignPayChannelReqBean {
    private String businessType;
    private String cityNo;
    private String industryNo;
    /**
     * If this bean is serialized through JsonUtils.toJson, unset fields such as this one still
     * appear as null because of WriteMapNullValue.
     */
    private String payChannelType;
    private String systemType;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
