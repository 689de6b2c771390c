/*
 * Converts between hexadecimal text and byte arrays in both directions. The two parsers react
 * differently to bad input: hexStringToBytes returns null for null or empty text, while hexToByte
 * throws IllegalArgumentException for an odd length.
 */
package com.galvovex.hsdt.core.me.view.utils;

/**
 * 十六进制字符串与字节数组互转（SM2 签名用）。
 */
public class Util {

    /**
     * 十六进制字符串转字节数组，如 "0AFF" -> {0x0A, (byte) 0xFF}；大小写均可。
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // Each pair becomes a high nibble then a low nibble: "0AFF" gives 0x0 << 4 | 0xA =
            // 0x0A, then 0xF << 4 | 0xF = 0xFF.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 字节数组转大写十六进制字符串，每字节两位。
     */
    public static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte into 0..255 before formatting, so (byte)
            // 0xFF prints as "FF" and not as a sign-extended value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组；长度须为偶数。
     */
    public static byte[] hexToByte(String hex) throws IllegalArgumentException {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex length must be even");
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0, j = 0; i < hex.length(); i += 2, j++) {
            // parseInt yields 0..255 for two hex digits, and the cast keeps the low eight bits, so
            // "FF" is stored as -1.
            b[j] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return b;
    }
}
