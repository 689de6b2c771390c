package com.belnovik.subwaycode.sdk.core.qrcode.util;

import android.util.Base64;

/**
 * 签证解码: the server's signatureData is Base64 text of the visa bytes (byte 0 version, bytes 1..4
 * the big-endian expiry in seconds from 2017-01-01 00:00 UTC+8, then the server's certificate data).
 */
public class SignCodec {

    public static byte[] decode(String signData) {
        return Base64.decode(signData, Base64.DEFAULT);
    }
}
