/*
 * Immutable value pair: both strings are fixed by the constructor and exposed only through
 * getters, with no setters.
 */
package com.galvovex.hsdt.widget.adapter;

/**
 * 站点搜索结果的一项：站名（value）与所属线路名（linename）。
 */
public class ItemEntity {

    private String value;
    private String linename;

    public ItemEntity(String value, String linename) {
        this.value = value;
        this.linename = linename;
    }

    public String getValue() {
        return value;
    }

    public String getLinename() {
        return linename;
    }
}
