/*
 * Top level of the address tree, a plain bean whose cities list starts empty but can be set to
 * null through setCities. areaSize is stored on its own and is not derived from cities, so it can
 * differ from cities.size() unless the caller keeps them in step.
 */
package com.galvovex.hsdt.widget.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份：地址选择器的第一列（city.json 的顶层条目；补登车站时当作“线路”）。
 * areaSize 是调用方记下的下级条目数。
 */
public class Province {
    private String areaId;
    private String areaName;
    private int areaSize;
    private List<City> cities = new ArrayList<>();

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

    public int getAreaSize() {
        return areaSize;
    }

    public void setAreaSize(int areaSize) {
        this.areaSize = areaSize;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
