/*
 * Serializable holder for five string fields that describe a health code status: a code, a
 * message, whether to show it, and the text and background colours. Nothing is parsed or checked
 * here. Setters store whatever they get, including null. toString prints each field in quotes, so
 * a null field appears as 'null'.
 */
package com.galvovex.hsdt.core.home.bean;

import java.io.Serializable;

public class BJHealthInfoBean implements Serializable {
//    healthCode	 健康码状态码（大写）	string（1）
//    healthMsg	 健康码状态（大写）	string（255）
//    display	 是否显示健康码（大写）	  true/false	string（20）
//    healthMsgColor	健康码状态文字颜色	string（20）
//    backgroundColor	健康码背景颜色

    private String healthCode;
    private String healthMsg;
    /**
     * Holds "true" or "false" as text, per the table above, not a boolean, so reading it means
     * comparing strings.
     */
    private String display;
    private String healthMsgColor;
    private String backgroundColor;

    public String getHealthCode() {
        return healthCode;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public String getHealthMsg() {
        return healthMsg;
    }

    public void setHealthMsg(String healthMsg) {
        this.healthMsg = healthMsg;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getHealthMsgColor() {
        return healthMsgColor;
    }

    public void setHealthMsgColor(String healthMsgColor) {
        this.healthMsgColor = healthMsgColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so it never throws on null fields.
        return "BJHealthInfoBean{" +
                "healthCode='" + healthCode + '\'' +
                ", healthMsg='" + healthMsg + '\'' +
                ", display='" + display + '\'' +
                ", healthMsgColor='" + healthMsgColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                '}';
    }
}
