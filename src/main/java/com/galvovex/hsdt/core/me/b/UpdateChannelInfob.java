/*
 * Holds six strings, including the flags isBinding and isDefault, assigned by the constructor and
 * reachable through getters and setters.
 */
package com.galvovex.hsdt.core.me.b;

public class UpdateChannelInfob {

    private String user_id;
    private String place_id;
    /**
     * isBinding and isDefault are flags stored as String rather than boolean, so any text is
     * accepted and no value is normalised. Values such as "1", "true" and null are all kept as
     * given.
     */
    private String isBinding;
    private String isDefault;
    private String access_key;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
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

    /**
     * Assigns each argument to the field of the same name, in order. No argument is checked for
     * null or emptiness.
     */
    public UpdateChannelInfob(String user_id, String place_id, String isBinding, String isDefault, String access_key, String token) {

        this.user_id = user_id;
        this.place_id = place_id;
        this.isBinding = isBinding;
        this.isDefault = isDefault;
        this.access_key = access_key;
        this.token = token;
    }
}
