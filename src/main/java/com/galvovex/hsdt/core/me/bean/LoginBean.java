/*
 * Groups three parts of a login result: one UserBaseInfoBean, one RealNameInfoBean and a list of
 * PayChannelInfoBean, each set independently and null until set. The nested beans store only
 * strings, so flags, counts and dates stay as text and their meaning is left to the caller. All
 * three nested classes override toString with the same reflection loop, which lists only non-null
 * fields as "name":"value" pairs keyed by Java field name. RealNameInfoBean also offers toNString,
 * a fixed-order dump that keeps null fields.
 */
package com.galvovex.hsdt.core.me.bean;

import java.lang.reflect.Field;
import java.util.List;

public class LoginBean {

    /**
     * 最近登录人身份信息
     */
    private UserBaseInfoBean user_base_info;
    /**
     * 最近登录人的银行卡信息
     */
    private RealNameInfoBean real_name_info;
    /**
     * 最近登录人支付渠道信息
     */
    private List<PayChannelInfoBean> pay_channel_info;

    /**
     * Returns the stored reference rather than a copy, so changes made through the returned object
     * show up in this bean.
     */
    public UserBaseInfoBean getUser_base_info() {
        return user_base_info;
    }

    public void setUser_base_info(UserBaseInfoBean user_base_info) {
        this.user_base_info = user_base_info;
    }

    public RealNameInfoBean getReal_name_info() {
        return real_name_info;
    }

    public void setReal_name_info(RealNameInfoBean real_name_info) {
        this.real_name_info = real_name_info;
    }

    /**
     * Returns the list as stored, not a copy; it is null until setPay_channel_info is called, so
     * code that iterates it must check for null first.
     */
    public List<PayChannelInfoBean> getPay_channel_info() {
        return pay_channel_info;
    }

    /**
     * Keeps the caller's list reference, so later additions or removals on that list are visible
     * through this bean.
     */
    public void setPay_channel_info(List<PayChannelInfoBean> pay_channel_info) {
        this.pay_channel_info = pay_channel_info;
    }

    /**
     * Stores user identity and account details as seventeen strings; flags such as IS_LOCKED and
     * UNPAY_FLAG are kept as raw text and never interpreted inside this class.
     */
    public static class UserBaseInfoBean {

        /**
         * Field names double as output keys in the reflective toString below, so renaming any
         * field here changes the text that toString produces.
         */
        private String CARD_NO;
        private String ID_NAME;
        private String IS_LOCKED;
        private String DEVICE_TOKEN;
        private String IS_ACTVIE;
        private String ACCOUNT;
        private String AREA;
        private String SEX;
        private String USER_ID;
        private String USER_NAME;
        private String BIRTHDAY;
        private String MOBILE;
        private String IS_IDENTIFIED;
        private String FACIAL_TYPE;
        private String FACIAL_STATE;
        private String UNPAY_FLAG;
        private String UNPAY_NUM;

        /**
         * Accessors are not in the same order as the field declarations, but toString reads the
         * fields themselves, so the accessor order has no effect on the output.
         */
        public String getID_NAME() {
            return ID_NAME;
        }

        public void setID_NAME(String ID_NAME) {
            this.ID_NAME = ID_NAME;
        }

        public String getCARD_NO() {
            return CARD_NO;
        }

        public void setCARD_NO(String CARD_NO) {
            this.CARD_NO = CARD_NO;
        }

        public String getIS_LOCKED() {
            return IS_LOCKED;
        }

        public void setIS_LOCKED(String IS_LOCKED) {
            this.IS_LOCKED = IS_LOCKED;
        }

        public String getDEVICE_TOKEN() {
            return DEVICE_TOKEN;
        }

        public void setDEVICE_TOKEN(String DEVICE_TOKEN) {
            this.DEVICE_TOKEN = DEVICE_TOKEN;
        }

        public String getIS_ACTVIE() {
            return IS_ACTVIE;
        }

        public void setIS_ACTVIE(String IS_ACTVIE) {
            this.IS_ACTVIE = IS_ACTVIE;
        }

        public String getACCOUNT() {
            return ACCOUNT;
        }

        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }

        public String getIS_IDENTIFIED() {
            return IS_IDENTIFIED;
        }

        public void setIS_IDENTIFIED(String IS_IDENTIFIED) {
            this.IS_IDENTIFIED = IS_IDENTIFIED;
        }

        public String getFACIAL_TYPE() {
            return FACIAL_TYPE;
        }

        public void setFACIAL_TYPE(String FACIAL_TYPE) {
            this.FACIAL_TYPE = FACIAL_TYPE;
        }

        public String getFACIAL_STATE() {
            return FACIAL_STATE;
        }

        public void setFACIAL_STATE(String FACIAL_STATE) {
            this.FACIAL_STATE = FACIAL_STATE;
        }

        public String getUNPAY_FLAG() {
            return UNPAY_FLAG;
        }

        public void setUNPAY_FLAG(String UNPAY_FLAG) {
            this.UNPAY_FLAG = UNPAY_FLAG;
        }

        public String getUNPAY_NUM() {
            return UNPAY_NUM;
        }

        public void setUNPAY_NUM(String UNPAY_NUM) {
            this.UNPAY_NUM = UNPAY_NUM;
        }


        /**
         * Builds a JSON-like string through reflection, so a field added to this class appears in
         * the output without editing this method.
         */
        @Override
        public String toString() {
            String[] split = getClass().getName().split("\\.");
            String className = split[split.length - 1];
            StringBuilder sb = new StringBuilder("{");
            try {
                // getDeclaredFields on the runtime class returns this class's own fields, not
                // inherited ones, and the platform does not guarantee that they come back in
                // source order. Reading the private fields needs no setAccessible because the call
                // runs inside the declaring class; a subclass's private fields would throw
                // IllegalAccessException and land in the catch.
                Field[] fields = getClass().getDeclaredFields();
                for (Field field : fields) {
                    // Null fields are skipped, so a field that was never set and one set to null
                    // look the same. For example, SEX "F" and USER_ID "42" with all else null
                    // yield {"SEX":"F","USER_ID":"42"}, in whatever order getDeclaredFields gives.
                    if (field.get(this) != null) {
                        // field.get runs twice per field, once for the null test and once for the
                        // value; values are written as-is, with no escaping of quotes.
                        sb.append("\"").append(field.getName()).append("\":\"").append(field.get(this)).append("\",");
                    }
                }
                // drop the trailing comma, but keep the opening brace when nothing was appended
                if (sb.charAt(sb.length() - 1) == ',') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // Reached only on success; an object whose fields are all null leaves just "{" in
                // the builder, so the result is "{}".
                sb.append("}");
            } catch (Exception e) {
                // On a reflection failure the stack trace goes to standard error, and the text
                // built so far is returned with the class name and a fixed suffix appended,
                // without a closing brace.
                e.printStackTrace();
                sb.append(getClass().getName() + "对象toString方法出现异常]");
            }
            return sb.toString();
        }
    }

    /**
     * Holds nine string fields and uses the same reflective toString as UserBaseInfoBean; CARD_NO
     * and USER_ID here are separate from the same-named fields in UserBaseInfoBean, and nothing
     * keeps them in step.
     */
    public static class RealNameInfoBean {

        private String CARD_NO;
        private String ID_NO;
        private String BANK_KIND;
        private String USER_ID;
        private String BANK_TYPE;
        private String PHONE_NO;
        private String BANK_CODE;
        private String NAME;
        private String BANK_NAME;

        public String getCARD_NO() {
            return CARD_NO;
        }

        public void setCARD_NO(String CARD_NO) {
            this.CARD_NO = CARD_NO;
        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getBANK_KIND() {
            return BANK_KIND;
        }

        public void setBANK_KIND(String BANK_KIND) {
            this.BANK_KIND = BANK_KIND;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getBANK_TYPE() {
            return BANK_TYPE;
        }

        public void setBANK_TYPE(String BANK_TYPE) {
            this.BANK_TYPE = BANK_TYPE;
        }

        public String getPHONE_NO() {
            return PHONE_NO;
        }

        public void setPHONE_NO(String PHONE_NO) {
            this.PHONE_NO = PHONE_NO;
        }

        public String getBANK_CODE() {
            return BANK_CODE;
        }

        public void setBANK_CODE(String BANK_CODE) {
            this.BANK_CODE = BANK_CODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getBANK_NAME() {
            return BANK_NAME;
        }

        public void setBANK_NAME(String BANK_NAME) {
            this.BANK_NAME = BANK_NAME;
        }

        /**
         * Lists all nine fields in a fixed source order and prints null values as 'null', unlike
         * toString, which skips nulls and follows the order of reflection.
         */
        public String toNString() {
            return "RealNameInfoBean{" +
                    "CARD_NO='" + CARD_NO + '\'' +
                    ", ID_NO='" + ID_NO + '\'' +
                    ", BANK_KIND='" + BANK_KIND + '\'' +
                    ", USER_ID='" + USER_ID + '\'' +
                    ", BANK_TYPE='" + BANK_TYPE + '\'' +
                    ", PHONE_NO='" + PHONE_NO + '\'' +
                    ", BANK_CODE='" + BANK_CODE + '\'' +
                    ", NAME='" + NAME + '\'' +
                    ", BANK_NAME='" + BANK_NAME + '\'' +
                    '}';
        }

        /**
         * Same algorithm as UserBaseInfoBean.toString; the three copies are independent, so a
         * change to one has to be repeated in the others.
         */
        @Override
        public String toString() {
            String[] split = getClass().getName().split("\\.");
            String className = split[split.length - 1];
            StringBuilder sb = new StringBuilder("{");
            try {
                // Sees the nine fields of this class; for example, all null except BANK_NAME "X"
                // prints {"BANK_NAME":"X"}.
                Field[] fields = getClass().getDeclaredFields();
                for (Field field : fields) {
                    if (field.get(this) != null) {
                        sb.append("\"").append(field.getName()).append("\":\"").append(field.get(this)).append("\",");
                    }
                }
                // drop the trailing comma, but keep the opening brace when nothing was appended
                if (sb.charAt(sb.length() - 1) == ',') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                sb.append("}");
            } catch (Exception e) {
                // Prints the stack trace and returns the partial text plus the class name and
                // fixed suffix, without a closing brace, as in the other two copies.
                e.printStackTrace();
                sb.append(getClass().getName() + "对象toString方法出现异常]");
            }
            return sb.toString();
        }
    }

    /**
     * Holds one entry of LoginBean's pay_channel_info list; ISDEFAULT and ISBINDING are stored as
     * text, so nothing here stops several entries in one list from carrying the same value in
     * either.
     */
    public static class PayChannelInfoBean {

        private String PLACE_ID;
        private String ISDEFAULT;
        private String ISBINDING;
        private String PLACE_NAME;

        public String getPLACE_ID() {
            return PLACE_ID;
        }

        public void setPLACE_ID(String PLACE_ID) {
            this.PLACE_ID = PLACE_ID;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public void setISDEFAULT(String ISDEFAULT) {
            this.ISDEFAULT = ISDEFAULT;
        }

        public String getISBINDING() {
            return ISBINDING;
        }

        public void setISBINDING(String ISBINDING) {
            this.ISBINDING = ISBINDING;
        }

        public String getPLACE_NAME() {
            return PLACE_NAME;
        }

        public void setPLACE_NAME(String PLACE_NAME) {
            this.PLACE_NAME = PLACE_NAME;
        }

        /**
         * Same reflective toString, over four fields; PLACE_ID "1" and ISDEFAULT "Y" with the rest
         * null give {"PLACE_ID":"1","ISDEFAULT":"Y"} when reflection returns source order.
         */
        @Override
        public String toString() {
            String[] split = getClass().getName().split("\\.");
            String className = split[split.length - 1];
            StringBuilder sb = new StringBuilder("{");
            try {
                Field[] fields = getClass().getDeclaredFields();
                for (Field field : fields) {
                    if (field.get(this) != null) {
                        sb.append("\"").append(field.getName()).append("\":\"").append(field.get(this)).append("\",");
                    }
                }
                // drop the trailing comma, but keep the opening brace when nothing was appended
                if (sb.charAt(sb.length() - 1) == ',') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                sb.append("}");
            } catch (Exception e) {
                // Prints the stack trace and returns the partial text plus the class name and
                // fixed suffix, without a closing brace.
                e.printStackTrace();
                sb.append(getClass().getName() + "对象toString方法出现异常]");
            }
            return sb.toString();
        }
    }
}
