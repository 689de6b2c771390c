package com.symetor.framework.util;

/**
 * 银行框架的 Base64 工具：字节转 Base64 文本（不换行）。
 */
public class Base64 {

    public static String Encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
