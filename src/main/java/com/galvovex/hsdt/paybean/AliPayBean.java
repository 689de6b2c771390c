package com.galvovex.hsdt.paybean;

/**
 * 支付宝支付参数 (getPayParams / accountPay / paySupplyOrder rtData). form is the order string handed to Alipay.
 */
public class AliPayBean {

    private String form;

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }
}
