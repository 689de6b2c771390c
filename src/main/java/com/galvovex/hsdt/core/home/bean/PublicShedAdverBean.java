/*
 * Advertisement entry that can also be stored as a database row through the litesuits ORM
 * annotations. Each data field maps to a column of the same name, and id is an auto-increment
 * primary key. The only constructor takes the twelve data fields but not id, so id starts at 0.
 * There is no getter or setter for id, so only toString reads it here. Unlike QrCodeGoTrainBean,
 * the class has no @Table annotation.
 */
package com.galvovex.hsdt.core.home.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/*
 * 公共设施的 公告的 的实体
 * */
public class PublicShedAdverBean implements Serializable {

//    adName	广告位名称	C(200,0)	NO
//    sortNum	排序号	C(20,0)	YES
//    adPositionCode	广告位编码	C(200,0)	YES
//    startTime	开始时间	C(20,0)	YES
//    endTime	失效时间	C(20,0)	YES
//    adPicId	图片ID	C(20,0)	YES
//    picName	图片名称	C(200,0)	YES
//    picResUrl	图片URL	C(200,0)	YES
//    jumpUrl	跳转路径	C(200,0)	YES
//    callbackUrl	回调地址	C(200,0)	YES
//    showNum 展示次数	C(200,0)	YES
//    clickNum 点击数	C(200,0)	YES

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column("adName")
    private String adName;//	广告位名称	C(200,0)	NO

    /**
     * Stored as text, so ordering rows by this column is by string, which puts "10" before "9".
     */
    @Column("sortNum")
    private String sortNum;//	排序号	C(20,0)	YES

    @Column("adPositionCode")
    private String adPositionCode;//	广告位编码	C(200,0)	YES

    @Column("startTime")
    private String startTime;//	开始时间	C(20,0)	YES

    @Column("endTime")
    private String endTime;//	失效时间	C(20,0)	YES

    @Column("adPicId")
    private String adPicId;//	图片ID	C(20,0)	YES

    @Column("picName")
    private String picName;//	图片名称	C(200,0)	YES

    /**
     * Holds whatever URL string was passed in. No default is set, so it is null only if the
     * constructor received null.
     */
    @Column("picResUrl")
    private String picResUrl;//	图片URL	C(200,0)	YES

    @Column("jumpUrl")
    private String jumpUrl;//	跳转路径	C(200,0)	YES

    @Column("callbackUrl")
    private String callbackUrl;//	回调地址	C(200,0)	YES

    /**
     * Show and click counts are strings in text columns. Incrementing one means parsing it,
     * adding, and converting it back before saving.
     */
    @Column("showNum")
    private String showNum;//	展示次数	C(200,0)	YES

    @Column("clickNum")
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

    /**
     * Assigns the twelve data fields in declaration order. Every parameter is a String, so
     * swapping two arguments, for example startTime and endTime, compiles without error and stores
     * them wrongly. id is not a parameter.
     */
    public PublicShedAdverBean(String adName, String sortNum, String adPositionCode, String startTime, String endTime, String adPicId, String picName, String picResUrl, String jumpUrl, String callbackUrl, String showNum, String clickNum) {
        this.adName = adName;
        this.sortNum = sortNum;
        this.adPositionCode = adPositionCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.adPicId = adPicId;
        this.picName = picName;
        this.picResUrl = picResUrl;
        this.jumpUrl = jumpUrl;
        this.callbackUrl = callbackUrl;
        this.showNum = showNum;
        this.clickNum = clickNum;
    }

    @Override
    public String toString() {
        // Includes id, which reads 0 until it is set.
        return "PublicShedAdverBean{" +
                "id=" + id +
                ", adName='" + adName + '\'' +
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
}
