/*
 * Per-request ad record. A random UUID fixed at creation identifies the request, and a mutable
 * price starts at 0 until it is set.
 */
package com.norrinix;

import java.util.UUID;

/**
 * 一次广告请求的信息：uuid 标识这次请求，price 为该广告的价格（分）。
 */
public class AdInfo {
    private final String uuid = UUID.randomUUID().toString();
    private int price;

    public String getUuid() {
        return uuid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "AdInfo{uuid=" + uuid + ", price=" + price + "}";
    }
}
