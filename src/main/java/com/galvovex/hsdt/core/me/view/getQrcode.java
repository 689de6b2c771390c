package com.galvovex.hsdt.core.me.view;

import android.util.Log;

import com.galvovex.hsdt.core.me.view.utils.BytesHexString;
import com.galvovex.hsdt.core.me.view.utils.SM2;
import com.galvovex.hsdt.core.me.view.utils.SM2Result;
import com.galvovex.hsdt.core.me.view.utils.SM3Digest;
import com.galvovex.hsdt.core.me.view.utils.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Base64;

/**
 * Assembles a 332-byte payload: 3 header bytes, 260 bytes from dataA, a 4-byte time, then a
 * 65-byte signature over the first 267 bytes.
 */
public class getQrcode {


    public static void main(String[] args) throws Exception {
        // Layout: [0..2] header, [3..262] dataA, [263..266] time, [267..331] signature; 3 + 260 +
        // 4 + 65 = 332.
        byte[] bytes = new byte[332];
        bytes[0] = (byte)0xf0;
        bytes[1] = 0x01;
        bytes[2] = (byte)0x49;


        String dataA = "JAEBAAABEgAAAAYSmRAAAAQEACEDpggVJjJgbSVuJ18qFUxrKd9BDPvAI8erejOYv5qj3zY21woTyo03zZPo\\/f3OhLNV8nCumKgZfRlnb6nG7gWrB\\/ECKw5AsIXkPIac5l\\/cMk\\/mCqm20gK8tksDt03p\\/h4GR5A\\/7LIWXw+gZCTHMO5hWVQhGGZzZWOWA4EAAAAGAAAAAQEAABYwM0FENEFCMzAzODQ0N0VFNkVBN0Y0MzNBNzBEMzJGRjZd9eNnADwAFcwGrJ0Px9Cbks0Br3O2EIi9+mW7BOeyIbgNRXQ97uSGqAvBFlwF\\/wt08MgRd0Qd0MvASm\\/bq1SkbkJFkzjp6kw=";
        String dataB = "MDNBRDRBQjMwMzg0NDdFRTZFQTdGNDMzQTcwRDMyRkY2N0NGRUUzQ0JDN0NERjZDMzA3RDhFRkY1REI1N0E5MkU3";
        String dataC = "Nzg0QUJEQjc1MTUwODUzMkY4NDA1RTUyMjZDMTQyRDMwRkZDOUIxQTkxNDU5NDYyMkMyQjM3NTkzNUI2QUEzOA==";
        String hexA = BytesHexString.bytesToHexString(Base64.decode(dataA));

        BytesHexString.bytesToHexString(Base64.decode(dataB));
        String hexC = BytesHexString.bytesToHexString(Base64.decode(dataC));
        byte[] byteA = BytesHexString.hexStringToBytes(hexA);
        // byteA must hold at least 260 bytes or arraycopy throws; only its first 260 bytes are
        // kept.
        System.arraycopy(byteA,0,bytes,3,260);


        //此处是时间戳
        byte[] yiwei = new byte[4];
        Date now=new Date();
        long times = Long.parseLong("300");
        // The division is on longs, so it truncates before Math.ceil runs. For example, now =
        // 10,750 ms gives 11,050 / 1000 = 11. Adding and then subtracting 300 cancels out, so s
        // equals pp.
        long pp = (long) Math.ceil((now.getTime()+times)/1000);
        long timest = pp + 300;
        long s = timest - 300;
        yiwei = BytesHexString.transLittleToLargeByte(BytesHexString.hexStringToBytes(Long.toHexString(s)),yiwei);

        System.arraycopy(yiwei,0,bytes,263,4);

        // Only bytes 0..266 (header, dataA, time) are signed; the signature slot is still all zero
        // at this point.
        byte[] tempbyte = new byte[267];
        System.arraycopy(bytes, 0, tempbyte, 0, tempbyte.length);
        String cc = BytesHexString.bytesToHexString(tempbyte);
        String m = sign(hexC,cc);
        // m is 128 hex chars (r and s, 32 bytes each); the "15" prefix makes 65 bytes, which
        // exactly fill 267..331.
        byte[] signMessage=BytesHexString.hexStringToBytes("15"+m);
        System.arraycopy(signMessage,0,bytes,267,65);
        System.out.println("111111111111111:"+BytesHexString.bytesToHexString(signMessage));

        String payMessage = BytesHexString.bytesToHexString(bytes);
        System.out.println("2222222:"+ payMessage);
    }

    /**
     * Signs with a fixed user ID; because the ID enters Z, a verifier must use the same ID.
     */
    public static String sign(String prikS,String message) {
        byte[] md = Util.hexStringToBytes(message);
        System.out.println("");
        System.out.println("ID: " + Util.getHexString("1234567812345678".getBytes()));
        System.out.println("");
        System.out.println("签名: ");
        byte[] sign = sign2("1234567812345678".getBytes(), Util.hexToByte(prikS),
                md);
        System.out.println("sign: " + Util.getHexString(sign));
        System.out.println("sign len: " + Util.getHexString(sign).length() / 2);
        System.out.println("");
        return Util.getHexString(sign);
    }

    public static byte[] sign2(byte[] userId, byte[] userD, byte[] md) {
        // Returns null without signing when the key or the message is null or empty.
        if ((userD == null) || (userD.length <= 0)) {
            return null;
        }
        if ((md == null) || (md.length <= 0)) {
            return null;
        }

        SM2 sm2 = SM2.Instance();
        // The key bytes are read as an unsigned magnitude.
        BigInteger userd = new BigInteger(1, userD);
        System.out.println("");

        // 由私钥计算公钥点
        ECPoint userKey = sm2.ecc_point_g.multiply(userd);

        System.out.println("椭圆曲线点X: " + userKey.getX().toBigInteger().toString(16));
        System.out.println("椭圆曲线点Y: " + userKey.getY().toBigInteger().toString(16));
        System.out.println("");

        SM3Digest sm3 = new SM3Digest();

        byte[] z = sm2.sm2GetZ(userId, userKey);
        System.out.println("SM3摘要Z: " + Util.getHexString(z));
        System.out.println("");

        System.out.println("M: " + Util.getHexString(md));
        System.out.println("");

        // e = SM3(Z || M). Z binds the user ID and the public key, so the same message under
        // another ID gives a different e.
        sm3.update(z, 0, z.length);
        sm3.update(md, 0, md.length);

        byte[] e = new byte[32];
        sm3.doFinal(e, 0);

        System.out.println("SM3摘要值: " + Util.getHexString(e));
        System.out.println("");

        SM2Result sm2Result = new SM2Result();
        sm2.sm2Sign(e, userd, userKey, sm2Result);

        System.out.println("r: " + sm2Result.r.toString(16));
        System.out.println("s: " + sm2Result.s.toString(16));
        System.out.println("");

        // r and s are left-padded to 64 hex digits so the signature is always 64 bytes; for
        // example, a 62-digit r gains "00".
        String signStr = addZeroForNum(sm2Result.r.toString(16),
                64) + addZeroForNum(sm2Result.s.toString(16), 64);
        System.out.println("singnStr: " + signStr);
        byte[] signA = Util.hexToByte(signStr);

        return signA;
    }

    /**
     * 字符串左补0至指定长度
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);// 左(前)补0
                str = sb.toString();
                strLen = str.length();
            }
        }

        return str;
    }

    /***
     * 以 POST 方式提交 user_id 和 simNum，成功时返回响应内容
     *
     * @param url     链接
     * @param user_id 用户 id
     * @param simNum  SIM 卡号
     */

    public static String checkuser(String url, String user_id,
                                 String simNum) {
        // Returns the body on HTTP 200, a single space on any other status, and the exception's
        // toString() on failure.
        HttpURLConnection con = null;

        String msg = " ";
        // user_id and simNum are placed into the JSON as given, without quotes.
        String httpjson="{\"user_id\":"+user_id+",\"simNum\":"+simNum+"}";

        try {
            URL u = new URL(url);
            // 创建网络连接对象
            con = (HttpURLConnection) u.openConnection();

            con.setDoInput(true);
            con.setDoOutput(true);
            // 设置请求方式(Post方式必须大写)
            con.setRequestMethod("POST");
            // 不使用缓存
            con.setUseCaches(false);

            con.setRequestProperty("Content-Type",
                    "application/json;charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(httpjson.getBytes());
            out.close();

            // 获得响应状态码
            int responseCode = con.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                // 成功
                System.out.println(responseCode);
                InputStream in = con.getInputStream();
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in));
                //利用StringBuffer接收的数据，便于将数据回传
                StringBuffer sbf = new StringBuffer();
                String temp = null;
                // readLine drops line breaks, so a multi-line body comes back joined on one line.
                while((temp = bufferReader.readLine()) != null){
                    sbf.append(temp);
                }
                bufferReader.close();
                msg =sbf.toString();
                return msg;
            }  else{
                System.out.println(responseCode);
                msg=" ";
                return msg;
            }
        } catch (Exception e) {
            Log.e("e:", String.valueOf(e));
            msg = e.toString();
            // 返回异常信息
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return msg;
    }

}
