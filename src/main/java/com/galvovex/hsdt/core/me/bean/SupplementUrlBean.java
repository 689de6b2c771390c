package com.galvovex.hsdt.core.me.bean;

/**
 * 钱包补充链接 reply (supplementUrl rtData): the bank page where the user adds a bank card to the wallet.
 */
public class SupplementUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
