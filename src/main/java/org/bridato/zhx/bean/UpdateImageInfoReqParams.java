/*
 * Face-update parameters, handed to MaskActivity as an Intent extra. There Gson turns them into
 * the request JSON, so the field names ChannelID, CustId and Mobile are the keys that are sent;
 * renaming a field changes the request.
 */
package org.bridato.zhx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸更新参数：渠道号、客户号、手机号。
 */
public class UpdateImageInfoReqParams implements Parcelable {

    private String ChannelID;
    private String CustId;
    private String Mobile;

    public UpdateImageInfoReqParams() {
    }

    /**
     * Reads the three strings in the same order that writeToParcel writes them. Changing one order
     * without the other would swap the values silently.
     */
    protected UpdateImageInfoReqParams(Parcel in) {
        ChannelID = in.readString();
        CustId = in.readString();
        Mobile = in.readString();
    }

    public void setChannelID(String channelID) {
        this.ChannelID = channelID;
    }

    public void setCustId(String custId) {
        this.CustId = custId;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ChannelID);
        dest.writeString(CustId);
        dest.writeString(Mobile);
    }

    public static final Creator<UpdateImageInfoReqParams> CREATOR = new Creator<UpdateImageInfoReqParams>() {
        @Override
        public UpdateImageInfoReqParams createFromParcel(Parcel in) {
            return new UpdateImageInfoReqParams(in);
        }

        @Override
        public UpdateImageInfoReqParams[] newArray(int size) {
            return new UpdateImageInfoReqParams[size];
        }
    };
}
