/*
 * Describes one advertisement entry: name, sort number, position code, time window, picture, jump
 * and callback addresses, and show and click counts, all as strings. It implements BaseBannerInfo
 * so a banner widget can read it directly. getXBannerUrl returns picResUrl and getXBannerTitle
 * returns adName. adName, picResUrl and jumpUrl start as empty strings, while every other field
 * starts as null.
 */
package com.galvovex.hsdt.core.home.bean;

import com.galvovex.hsdt.widget.xbanner.entity.BaseBannerInfo;

/*
 * homeGridViewData 的实体
 * */
public class HomeBean implements BaseBannerInfo {
    /**
     * Defaults to "" rather than null because getXBannerTitle returns it directly. Passing null to
     * setAdName undoes that default.
     */
    private String adName = "";//	广告位名称	C(200,0)	NO

    /**
     * Kept as a string, so ordering by it as text would put "10" before "9". Numeric sorting needs
     * parsing.
     */
    private String sortNum;//	排序号	C(20,0)	YES

    private String adPositionCode;//	广告位编码	C(200,0)	YES

    private String startTime;//	开始时间	C(20,0)	YES

    private String endTime;//	失效时间	C(20,0)	YES

    private String adPicId;//	图片ID	C(20,0)	YES

    private String picName;//	图片名称	C(200,0)	YES

    /**
     * Also defaults to "". getXBannerUrl hands this value to the banner as its image source.
     */
    private String picResUrl="";//	图片URL	C(200,0)	YES

    /**
     * Starts as "" like adName and picResUrl, so reading it before a set returns an empty string,
     * not null.
     */
    private String jumpUrl="";//	跳转路径	C(200,0)	YES

    private String callbackUrl;//	回调地址	C(200,0)	YES

    /**
     * The counts are strings, so any arithmetic on them, for example adding 1 to "41", means
     * parsing them first.
     */
    private String showNum;//	展示次数	C(200,0)	YES

    private String clickNum;//	点击数	C(200,0)	YES

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getAdPositionCode() {
        return adPositionCode;
    }

    public void setAdPositionCode(String adPositionCode) {
        this.adPositionCode = adPositionCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAdPicId() {
        return adPicId;
    }

    public void setAdPicId(String adPicId) {
        this.adPicId = adPicId;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicResUrl() {
        return picResUrl;
    }

    public void setPicResUrl(String picResUrl) {
        this.picResUrl = picResUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    @Override
    public String toString() {
        // Prints all twelve fields in quotes. Fields never set show as 'null', except the three
        // that default to an empty string, which show as ''.
        return "HomeBean{" +
                "adName='" + adName + '\'' +
                ", sortNum='" + sortNum + '\'' +
                ", adPositionCode='" + adPositionCode + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", adPicId='" + adPicId + '\'' +
                ", picName='" + picName + '\'' +
                ", picResUrl='" + picResUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", showNum='" + showNum + '\'' +
                ", clickNum='" + clickNum + '\'' +
                '}';
    }

    /**
     * Returns the picture URL typed as Object, as the interface declares. Callers get exactly
     * picResUrl, which is "" when no URL was set.
     */
    @Override
    public Object getXBannerUrl() {
        return  picResUrl;
    }

    /**
     * The banner title is adName. picName is not used for it.
     */
    @Override
    public String getXBannerTitle() {
        return adName;
    }
}
