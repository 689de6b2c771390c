/*
 * Holds seven strings describing a user, among them mobile, card id, name and a real-name flag,
 * plus access key and token. The fields are package-private, so code in the same package can read
 * them directly as well as through the getters and setters. toString lists every field.
 */
package com.galvovex.hsdt.core.me.b;

public class CancellationB {
    String user_id ;
    String mobile ;
    String card_id ;
    String user_name ;
    String is_realname ;
    String access_key ;
    String token ;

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

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(String is_realname) {
        this.is_realname = is_realname;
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
     * The arguments follow field order, with access_key before token. All are plain strings, so a
     * swapped pair is not caught at compile time.
     */
    public CancellationB(String user_id, String mobile, String card_id, String user_name, String is_realname, String access_key, String token) {

        this.user_id = user_id;
        this.mobile = mobile;
        this.card_id = card_id;
        this.user_name = user_name;
        this.is_realname = is_realname;
        this.access_key = access_key;
        this.token = token;
    }

    /**
     * Each value is printed inside single quotes, and a null field prints as 'null'. Card id, name
     * and token all appear in the output.
     */
    @Override
    public String toString() {
        return "CancellationB{" +
                "user_id='" + user_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", card_id='" + card_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", is_realname='" + is_realname + '\'' +
                ", access_key='" + access_key + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
