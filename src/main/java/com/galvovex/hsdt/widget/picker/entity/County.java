/*
 * Leaf of the address tree: a plain bean with its own id, display name and the id of its city. It
 * has no children, so the picker treats it as the last column.
 */
package com.galvovex.hsdt.widget.picker.entity;

/**
 * 区县：地址选择器的第三列，属于 cityId 所指的城市。
 */
public class County {
    private String cityId;
    private String areaId;
    private String areaName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
