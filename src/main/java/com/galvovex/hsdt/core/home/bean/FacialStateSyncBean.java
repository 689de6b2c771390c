/*
 * Carries a user ID and a facial recognition state as strings. The notes allow OK or PAUSE as the
 * state, but the setter accepts any string, null included. toString prints both fields in quotes.
 */
package com.galvovex.hsdt.core.home.bean;

public class FacialStateSyncBean {

    private String USER_ID;//		C(20,0)	NO	用户ID，取值为统一认证用户ID（卡号）
    private String FACIAL_STATE; //	用户面容识别状态
    //	1、OK 正常（开通、恢复）
    //	2、PAUSE 暂停（关闭）

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getFACIAL_STATE() {
        return FACIAL_STATE;
    }

    public void setFACIAL_STATE(String FACIAL_STATE) {
        this.FACIAL_STATE = FACIAL_STATE;
    }

    @Override
    public String toString() {
        return "FacialStateSyncBean{" +
                "USER_ID='" + USER_ID + '\'' +
                ", FACIAL_STATE='" + FACIAL_STATE + '\'' +
                '}';
    }
}
