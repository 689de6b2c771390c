package com.galvovex.hsdt.uitl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 工具: the text step of the request/reply signatures, token = UtilsComm.getMD5(
 * stringToBase64("k1=v1&k2=v2...")). Standard alphabet with padding, UTF-8 bytes, no line
 * breaks.
 */
public class Base64Object {

    public static String stringToBase64(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
