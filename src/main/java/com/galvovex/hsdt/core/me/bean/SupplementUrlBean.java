package com.galvovex.hsdt.core.me.bean;

/**
 * 钱包补充链接 reply (supplementUrl rtData). No caller present reads a member of it.
 */
public class SupplementUrlBean {
}
