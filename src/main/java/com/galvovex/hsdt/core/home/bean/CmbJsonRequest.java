package com.galvovex.hsdt.core.home.bean;

/**
 * 招行 jsonRequestData of CmbPayRequest: wraps the request fields (CmbReqData). No caller reads it.
 */
public class CmbJsonRequest {

    private CmbReqData reqData; //请求数据

    public CmbReqData getReqData() {
        return reqData;
    }

    public void setReqData(CmbReqData reqData) {
        this.reqData = reqData;
    }
}
