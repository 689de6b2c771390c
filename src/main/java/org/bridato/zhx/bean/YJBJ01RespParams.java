/*
 * Reply bean for YJBJ01 with five string fields, exposed only through getters. Counts and amounts
 * are kept as text, not numbers.
 */
package org.bridato.zhx.bean;

/**
 * 一键补缴应答 (YJBJ01)：错误码、错误信息、记录条数、是否欠费、累计欠费金额。
 */
public class YJBJ01RespParams {

    private String ERRORCODE;
    private String ERRORMSG;
    private String Rcrd_Num;
    private String Debt_flag;
    private String Acm_Ow_Tamt;

    public String getERRORCODE() {
        return ERRORCODE;
    }

    public String getERRORMSG() {
        return ERRORMSG;
    }

    public String getRcrd_Num() {
        return Rcrd_Num;
    }

    public String getDebt_flag() {
        return Debt_flag;
    }

    public String getAcm_Ow_Tamt() {
        return Acm_Ow_Tamt;
    }
}
