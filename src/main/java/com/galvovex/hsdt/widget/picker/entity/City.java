/*
 * Second level of the address tree: a plain bean with its id, display name, parent province id and
 * county list. counties starts as an empty list, so a City built without setCounties can be
 * iterated without a null check, but setCounties(null) brings null back, which the picker guards
 * against.
 */
package com.galvovex.hsdt.widget.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市：地址选择器的第二列，属于 provinceId 所指的省份。
 */
public class City {
    private String provinceId;
    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
