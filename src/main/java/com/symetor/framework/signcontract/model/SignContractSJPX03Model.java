/*
 * Serializable result of a signing or face check, filled through setters. Its field names match
 * keys in the verification response beans, such as Enc_Rslt_Info, Cmp_Rslt_Ind and Smlr_Dgr_Cmnt.
 */
package com.symetor.framework.signcontract.model;

import java.io.Serializable;

/**
 * 签约/人脸校验结果 (SJPX03)：比对结果、相似度、证件号、姓名、流水号，失败时的提示内容。
 */
public class SignContractSJPX03Model implements Serializable {

    /**
     * Fields keep the upper-case wire spelling, so Gson's default name-based mapping would match
     * these keys without renaming.
     */
    private String Enc_Rslt_Info;
    private String Cmp_Rslt_Ind;
    private String Smlr_Dgr_Cmnt;
    private String Crdt_No;
    private String Cst_Nm;
    private String SYS_EVT_TRACE_ID;
    private String consult;
    private String content;

    public void setEnc_Rslt_Info(String enc_Rslt_Info) {
        Enc_Rslt_Info = enc_Rslt_Info;
    }

    public void setCmp_Rslt_Ind(String cmp_Rslt_Ind) {
        Cmp_Rslt_Ind = cmp_Rslt_Ind;
    }

    public void setSmlr_Dgr_Cmnt(String smlr_Dgr_Cmnt) {
        Smlr_Dgr_Cmnt = smlr_Dgr_Cmnt;
    }

    public void setCrdt_No(String crdt_No) {
        Crdt_No = crdt_No;
    }

    public void setCst_Nm(String cst_Nm) {
        Cst_Nm = cst_Nm;
    }

    /**
     * Uses this. because the parameter has exactly the field's name; the other setters' parameters
     * differ from their fields by case.
     */
    public void setSYS_EVT_TRACE_ID(String SYS_EVT_TRACE_ID) {
        this.SYS_EVT_TRACE_ID = SYS_EVT_TRACE_ID;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
