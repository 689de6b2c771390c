/*
 * Keeps the raw reply of the one-to-one face check and maps it with Gson on each getSubJsonBean()
 * call. Besides the three result fields, it also reads the event trace id.
 */
package com.symetor.framework.transaction.indentityverify;

import com.google.gson.Gson;

/**
 * 1:1 人脸比对建模交易的应答；getSubJsonBean() 取应答 JSON 中的结果字段。
 */
public class Ext1To1FaceModelCreateResponse {

    private final String json;

    public Ext1To1FaceModelCreateResponse(String json) {
        this.json = json;
    }

    public SubBean getSubJsonBean() {
        // Each call parses the body again and returns a new bean.
        return new Gson().fromJson(json, SubBean.class);
    }

    public static class SubBean {
        /** 加密结果信息 */
        public String Enc_Rslt_Info;
        /** 比对结果标志 */
        public String Cmp_Rslt_Ind;
        /** 相似度 */
        public String Smlr_Dgr_Cmnt;
        /** 全局事件跟踪号 */
        public String SYS_EVT_TRACE_ID;
    }
}
