package com.galvovex.hsdt.uitl;

import java.math.BigDecimal;

/**
 * 金额工具: 分 → 元.
 */
public class AmountUtil {

    /**
     * 分转元 with two decimals, e.g. 1230 → "12.30".
     */
    public static String changeF2Y(Long amount) {
        return BigDecimal.valueOf(amount).movePointLeft(2).toString();
    }
}
