/*
 * Payload of unSignPayment; isOk stays false when the reply omits it.
 */
package com.zenvono.library.http.response;

public class ZenvoNoUnSignPaymentResponse {

    public boolean isOk;
    public String extendParam;
}
