package com.galvovex.hsdt.core.me.view.utils;

/**
 * 字节数组与十六进制字符串互转，以及时间字段的字节序转换（二维码报文用）。
 */
public class BytesHexString {

    /**
     * 字节数组转小写十六进制字符串，每字节两位；null 或空数组返回 null。
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组；奇数长度时前面补 "0"（如 Long.toHexString 的结果）。
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        return Util.hexToByte(hexString);
    }

    /**
     * 把 src 的字节倒序写入 dest（大端 <-> 小端），从 dest[0] 起写、其余补 0，返回 dest。
     * 如 src = {0x67, 0x5E, 0x10, 0x00}、dest 长 4 -> {0x00, 0x10, 0x5E, 0x67}。
     */
    public static byte[] transLittleToLargeByte(byte[] src, byte[] dest) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] = 0;
        }
        int n = Math.min(src.length, dest.length);
        for (int i = 0; i < n; i++) {
            dest[i] = src[src.length - 1 - i];
        }
        return dest;
    }
}
