/*
 * Request body for ConnectModel.queryQrChannel, holding the user id, mobile, access key and token;
 * all four are set in one constructor and can be read or replaced through getters and setters.
 */
package com.galvovex.hsdt.core.connect.b;

public class QueryQrChannelB {

    /**
     * Field names, underscores included, are what a field-name serializer writes as the body's
     * keys, so renaming one changes what is sent.
     */
    private String user_id;
    private String mobile;
    private String access_key;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public QueryQrChannelB(String user_id, String mobile, String access_key, String token) {
        this.user_id = user_id;
        this.mobile = mobile;
        this.access_key = access_key;
        this.token = token;
    }

    @Override
    public String toString() {
        // Renders all four fields in quotes; a null field shows as null.
        return "QueryQrChannelB{" +
                "user_id='" + user_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", access_key='" + access_key + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
