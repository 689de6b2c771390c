package com.galvovex.hsdt.core.me.view.utils;

/**
 * SM3 杂凑（国密 GB/T 32905），32 字节摘要；算法由 bcprov 的 SM3Digest 完成。
 * 用法：update(in, off, len) 若干次，再 doFinal(out, off)。
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {

    public SM3Digest() {
        super();
    }
}
