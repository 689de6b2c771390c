package com.galvovex.hsdt.core.me.view.utils;

import java.math.BigInteger;

/**
 * SM2 签名结果：签名值 (r, s)，由 SM2.sm2Sign 填入。
 */
public class SM2Result {

    public BigInteger r;
    public BigInteger s;

    public SM2Result() {
    }
}
