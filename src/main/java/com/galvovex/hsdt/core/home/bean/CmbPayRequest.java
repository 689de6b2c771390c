/*
 * Pairs a gateway address with a CmbJsonRequest payload so both move as one object. The accessors
 * only store and return them, with no copying or null checks.
 */
package com.galvovex.hsdt.core.home.bean;

public class CmbPayRequest {
    private String cmbGatewayUrl;                   //招行网关地址
    private CmbJsonRequest jsonRequestData;         //请求参数

    public String getCmbGatewayUrl() {
        return cmbGatewayUrl;
    }

    public void setCmbGatewayUrl(String cmbGatewayUrl) {
        this.cmbGatewayUrl = cmbGatewayUrl;
    }

    public CmbJsonRequest getJsonRequestData() {
        return jsonRequestData;
    }

    public void setJsonRequestData(CmbJsonRequest jsonRequestData) {
        this.jsonRequestData = jsonRequestData;
    }
}
