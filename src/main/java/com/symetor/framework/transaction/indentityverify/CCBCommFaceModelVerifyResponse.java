/*
 * Wraps the raw reply body of the in-bank face check. On each getSubJsonBean() call it parses the
 * body with Gson into the three result fields and ignores the other JSON keys.
 */
package com.symetor.framework.transaction.indentityverify;

import com.google.gson.Gson;

/**
 * 行内通用人脸校验交易的应答；getSubJsonBean() 取应答 JSON 中的结果字段。
 */
public class CCBCommFaceModelVerifyResponse {

    private final String json;

    public CCBCommFaceModelVerifyResponse(String json) {
        this.json = json;
    }

    public SubBean getSubJsonBean() {
        return new Gson().fromJson(json, SubBean.class);
    }

    public static class SubBean {
        /** 加密结果信息 */
        public String Enc_Rslt_Info;
        /** 比对结果标志 */
        public String Cmp_Rslt_Ind;
        /** 相似度 */
        public String Smlr_Dgr_Cmnt;
    }
}
