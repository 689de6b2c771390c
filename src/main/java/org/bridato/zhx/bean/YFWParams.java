/*
 * Face-registration parameters passed as a Parcelable extra to XieYiActivity and on to
 * MaskActivity. QueryCallback fills in the name, the ID number and the signing phone from the
 * lookup reply. MaskActivity serialises all seven fields with Gson, so the field names are the
 * request keys, and renaming one changes what the bank receives.
 */
package org.bridato.zhx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸注册参数：渠道号、客户号、签约类型 ("0" 直接查询三要素)、姓名、证件类型、证件号、签约手机号。
 */
public class YFWParams implements Parcelable {

    private String ChannelID;
    private String Custid;
    private String SignType;
    private String CustName;
    private String IdType;
    private String IdNo;
    private String Sign_MblPh_No;

    public YFWParams() {
    }

    /**
     * The read order must match writeToParcel field by field. The seven strings carry no tags, so
     * a mismatch shifts values into the wrong fields without any error.
     */
    protected YFWParams(Parcel in) {
        ChannelID = in.readString();
        Custid = in.readString();
        SignType = in.readString();
        CustName = in.readString();
        IdType = in.readString();
        IdNo = in.readString();
        Sign_MblPh_No = in.readString();
    }

    public void setChannelID(String channelID) {
        this.ChannelID = channelID;
    }

    public String getCustid() {
        return Custid;
    }

    public void setCustid(String custid) {
        this.Custid = custid;
    }

    public String getSignType() {
        return SignType;
    }

    public void setSignType(String signType) {
        this.SignType = signType;
    }

    public void setCustName(String custName) {
        this.CustName = custName;
    }

    public void setIdType(String idType) {
        this.IdType = idType;
    }

    public void setIdNo(String idNo) {
        this.IdNo = idNo;
    }

    public void setSign_MblPh_No(String sign_MblPh_No) {
        this.Sign_MblPh_No = sign_MblPh_No;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields survive the trip, because writeString and readString both carry null.
        dest.writeString(ChannelID);
        dest.writeString(Custid);
        dest.writeString(SignType);
        dest.writeString(CustName);
        dest.writeString(IdType);
        dest.writeString(IdNo);
        dest.writeString(Sign_MblPh_No);
    }

    public static final Creator<YFWParams> CREATOR = new Creator<YFWParams>() {
        @Override
        public YFWParams createFromParcel(Parcel in) {
            return new YFWParams(in);
        }

        @Override
        public YFWParams[] newArray(int size) {
            return new YFWParams[size];
        }
    };
}
