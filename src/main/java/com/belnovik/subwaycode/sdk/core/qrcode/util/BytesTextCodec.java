package com.belnovik.subwaycode.sdk.core.qrcode.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belnovik.subwaycode.sdk.qrcode.session.QrCodeSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;

/**
 * 乘车码字节工具: the user's key pair, byte helpers for the visa, the ride-code payload and its
 * image.
 */
public class BytesTextCodec {

    /** Visa expiry base: 2017-01-01 00:00:00 UTC+8, in Unix seconds. */
    private static final long TIME_BASE = 1483200000L;

    /**
     * Makes a new EC (secp256r1) key pair for this user and stores it: the private key as the key
     * object, the public key as Base64 text of its X.509 encoding.
     */
    public static void generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = generator.generateKeyPair();
        QrCodeSession.setPrivateKey(keyPair.getPrivate());
        QrCodeSession.setPublicKey(com.belnovik.subwaycode.sdk.core.lib.util.BytesTextCodec.encode(keyPair.getPublic().getEncoded()));
    }

    /** The stored public key text back to its X.509 bytes. */
    public static byte[] decodeKey(String storedKey) {
        return com.belnovik.subwaycode.sdk.core.lib.util.BytesTextCodec.decode(storedKey);
    }

    /** Big-endian unsigned value of up to 8 bytes. */
    public static long toLong(byte[] bytes) {
        long value = 0L;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xffL);
        }
        return value;
    }

    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] out = new byte[count];
        System.arraycopy(src, begin, out, 0, count);
        return out;
    }

    /** Two lowercase hex digits per byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 构建二维码数据: [2-byte visa length][visa][card number][2-byte counter][4-byte time (seconds
     * from the visa base)][typeCode][extA][extB][1-byte signature length][signature]. Text fields are
     * a 1-byte length plus UTF-8. The signature is SHA256withECDSA with the user's stored private key
     * over everything before it, so a reader checks it with the public key the visa certifies.
     */
    public static byte[] buildQrCodeData(String signData, int transCounts, String cardNo, String extA,
                                         String typeCode, String extB, String userOpenId) throws Exception {
        SdkLogger.debug("构建二维码数据 openId:" + userOpenId);
        byte[] visa = SignCodec.decode(signData);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((visa.length >> 8) & 0xff);
        out.write(visa.length & 0xff);
        out.write(visa);
        writeText(out, cardNo);
        out.write((transCounts >> 8) & 0xff);
        out.write(transCounts & 0xff);
        long time = System.currentTimeMillis() / 1000L - TIME_BASE;
        out.write((int) (time >> 24) & 0xff);
        out.write((int) (time >> 16) & 0xff);
        out.write((int) (time >> 8) & 0xff);
        out.write((int) time & 0xff);
        writeText(out, typeCode);
        writeText(out, extA);
        writeText(out, extB);
        byte[] content = out.toByteArray();

        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign((PrivateKey) QrCodeSession.getPrivateKey());
        signature.update(content);
        byte[] sign = signature.sign();
        out.write(sign.length);
        out.write(sign);
        return out.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * 二维码位图: the payload bytes as a QR code (zxing, byte mode in ISO-8859-1 so every byte reads
     * back as it is, error correction M, 2-module margin). The code uses up one transaction count,
     * so the stored counter moves on to transCounts + 1.
     */
    public static Bitmap createQrCodeBitmap(byte[] data, int transCounts) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(new String(data, StandardCharsets.ISO_8859_1), BarcodeFormat.QR_CODE, 480, 480, hints);
        } catch (WriterException e) {
            SdkLogger.error("二维码位图构建失败 " + e.toString());
            return null;
        }
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        QrCodeSession.setTransCounts(transCounts + 1);
        return bitmap;
    }
}
