/*
 * Holds version details as eight string fields, each with a plain getter and setter.
 */
package com.galvovex.hsdt.core.me.bean;

public class QueryVersionBean {

    private String download_url;
    /**
     * force_update_flag, is_update and use_flag are text, not booleans, so callers must compare
     * them against the exact strings they expect. A null or unexpected value matches none of them.
     */
    private String force_update_flag;
    private String id;
    private String is_update;
    /**
     * sys_version is text, so a plain string comparison puts "1.10" before "1.9". Ordering
     * versions correctly needs their numeric parts parsed.
     */
    private String sys_version;
    private String update_time;
    private String use_flag;
    private String version_content;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getForce_update_flag() {
        return force_update_flag;
    }

    public void setForce_update_flag(String force_update_flag) {
        this.force_update_flag = force_update_flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getSys_version() {
        return sys_version;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUse_flag() {
        return use_flag;
    }

    public void setUse_flag(String use_flag) {
        this.use_flag = use_flag;
    }

    public String getVersion_content() {
        return version_content;
    }

    public void setVersion_content(String version_content) {
        this.version_content = version_content;
    }
}
