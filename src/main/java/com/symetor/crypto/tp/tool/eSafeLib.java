/*
 * Gives the bank framework a verify check, a reversible text encoding and the values for message
 * headers. tranEncrypt turns text into unwrapped Base64 of its UTF-8 bytes, and tranDecrypt
 * reverses that. The remaining getters return the app key, the package name or fixed strings.
 */
package com.symetor.crypto.tp.tool;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 银行安全库：校验 SDK、报文加解密及报文头里的系统信息。
 * 加密为报文的 UTF-8 Base64（不换行），解密为其逆运算；失败时 tranEncrypt 返回 null，tranDecrypt 返回 ""。
 */
public class eSafeLib {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Context mContext;
    private final String mAppKey;

    public eSafeLib(Context context, String appKey) {
        this.mContext = context;
        this.mAppKey = appKey;
    }

    /**
     * 校验SDK：有上下文和 appKey 即可用
     */
    public boolean verify() {
        // Checks only that both constructor arguments were non-null; the content of the key is not
        // examined.
        return mContext != null && mAppKey != null;
    }

    public String tranEncrypt(String plain) {
        if (plain == null) {
            return null;
        }
        // Example: "ab" is bytes 0x61 0x62 and encodes to "YWI=". NO_WRAP keeps long output on a
        // single line.
        return Base64.encodeToString(plain.getBytes(UTF8), Base64.NO_WRAP);
    }

    public String tranDecrypt(String cipher) {
        if (cipher == null) {
            return "";
        }
        try {
            // Malformed Base64 throws IllegalArgumentException and maps to "". That is the same
            // result as null input, so callers cannot tell bad input from null.
            return new String(Base64.decode(cipher, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * 系统编号：appKey
     */
    public String getSYS_CODE() {
        return mAppKey;
    }

    /**
     * 应用名：包名
     */
    public String getAPP_NAME() {
        // Throws NullPointerException if the instance was built with a null context; verify()
        // reports that case beforehand.
        return mContext.getPackageName();
    }

    /**
     * 移动平台编号
     */
    public String getMP_CODE() {
        return "android";
    }

    /**
     * 安全库版本
     */
    public String getVersion() {
        return "1.0";
    }
}
