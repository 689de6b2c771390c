package com.galvovex.hsdt.core.home.bean;

/**
 * 账户余额 reply (AppExternal/pay/queryAccount rtData). No caller reads a member of it.
 */
public class QueryAccountBean {
}
