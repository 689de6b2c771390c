/*
 * Maps a row of the LiteOrm table "qrauth" to an object: each field goes to the column named in
 * its @Column, and id is an auto-incrementing primary key. The only constructor takes every value
 * except id, so a new instance holds id 0 until a key is assigned, and there is no no-argument
 * constructor. Getters and setters pass values through unchanged, and toString prints all eleven
 * fields.
 */
package com.galvovex.hsdt.core.home.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("qrauth")
public class UserAuthorizationBean {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    /**
     * warrantValidtime, warnDay, codeNumber, warnNumber and endNumber are ints. No range check is
     * made anywhere in the class, so zero and negative values are accepted as given.
     */
    @Column("warrantValidtime")
    private int warrantValidtime;
    @Column("warnDay")
    private int warnDay;
    @Column("user_id")
    private String user_id;
    /**
     * createTime, endDay and timeDiff are Strings, so any date or duration arithmetic needs
     * parsing first.
     */
    @Column("createTime")
    private String createTime;
    @Column("codeNumber")
    private int codeNumber;
    @Column("warnNumber")
    private int warnNumber;
    /**
     * The field is named endNumber but its column is "endnNumber". Raw queries against the table
     * must use the column name, while getEndNumber and setEndNumber use the field name.
     */
    @Column("endnNumber")
    private int endNumber;
    @Column("endDay")
    private String endDay;
    /**
     * qrCode is stored as the given text, with no length or format check.
     */
    @Column("qrCode")
    private String qrCode;
    @Column("timeDiff")
    private String timeDiff;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWarrantValidtime() {
        return warrantValidtime;
    }

    public void setWarrantValidtime(int warrantValidtime) {
        this.warrantValidtime = warrantValidtime;
    }

    public int getWarnDay() {
        return warnDay;
    }

    public void setWarnDay(int warnDay) {
        this.warnDay = warnDay;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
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

    public int getCodeNumber() {
        return codeNumber;
    }

    public void setCodeNumber(int codeNumber) {
        this.codeNumber = codeNumber;
    }

    public int getWarnNumber() {
        return warnNumber;
    }

    public void setWarnNumber(int warnNumber) {
        this.warnNumber = warnNumber;
    }

    public int getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(int endNumber) {
        this.endNumber = endNumber;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }


    /**
     * Values are taken in this parameter order, which differs from the toString order. codeNumber,
     * warnNumber and endNumber are adjacent ints that would still compile if swapped, so callers
     * must follow this list exactly.
     */
    public UserAuthorizationBean(int warrantValidtime, int warnDay, String user_id, String createTime, int codeNumber, int warnNumber, int endNumber, String endDay, String qrCode, String timeDiff) {
        this.id = id;
        this.warrantValidtime = warrantValidtime;
        this.warnDay = warnDay;
        this.user_id = user_id;
        this.createTime = createTime;
        this.codeNumber = codeNumber;
        this.warnNumber = warnNumber;
        this.endNumber = endNumber;
        this.endDay = endDay;
        this.qrCode = qrCode;
        this.timeDiff = timeDiff;
    }


    /**
     * Prints id first and places qrCode right after warnDay rather than in declaration order. An
     * unset String prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserAuthorizationBean{" +
                "id=" + id +
                ", warrantValidtime=" + warrantValidtime +
                ", warnDay=" + warnDay +
                ", qrCode='" + qrCode + '\'' +
                ", user_id='" + user_id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", codeNumber=" + codeNumber +
                ", warnNumber=" + warnNumber +
                ", endNumber=" + endNumber +
                ", endDay='" + endDay + '\'' +
                ", timeDiff='" + timeDiff + '\'' +
                '}';
    }

}
