/*
 * A payment channel described by String fields plus a list of nested SCENELISTBean entries, where
 * each entry is a three-String scene record. All values pass through getters and setters
 * unchanged.
 */
package com.galvovex.hsdt.core.home.bean;

import java.util.List;

public class QuaryPayChannelBean {

    private String PAYTYPE;
    /**
     * SUBWAY_DISCOUNT and BUS_DISCOUNT are text, so any use in arithmetic needs parsing and a null
     * check.
     */
    private String SUBWAY_DISCOUNT;
    /**
     * CHANNEL_SORT is the only field with a default: it reads "0" until setCHANNEL_SORT replaces
     * it, while the other fields start null. If values are sorted as Strings, "10" comes before
     * "9", so parse them to order numerically.
     */
    private String CHANNEL_SORT ="0";
    private String ID;
    private String BUS_DISCOUNT;
    /**
     * ISBINDING and ISDEFAULT are Strings, not booleans, and this class does no mapping of their
     * values.
     */
    private String ISBINDING;
    private String ISDEFAULT;
    private List<SCENELISTBean> SCENELIST;

    public String getPAYTYPE() {
        return PAYTYPE;
    }

    public void setPAYTYPE(String PAYTYPE) {
        this.PAYTYPE = PAYTYPE;
    }

    public String getSUBWAY_DISCOUNT() {
        return SUBWAY_DISCOUNT;
    }

    public void setSUBWAY_DISCOUNT(String SUBWAY_DISCOUNT) {
        this.SUBWAY_DISCOUNT = SUBWAY_DISCOUNT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBUS_DISCOUNT() {
        return BUS_DISCOUNT;
    }

    public void setBUS_DISCOUNT(String BUS_DISCOUNT) {
        this.BUS_DISCOUNT = BUS_DISCOUNT;
    }

    public String getISBINDING() {
        return ISBINDING;
    }

    public void setISBINDING(String ISBINDING) {
        this.ISBINDING = ISBINDING;
    }

    public String getISDEFAULT() {
        return ISDEFAULT;
    }

    public void setISDEFAULT(String ISDEFAULT) {
        this.ISDEFAULT = ISDEFAULT;
    }

    public List<SCENELISTBean> getSCENELIST() {
        return SCENELIST;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through getSCENELIST. A
     * null list is stored as is.
     */
    public void setSCENELIST(List<SCENELISTBean> SCENELIST) {
        this.SCENELIST = SCENELIST;
    }

    public String getCHANNEL_SORT() {
        return CHANNEL_SORT;
    }

    public void setCHANNEL_SORT(String CHANNEL_SORT) {
        this.CHANNEL_SORT = CHANNEL_SORT;
    }

    /**
     * A static nested class, so instances need no enclosing QuaryPayChannelBean. It holds a
     * scene's description, name and code as raw Strings, each null until set.
     */
    public static class SCENELISTBean {

        private String SCENE_DESCRIB;
        private String SCENE_NAME;
        private String SCENE_CODE;

        public String getSCENE_DESCRIB() {
            return SCENE_DESCRIB;
        }

        public void setSCENE_DESCRIB(String SCENE_DESCRIB) {
            this.SCENE_DESCRIB = SCENE_DESCRIB;
        }

        public String getSCENE_NAME() {
            return SCENE_NAME;
        }

        public void setSCENE_NAME(String SCENE_NAME) {
            this.SCENE_NAME = SCENE_NAME;
        }

        public String getSCENE_CODE() {
            return SCENE_CODE;
        }

        public void setSCENE_CODE(String SCENE_CODE) {
            this.SCENE_CODE = SCENE_CODE;
        }
    }
}
