package server;

import com.belnovik.subwaycode.sdk.common.request.RequestSigner;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.StandInServer.Reply;
import static server.StandInServer.s;

/**
 * The Beijing ride-code server (com.belnovik ApiService): POST /bjsdk/&lt;op&gt; with a JSON body
 * {appId, channelCode, timestamp, token, openId, ..., sign}. sign and the reply's mac are
 * HMAC-SHA256 (lowercase hex) with the app key of appId (seed "bjsdkApps") over RequestSigner's
 * canonical text; the mac covers resCode, resMessage, subCode and subMessage. The user is the one
 * whose Beijing open id (channel 10000001, opened through the app server) is openId. Trips come
 * from the seed ("bjMatched", "bjMatching", "bjAbnormal").
 */
final class BjSdk {

    private static final String CHANNEL = "10000001";
    private static final String CITY = "北京市";
    /** Visa expiry base: 2017-01-01 00:00:00 UTC+8 */
    private static final long TIME_BASE = 1483200000L;
    private static final String[][] PAY_CHANNELS = {{"1", "ALIPAY", "支付宝", "1"}, {"2", "WECHAT", "微信支付", "2"}};

    /** What the Beijing server keeps per user. */
    static final class Card {
        String cardNum = "";
        int counter;
        final Set<String> signed = new LinkedHashSet<>();
        String defaultChannel = "";
        final Map<String, String> signOrders = new HashMap<>();
    }

    interface Op {
        Object handle(Accounts.User u, Card c, JsonObject b);
    }

    /** A business failure: sub code and message. */
    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final RideCodes rides;
    volatile boolean badMacs;
    private int nextCard = 1;

    BjSdk(RideCodes rides) {
        this.rides = rides;
    }

    void register() {
        op("queryQrCodeBusinessStatus", (u, c, b) -> one("cardNum", c.cardNum));
        op("openBusiness", (u, c, b) -> {
            open(c);
            return null;
        });
        op("queryAllPayChannel", (u, c, b) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> signed = new ArrayList<>(), unsigned = new ArrayList<>();
            for (String[] p : PAY_CHANNELS) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("payChannelId", Integer.parseInt(p[0]));
                one.put("payChannelNameEN", p[1]);
                one.put("payChannelNameZH", p[2]);
                one.put("payChannelType", p[3]);
                one.put("status", p[0].equals(c.defaultChannel) ? "1" : "0");
                (c.signed.contains(p[0]) ? signed : unsigned).add(one);
            }
            data.put("signedPayChannel", signed);
            data.put("unSignPayChannel", unsigned);
            return data;
        });
        op("signPayChannel", (u, c, b) -> {
            String id = channel(s(b, "channelId"));
            if (c.signed.contains(id)) {
                throw new Refused("B3150851", "该支付渠道已签约");
            }
            String order = "BJ" + u.userId + System.nanoTime();
            c.signOrders.put(order, id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNum", order);
            // the sign request (Alipay's sign_params) names where Alipay returns: the SDK's scheme,
            // which RPSDKSignAliPayResultActivity declares in AndroidManifest.xml
            data.put("token", "return_url=" + URLEncoder.encode("rpsdk://signresult", StandardCharsets.UTF_8)
                    + "&sign=" + URLEncoder.encode(rides.authorization(order + "|" + id), StandardCharsets.UTF_8));
            data.put("userId", u.userId);
            data.put("jdSign", 0);
            data.put("payChannelType", id);
            return data;
        });
        // the agreement page of the pay channel is not here: an order that was asked for counts as signed
        op("querySignResult", (u, c, b) -> {
            String id = c.signOrders.remove(s(b, "orderNum"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signStatus", id == null ? "02" : "00");
            data.put("payChannelID", id == null ? "" : id);
            if (id != null) {
                c.signed.add(id);
                if (c.defaultChannel.isEmpty()) {
                    c.defaultChannel = id;
                }
            }
            return data;
        });
        op("changePayChannel", (u, c, b) -> {
            String id = channel(s(b, "channelId"));
            if (!c.signed.contains(id)) {
                throw new Refused("B3150812", "该支付渠道未签约");
            }
            c.defaultChannel = id;
            return null;
        });
        op("cancelPayChannelAgreement", (u, c, b) -> {
            String id = channel(s(b, "channelId"));
            if (!c.signed.remove(id)) {
                throw new Refused("B3150811", "该支付渠道未签约");
            }
            if (id.equals(c.defaultChannel)) {
                c.defaultChannel = c.signed.isEmpty() ? "" : c.signed.iterator().next();
            }
            return null;
        });
        op("queryMatchedRecords", (u, c, b) -> {
            List<Map<String, Object>> all = rides.seedList(u, "bjMatched");
            int from = Math.min(all.size(), Math.max(0, RideCodes.parse(s(b, "cardCode"))));
            return all.subList(from, Math.min(all.size(), from + 10));
        });
        op("queryMatchingRecords", (u, c, b) -> rides.seedList(u, "bjMatching"));
        op("queryAbnormalTripRecords", (u, c, b) -> rides.seedList(u, "bjAbnormal"));
        op("checkQrCodeData", (u, c, b) -> {
            open(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardNum", c.cardNum);
            data.put("qrCodeNub", "10");
            data.put("payChannelID", c.defaultChannel);
            data.put("blackListStatus", "0");
            return data;
        });
        op("querySignData", (u, c, b) -> {
            byte[] key = Base64.getMimeDecoder().decode(s(b, "publicKey"));
            String visa = visa(key, System.currentTimeMillis() / 1000 - TIME_BASE + 7 * RideCodes.DAY);
            rides.state(u).issue(CITY, visa);
            return one("signatureData", visa);
        });
        op("queryTransCounts", (u, c, b) -> one("cardTransCounter", String.valueOf(c.counter)));
    }

    private void open(Card c) {
        if (c.cardNum.isEmpty()) {
            c.cardNum = String.format("1001%012d", nextCard++);
        }
    }

    private static String channel(String id) {
        for (String[] p : PAY_CHANNELS) {
            if (p[0].equals(id) || p[1].equals(id)) {
                return p[0];
            }
        }
        throw new Refused("B3150850", "支付渠道有误");
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private void op(String name, Op op) {
        rides.server.route("/bjsdk/" + name, b -> {
            String appKey = s(rides.server.seed.getAsJsonObject("bjsdkApps"), s(b, "appId"));
            Map<String, Object> fields = new TreeMap<>();
            for (String k : b.keySet()) {
                if (!k.equals("sign") && !b.get(k).isJsonNull()) {
                    fields.put(k, s(b, k));
                }
            }
            if (appKey.isEmpty() || !hmac(appKey, RequestSigner.appendSignContent(fields, new StringBuilder()).toString()).equals(s(b, "sign"))) {
                return reply(appKey, "A001", "签名错误", "A001", "签名错误", null);
            }
            Accounts.User u = rides.byOpenId(CHANNEL, s(b, "openId"));
            if (u == null) {
                return reply(appKey, "A002", "登录信息已失效，请重新登录", "A002", "登录信息已失效", null);
            }
            Card c = (Card) rides.state(u).sdk.computeIfAbsent("bj", k -> new Card());
            try {
                return reply(appKey, "0000", "成功", "0000", "成功", op.handle(u, c, b));
            } catch (Refused r) {
                return reply(appKey, "0000", "成功", r.code, r.getMessage(), null);
            }
        });
    }

    private Reply reply(String appKey, String resCode, String resMessage, String subCode, String subMessage, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("resCode", resCode);
        r.put("resMessage", resMessage);
        r.put("subCode", subCode);
        r.put("subMessage", subMessage);
        String mac = hmac(badMacs ? "wrong" + appKey : appKey, RequestSigner.appendSignContent(r, new StringBuilder()).toString());
        r.put("resData", data);
        r.put("mac", mac);
        return StandInServer.raw(r);
    }

    /** [version 1][4-byte expiry][2-byte key length][the user's public key][server signature over all before]. */
    private String visa(byte[] publicKey, long expiry) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write((int) (expiry >> shift) & 0xff);
        }
        out.write(publicKey.length >> 8);
        out.write(publicKey.length & 0xff);
        out.write(publicKey, 0, publicKey.length);
        byte[] sig = rides.sign(out.toByteArray());
        out.write(sig, 0, sig.length);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
