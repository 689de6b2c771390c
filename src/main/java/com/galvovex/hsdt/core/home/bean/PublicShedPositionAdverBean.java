package com.galvovex.hsdt.core.home.bean;

/*
 * 公共设施的 广告位的 的实体
 * */
public class PublicShedPositionAdverBean {

//    adPositionCode	广告位编码	C(200,0)	NO
//    adPositionName	广告位名称	C(200,0)	YES
//    adPositionWidth	广告位宽度	C(20,0)	YES
//    adPositionHeight	广告位高度	C(20,0)	YES
//    picShowTime	播放时长	C(20,0)	YES
//    showRule	展示规则	C(20,0)	YES
//    version	版本说明	C(200,0)	YES

    private String adPositionCode;//	广告位编码	C(200,0)	NO

    private String adPositionName;//	广告位名称	C(200,0)	YES

    /**
     * Width and height are text. Layout code must parse them first, for example "750" to 750.
     */
    private String adPositionWidth;//	广告位宽度	C(20,0)	YES

    private String adPositionHeight;//	广告位高度	C(20,0)	YES

    /**
     * The play duration is text, and its unit is not stated here.
     */
    private String picShowTime;//	播放时长	C(20,0)	YES

    /**
     * The display rule is kept as an opaque string and is not interpreted in this class.
     */
    private String showRule;//	展示规则	C(20,0)	YES

    /**
     * The table calls this a version description of up to 200 characters, not a number, so it
     * should not be compared numerically.
     */
    private String version;//	版本说明	C(200,0)	YES

    public String getAdPositionCode() {
        return adPositionCode;
    }

    public void setAdPositionCode(String adPositionCode) {
        this.adPositionCode = adPositionCode;
    }

    public String getAdPositionName() {
        return adPositionName;
    }

    public void setAdPositionName(String adPositionName) {
        this.adPositionName = adPositionName;
    }

    public String getAdPositionWidth() {
        return adPositionWidth;
    }

    public void setAdPositionWidth(String adPositionWidth) {
        this.adPositionWidth = adPositionWidth;
    }

    public String getAdPositionHeight() {
        return adPositionHeight;
    }

    public void setAdPositionHeight(String adPositionHeight) {
        this.adPositionHeight = adPositionHeight;
    }

    public String getPicShowTime() {
        return picShowTime;
    }

    public void setPicShowTime(String picShowTime) {
        this.picShowTime = picShowTime;
    }

    public String getShowRule() {
        return showRule;
    }

    public void setShowRule(String showRule) {
        this.showRule = showRule;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints every field, and any that are unset show as null.
     */
    @Override
    public String toString() {
        return "PublicShedPositionAdverBean{" +
                "adPositionCode='" + adPositionCode + '\'' +
                ", adPositionName='" + adPositionName + '\'' +
                ", adPositionWidth='" + adPositionWidth + '\'' +
                ", adPositionHeight='" + adPositionHeight + '\'' +
                ", picShowTime='" + picShowTime + '\'' +
                ", showRule='" + showRule + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
