/*
 * Signs data with SM2 over the standard 256-bit prime curve, using Bouncy Castle for point
 * arithmetic. The caller first hashes the user id and public key with sm2GetZ, hashes Z followed
 * by the message, and passes that digest to sm2Sign, which fills an SM2Result with r and s. Each
 * instance parses the curve once in its constructor and keeps its own random source for the
 * per-signature nonce.
 */
package com.galvovex.hsdt.core.me.view.utils;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 * SM2 椭圆曲线签名（国密 GB/T 32918，推荐曲线 sm2p256v1），点运算用 bcprov 的 ECCurve/ECPoint。
 */
public class SM2 {

    // 推荐曲线参数
    public static final String[] ecc_param = {
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", // p
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", // a
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", // b
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", // n
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", // Gx
            "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"  // Gy
    };

    /**
     * Parsed from the shared hex table in the constructor as unsigned base-16 values; the field
     * order matches the table order p, a, b, n, Gx, Gy.
     */
    public final BigInteger ecc_p;
    public final BigInteger ecc_a;
    public final BigInteger ecc_b;
    public final BigInteger ecc_n;
    public final BigInteger ecc_gx;
    public final BigInteger ecc_gy;
    public final ECCurve ecc_curve;
    /** 基点 G */
    public final ECPoint ecc_point_g;

    /**
     * Source of the nonce k; k must be fresh and secret for every signature, since a repeated k
     * with the same key lets the key be recovered.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * Returns a new object on each call rather than a shared one, so each caller gets its own
     * curve objects and random source.
     */
    public static SM2 Instance() {
        return new SM2();
    }

    public SM2() {
        ecc_p = new BigInteger(ecc_param[0], 16);
        ecc_a = new BigInteger(ecc_param[1], 16);
        ecc_b = new BigInteger(ecc_param[2], 16);
        ecc_n = new BigInteger(ecc_param[3], 16);
        ecc_gx = new BigInteger(ecc_param[4], 16);
        ecc_gy = new BigInteger(ecc_param[5], 16);
        // Builds the prime-field curve y² = x³ + ax + b mod p, and G is created on it; the signing
        // code multiplies this point.
        ecc_curve = new ECCurve.Fp(ecc_p, ecc_a, ecc_b);
        ecc_point_g = ecc_curve.createPoint(ecc_gx, ecc_gy);
    }

    /**
     * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA)，ENTL 为 ID 的比特长度（2 字节）。
     */
    public byte[] sm2GetZ(byte[] userId, ECPoint userKey) {
        SM3Digest sm3 = new SM3Digest();
        // ENTL is the id length in bits written as two big-endian bytes; for example, a 16-byte id
        // gives 128, hashed as 0x00, 0x80. Only the low 16 bits are kept.
        int len = userId.length * 8;
        sm3.update((byte) (len >> 8 & 0xFF));
        sm3.update((byte) (len & 0xFF));
        sm3.update(userId, 0, userId.length);

        byte[] p = toBytes32(ecc_a);
        sm3.update(p, 0, p.length);
        p = toBytes32(ecc_b);
        sm3.update(p, 0, p.length);
        p = toBytes32(ecc_gx);
        sm3.update(p, 0, p.length);
        p = toBytes32(ecc_gy);
        sm3.update(p, 0, p.length);

        // Normalizing turns the point into affine form, so the x and y read next are the real
        // coordinates and not projective ones.
        ECPoint key = userKey.normalize();
        p = toBytes32(key.getAffineXCoord().toBigInteger());
        sm3.update(p, 0, p.length);
        p = toBytes32(key.getAffineYCoord().toBigInteger());
        sm3.update(p, 0, p.length);

        byte[] md = new byte[sm3.getDigestSize()];
        sm3.doFinal(md, 0);
        return md;
    }

    /**
     * 对摘要 e（= SM3(Z || M)）以私钥 userD 签名，结果写入 sm2Result：
     * r = (e + x1) mod n，s = (1 + d)^-1 * (k - r*d) mod n，其中 (x1, y1) = kG，k 为随机数。
     */
    public void sm2Sign(byte[] md, BigInteger userD, ECPoint userKey, SM2Result sm2Result) {
        // The signum of 1 makes the digest a non-negative integer even when its top bit is set.
        BigInteger e = new BigInteger(1, md);
        BigInteger k;
        BigInteger r;
        BigInteger s;
        do {
            do {
                k = randomK();
                // x1 is the affine x of kG, which links r to the random k.
                ECPoint kp = ecc_point_g.multiply(k).normalize();
                ECFieldElement x1 = kp.getAffineXCoord();
                // Here r = (e + x1) mod n; the loop picks a new k when r is 0 or r + k equals n,
                // as the SM2 signing rules require.
                r = e.add(x1.toBigInteger()).mod(ecc_n);
            } while (r.equals(BigInteger.ZERO) || r.add(k).equals(ecc_n));

            // (1 + d)^-1 mod n; modInverse throws ArithmeticException when 1 + d has no inverse
            // mod n, which happens when d = n - 1.
            BigInteger da1 = userD.add(BigInteger.ONE).modInverse(ecc_n);
            // k - r·d can be negative, and BigInteger.mod always returns a value in [0, n), so
            // reducing it before the multiply keeps s in range.
            s = da1.multiply(k.subtract(r.multiply(userD)).mod(ecc_n)).mod(ecc_n);
        } while (s.equals(BigInteger.ZERO));

        sm2Result.r = r;
        sm2Result.s = s;
    }

    /** k ∈ [1, n-1] */
    private BigInteger randomK() {
        BigInteger k;
        do {
            // Draws a uniform value below 2^bitLength(n) and retries when it is 0 or at least n; n
            // is close to 2^256, so retries are rare.
            k = new BigInteger(ecc_n.bitLength(), random);
        } while (k.signum() == 0 || k.compareTo(ecc_n) >= 0);
        return k;
    }

    /** 大整数转 32 字节大端（去掉符号字节，不足左补 0） */
    private static byte[] toBytes32(BigInteger n) {
        // toByteArray is signed two's complement: a 256-bit value whose top bit is set comes back
        // as 33 bytes with a leading 0x00, and the branch below drops it.
        byte[] src = n.toByteArray();
        byte[] out = new byte[32];
        if (src.length > 32) {
            // Keeps the last 32 bytes, for example dropping the sign byte of a 33-byte array by
            // copying from index 1.
            System.arraycopy(src, src.length - 32, out, 0, 32);
        } else {
            // Right-aligns shorter values; for example a 31-byte value lands at out[1..31] with
            // out[0] = 0, giving the fixed 32-byte width the hash needs.
            System.arraycopy(src, 0, out, 32 - src.length, src.length);
        }
        return out;
    }
}
