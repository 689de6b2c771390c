/*
 * Request bean for CXQF01 with six string fields. Each field is written through a setter, and none
 * is read back in this class. A field that is never set stays null.
 */
package org.bridato.zhx.bean;

/**
 * 欠费查询/补缴请求 (CXQF01)：商户号、分行号、柜台号、交易码、客户号、钱包类型。
 */
public class CXQF01ReqParams {

    private String MERCHANTID;
    private String BRANCHID;
    private String POSID;
    private String TXCODE;
    private String Cst_ID;
    private String Wallet_type;

    public void setMERCHANTID(String merchantId) {
        this.MERCHANTID = merchantId;
    }

    public void setBRANCHID(String branchId) {
        this.BRANCHID = branchId;
    }

    public void setPOSID(String posId) {
        this.POSID = posId;
    }

    public void setTXCODE(String txCode) {
        this.TXCODE = txCode;
    }

    public void setCst_ID(String cst_ID) {
        this.Cst_ID = cst_ID;
    }

    public void setWallet_type(String wallet_type) {
        this.Wallet_type = wallet_type;
    }
}
