package com.galvovex.hsdt.core.home.bean;

/**
 * EventBus event sent when a station is picked in the station search: stop name and line name.
 */
public class SearchCallBackBean {

    private String name;
    private String line_name;

    public SearchCallBackBean(String name, String line_name) {
        this.name = name;
        this.line_name = line_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    @Override
    public String toString() {
        return "SearchCallBackBean{" +
                "name='" + name + '\'' +
                ", line_name='" + line_name + '\'' +
                '}';
    }
}
