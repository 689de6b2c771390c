/*
 * Holds user_id, pay_inst_id, search_type and token as private strings set once by the
 * constructor, with no getters or setters to read or change them.
 */
package com.galvovex.hsdt.core.me.b;

public class UserInfoSearchb {

    private String user_id;
    private String pay_inst_id;
    private String search_type;
    private String token;

    public UserInfoSearchb(String user_id, String pay_inst_id, String search_type, String token) {

        this.user_id = user_id;
        this.pay_inst_id = pay_inst_id;
        this.search_type = search_type;
        this.token = token;
    }


}
