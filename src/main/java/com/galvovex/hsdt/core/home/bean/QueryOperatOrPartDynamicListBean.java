/*
 * Holds one news or notice item as plain strings with getters and setters; no value is parsed or
 * checked here. HomeMainFragmentV3 shows title, content and create_time as raw text in its list,
 * loads imgurl into the row image only when it is non-empty, and opens path in a web screen on
 * click, doing nothing when path is empty.
 */
package com.galvovex.hsdt.core.home.bean;

import java.io.Serializable;

/**
 * 运营/党建动态 item. Serializable because it is passed as an Intent extra to the detail screens.
 * create_time/update_time read as "yyyy-MM-dd hh:mm:ss"; endTime is epoch milliseconds as text.
 */
public class QueryOperatOrPartDynamicListBean implements Serializable {

    private String title;
    private String content;
    private String create_time;
    private String update_time;
    private String imgurl;
    private String path;
    /**
     * Stored as text; nothing in this class converts it to a number.
     */
    private String endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
