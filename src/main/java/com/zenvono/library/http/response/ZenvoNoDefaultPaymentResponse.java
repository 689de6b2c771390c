/*
 * Payload of the default-payment query, naming the chosen pay channel.
 */
package com.zenvono.library.http.response;

public class ZenvoNoDefaultPaymentResponse {

    public String payChannel;
}
