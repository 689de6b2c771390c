/*
 * Wraps a single position string, set through the constructor or the setter. There is no
 * no-argument constructor.
 */
package com.galvovex.hsdt.core.home.bean;

public class MeMsgDetailPostitonBean {
    public String getPostiton() {
        return postiton;
    }

    public void setPostiton(String postiton) {
        this.postiton = postiton;
    }

    private String postiton;

    public MeMsgDetailPostitonBean(String postiton) {
        this.postiton = postiton;
    }
}
