/*
 * Declares an empty class with no fields or methods beyond those inherited from Object.
 */
package com.galvovex.hsdt.core.me.bean;

public class PaySupplyOrdeBean {
}
