/*
 * Holds a user id together with BLACK_TYPE and BLACK_NAME Strings, exposed through plain accessors
 * and printed by toString.
 */
package com.galvovex.hsdt.core.home.bean;

public class QueryUserUnCodeBean {

    private String USER_ID;
    private String BLACK_TYPE;
    private String BLACK_NAME;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getBLACK_TYPE() {
        return BLACK_TYPE;
    }

    public void setBLACK_TYPE(String BLACK_TYPE) {
        this.BLACK_TYPE = BLACK_TYPE;
    }

    public String getBLACK_NAME() {
        return BLACK_NAME;
    }

    public void setBLACK_NAME(String BLACK_NAME) {
        this.BLACK_NAME = BLACK_NAME;
    }

    /**
     * Lists the three fields in declaration order and prints any unset one as 'null'. A fresh
     * instance gives QueryUserUnCodeBean{USER_ID='null', BLACK_TYPE='null', BLACK_NAME='null'}.
     */
    @Override
    public String toString() {
        return "QueryUserUnCodeBean{" +
                "USER_ID='" + USER_ID + '\'' +
                ", BLACK_TYPE='" + BLACK_TYPE + '\'' +
                ", BLACK_NAME='" + BLACK_NAME + '\'' +
                '}';
    }
}
