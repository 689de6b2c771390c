/*
 * Maps rows of the LiteOrm table "qrkeyck": public and private key text, a warnDay count, user id,
 * creation time, validTime, version and end time, with id as an auto-incrementing primary key. The
 * only constructor takes every value except id, so a new instance holds id 0 until a key is
 * assigned. Accessors pass values through unchanged, and toString prints all nine fields.
 */
package com.galvovex.hsdt.core.home.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("qrkeyck")
public class UserKeyCheckQueryBean {

    /**
     * Unlike the qrauth class, id has no getter or setter here, so code outside the class cannot
     * read the assigned key through an accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    /**
     * public_key and private_key are plain Strings stored as given. Nothing in this class decodes
     * or validates them.
     */
    @Column("public_key")
    private String public_key;
    @Column("warnDay")
    private int warnDay;
    @Column("user_id")
    private String user_id;
    @Column("createTime")
    private String createTime;
    @Column("private_key")
    private String private_key;
    /**
     * warnDay and validTime are ints with no unit or range enforced by this class, so zero or
     * negative values are stored unchanged.
     */
    @Column("validTime")
    private int validTime;
    /**
     * version is text, so ordering versions with String comparison puts "10" below "9". Parse it
     * before comparing numerically.
     */
    @Column("version")
    private String version;
    @Column("endTime")
    private String endTime;


    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public int getWarnDay() {
        return warnDay;
    }

    public void setWarnDay(int warnDay) {
        this.warnDay = warnDay;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The parameters follow field order, minus id. Several are neighbouring Strings, such as
     * user_id and createTime, that would compile if swapped, so callers must keep this order.
     */
    public UserKeyCheckQueryBean(String public_key, int warnDay, String user_id, String createTime, String private_key, int validTime, String version, String endTime) {
        this.id = id;
        this.public_key = public_key;
        this.warnDay = warnDay;
        this.user_id = user_id;
        this.createTime = createTime;
        this.private_key = private_key;
        this.validTime = validTime;
        this.version = version;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order starting with id, so a row read back shows its
        // assigned key. Unset Strings print as 'null'.
        return "UserKeyCheckQueryBean{" +
                "id=" + id +
                ", public_key='" + public_key + '\'' +
                ", warnDay=" + warnDay +
                ", user_id='" + user_id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", private_key='" + private_key + '\'' +
                ", validTime=" + validTime +
                ", version='" + version + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
