/*
 * An empty class with no fields or methods; it only gives callers a type to refer to.
 */
package com.galvovex.hsdt.core.home.bean;

public class ThirdAccountRecordBean {
}
