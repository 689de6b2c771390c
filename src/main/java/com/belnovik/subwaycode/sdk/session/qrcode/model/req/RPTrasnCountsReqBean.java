/*
 * Request holder with the business type, city and industry fields also found in
 * RPSignPayChannelReqBean, but without pay channel type and system type; each field is null until
 * set.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

public class RPTrasnCountsReqBean {
    private String businessType;
    private String cityNo;
    private String industryNo;

    public String getBusinessType() {
        return businessType;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIndustryNo() {
        return industryNo;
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
}
