package com.zenvono.library.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 网关签名 (signType RSA2): the sign text is the parameters sorted by name as "k1=v1&k2=v2", empty
 * values left out; the signature is SHA256withRSA with the app's PKCS#8 private key (Base64), given
 * back as Base64.
 */
public class SignUtil {

    public static String getSignContent(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            content.append(content.length() == 0 ? "" : "&").append(key).append("=").append(value);
        }
        return content.toString();
    }

    public static String sign(byte[] content, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(content);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
