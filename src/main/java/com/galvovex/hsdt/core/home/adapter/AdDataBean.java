package com.galvovex.hsdt.core.home.adapter;

/**
 * One row of AdSpinnerAdapter: the name shown in the spinner (getAnimName).
 */
public class AdDataBean {
    private String animName;

    public String getAnimName() {
        return animName;
    }

    public void setAnimName(String animName) {
        this.animName = animName;
    }
}
