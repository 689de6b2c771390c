/*
 * Builds what https calls use. The socket factory comes from a TLS context set up with a single
 * TrustAllManager, the default key managers and the default random source. The hostname verifier
 * is a new AllowAllHostnameVerifier on each call.
 */
package org.bridato.zhx.utils;

import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * https 请求的 SSL 配置：证书校验用 TrustAllManager，域名校验用 AllowAllHostnameVerifier
 * （两者都交给系统默认实现）。
 */
final class SslConfig {

    static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new TrustAllManager()}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Setup errors surface as an unchecked IllegalStateException, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    static HostnameVerifier getHostnameVerifier() {
        return new AllowAllHostnameVerifier();
    }
}
