/*
 * Keeps five private strings set by the constructor and declares Serializable, so standard Java
 * serialization can write all five fields. The paging values remain text.
 */
package com.galvovex.hsdt.core.me.b;

import java.io.Serializable;

public class UserQryDctb implements Serializable {

    private String cptl_AccNo;
    private String txn_Fcn_No;
    private String currPage;
    private String pageSize;
    private String token;

    public UserQryDctb(String cptl_AccNo, String txn_Fcn_No, String currPage, String pageSize, String token) {
        this.cptl_AccNo = cptl_AccNo;
        this.txn_Fcn_No = txn_Fcn_No;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.token = token;
    }

}
