package com.belnovik.subwaycode.sdk.core.lib.util;

import android.util.Base64;

/**
 * Text form of stored bytes (serialized objects, keys): single-line Base64.
 */
public class BytesTextCodec {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
