/*
 * Stores a QR code with its creation and validity times as a row of the ORM table "qc", with an
 * auto-increment id primary key. The class is Serializable. The constructor takes the code and
 * both times. id has no accessors and is read only by toString. Both times are strings, so
 * checking whether a code is still valid requires parsing them.
 */
package com.galvovex.hsdt.core.home.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Describe:圈存码的类
 * Name: QrCodeGoTrainBean
 */
@Table("qc")
public class QrCodeGoTrainBean implements Serializable {


    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;


    /**
     * Column names match the field names exactly. Changing one here moves the field to a different
     * column.
     */
    @Column("qrCode")
    private String qrCode;
    @Column("createTime")
    private String createTime;
    @Column("validTime")
    private String validTime;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Arguments come in the order code, creation time, validity time, all Strings, so swapped
     * arguments compile silently. id is not among the parameters.
     */
    public QrCodeGoTrainBean(String qrCode, String createTime, String validTime) {
        this.id=id;
        this.qrCode = qrCode;
        this.createTime = createTime;
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        // Prints id with the three string fields, quoting only the strings.
        return "QrCodeGoTrainBean{" +
                "id=" + id +
                ", qrCode='" + qrCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", validTime='" + validTime + '\'' +
                '}';
    }
}
