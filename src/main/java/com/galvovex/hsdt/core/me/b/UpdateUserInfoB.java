/*
 * Stores seven strings, including a birthday kept as unparsed text, set only through the
 * constructor. The package-private fields are the only access, since there are no getters or
 * setters.
 */
package com.galvovex.hsdt.core.me.b;

public class UpdateUserInfoB {

    String user_id;
    String user_name;
    String area;
    String sex;
    String birthday;
    String access_key;
    String token;

    public UpdateUserInfoB(String user_id, String user_name, String area, String sex, String birthday, String access_key, String token) {

        this.user_id = user_id;
        this.user_name = user_name;
        this.area = area;
        this.sex = sex;
        this.birthday = birthday;
        this.access_key = access_key;
        this.token = token;
    }



    }
