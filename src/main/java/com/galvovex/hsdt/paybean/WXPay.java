/*
 * Declares an empty type with no fields or methods.
 */
package com.galvovex.hsdt.paybean;

public class WXPay {
}
