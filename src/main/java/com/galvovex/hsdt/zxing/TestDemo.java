/*
 * Both public methods go through run, which builds a DESede key straight from the raw bytes,
 * creates an ECB cipher with PKCS5 padding and processes src in one doFinal call. Exceptions of
 * every kind are caught and printed, so callers check for a null result instead of catching.
 */
package com.galvovex.hsdt.zxing;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加解密 (DESede/ECB/PKCS5Padding) of ID-card numbers with UtilsComm.YLkeyBytes (24 bytes).
 * Returns null when the key or data is unusable.
 */
public class TestDemo {
    private static final String Algorithm = "DESede";

    public static byte[] encryptMode(byte[] keybyte, byte[] src) {
        return run(Cipher.ENCRYPT_MODE, keybyte, src);
    }

    public static byte[] decryptMode(byte[] keybyte, byte[] src) {
        return run(Cipher.DECRYPT_MODE, keybyte, src);
    }

    private static byte[] run(int mode, byte[] keybyte, byte[] src) {
        try {
            SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm + "/ECB/PKCS5Padding");
            c1.init(mode, deskey);
            return c1.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
