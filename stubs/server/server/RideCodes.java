package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.Reply;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * Ride codes (group manage): the Hohhot codes (getPassCode, getOffLinePassCode), the offline key pair
 * and its authorisation (userKeyCheckQuery, userAuthorization), the offline-code sync
 * (apponlinestatus), the reasons a user's codes are blocked (queryUserUnCode) and the Beijing health
 * status (getBJHealthInfo). Also starts the city SDK stand-ins' servers (BjSdk, ShGateway, BwtSdks),
 * which keep their per-user data here. Seed data: "rideCodes", per mobile (each city's
 * trips); pay channels are the Cards module's.
 */
final class RideCodes {

    static final String HOHHOT = "呼和浩特市";
    static final long DAY = 24 * 60 * 60;

    /** What the ride-code servers keep per user. */
    static final class Rides {
        String blocked;
        boolean unpaid;
        final Map<String, List<String>> codes = new HashMap<>();
        int nextCode = 1;
        // offline key pair (userKeyCheckQuery) and authorisations
        String publicKey, privateKey;
        long keyCreated;
        int keyVersion, authorizations;
        /** city SDK data (BjSdk, ShGateway, BwtSdks), by their own keys */
        final Map<String, Object> sdk = new HashMap<>();

        List<String> codes(String city) {
            return codes.computeIfAbsent(city, c -> new ArrayList<>());
        }

        /** Keeps the code as the user's latest in that city. */
        String issue(String city, String code) {
            codes(city).add(code);
            return code;
        }
    }

    final StandInServer server;
    final BjSdk bj;
    private final Map<String, Rides> rides = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    RideCodes(StandInServer server) {
        this.server = server;
        bj = new BjSdk(this);
    }

    void register() {
        server.route("/manage/AppExternal/passcode/getPassCode", "21002", (u, b) -> passCodes(u, b, false));
        server.route("/manage/AppExternal/passcode/getOffLinePassCode", "21002", (u, b) -> passCodes(u, b, true));
        server.route("/manage/AppExternal/qrcode/userKeyCheckQuery", "24013", this::userKeyCheckQuery);
        server.route("/manage/AppExternal/qrcode/userAuthorization", "24014", this::userAuthorization);
        server.route("/manage/AppExternal/order/apponlinestatus", this::apponlinestatus);
        server.route("/manage/AppExternal/user/queryUserUnCode", "21062", this::queryUserUnCode);
        server.route("/manage/AppExternal/Interconnection/getBJHealthInfo", this::getBJHealthInfo);
        bj.register();
        new ShGateway(this).register();
        new BwtSdks(this).register();
    }

    Rides state(Accounts.User u) {
        return rides.computeIfAbsent(u.userId, id -> new Rides());
    }

    /** The seeded user's part of "rideCodes", or null. */
    JsonObject seed(Accounts.User u) {
        JsonObject all = server.seed.getAsJsonObject("rideCodes");
        JsonElement e = all == null ? null : all.get(u.mobile);
        return e == null ? null : e.getAsJsonObject();
    }

    /** A copy of one seeded list of the user ("bjMatched", "shOrders", "tjTrips"...), or an empty list. */
    List<Map<String, Object>> seedList(Accounts.User u, String key) {
        JsonObject seed = seed(u);
        List<Map<String, Object>> out = new ArrayList<>();
        if (seed != null && seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(StandInServer.GSON.fromJson(e, LinkedHashMap.class));
            }
        }
        return out;
    }

    /** The user whose open id for this third channel is openId, or null. */
    Accounts.User byOpenId(String channel, String openId) {
        for (Accounts.User u : server.accounts.users.values()) {
            if (!u.locked && !openId.isEmpty() && openId.equals(u.openIds.get(channel))) {
                return u;
            }
        }
        return null;
    }

    /** A fresh code text for a city's gate: prefix, user, time, counter and a random tail. */
    String newCode(String prefix, Accounts.User u) {
        Rides r = state(u);
        return prefix + u.userId + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d%08x", r.nextCode++ % 10000, random.nextInt());
    }

    // ---- Hohhot ----

    private Reply passCodes(Accounts.User u, JsonObject b, boolean offline) {
        Rides r = state(u);
        if (r.blocked != null) {
            return ok("14006", "您的乘车码已被限制使用");
        }
        if (r.unpaid) {
            return ok("15013", "发现您有未成功扣款的订单");
        }
        boolean bound = false;
        for (Map<String, String> c : u.payChannels) {
            bound |= "1".equals(c.get("ISBINDING"));
        }
        if (!bound) {
            return ok("21010", "您还未绑定支付方式，请先绑定支付方式");
        }
        int n = offline ? 1 : Math.max(1, Math.min(10, parse(s(b, "passCodeNumber"))));
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Map<String, String> one = new LinkedHashMap<>();
            one.put("qrCode", r.issue(HOHHOT, newCode("HS", u)));
            one.put("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            one.put("validTime", String.valueOf(DAY));
            list.add(one);
        }
        return offline ? ok("13001", "获取成功", list.get(0)) : ok("13001", "获取成功", list);
    }

    /** The user's key pair, renewed once its validity (30 days) has run out. */
    private Reply userKeyCheckQuery(Accounts.User u, JsonObject b) {
        Rides r = state(u);
        long now = System.currentTimeMillis() / 1000;
        int validDays = 30, warnDays = 3;
        if (r.publicKey == null || now > r.keyCreated + validDays * DAY) {
            KeyPair pair = ecKeyPair();
            r.publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            r.privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
            r.keyCreated = now;
            r.keyVersion++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("public_key", r.publicKey);
        data.put("private_key", r.privateKey);
        data.put("user_id", u.userId);
        data.put("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(r.keyCreated * 1000)));
        data.put("validTime", validDays);
        data.put("warnDay", warnDays);
        data.put("version", String.valueOf(r.keyVersion));
        return ok("14013", "查询成功", data);
    }

    /** An authorisation for the user's current public key: 7 days, 100 offline codes, renew at 10 left. */
    private Reply userAuthorization(Accounts.User u, JsonObject b) {
        Rides r = state(u);
        if (r.publicKey == null || !r.publicKey.equals(s(b, "public_key"))) {
            return fail("24014", "密钥已失效，请重新获取");
        }
        r.authorizations++;
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("warrantValidtime", 7);
        data.put("warnDay", 1);
        data.put("user_id", u.userId);
        data.put("createTime", String.valueOf(now));
        data.put("codeNumber", 100);
        data.put("warnNumber", 10);
        data.put("endNumber", 100);
        data.put("qrCode", authorization(u.userId + "|" + r.publicKey + "|" + now));
        return ok("14014", "授权成功", data);
    }

    private Reply apponlinestatus(JsonObject b) {
        return server.accounts.activeById(s(b, "user_id")) != null ? ok("00000", "同步成功") : fail("20000", "用户不存在");
    }

    private Reply queryUserUnCode(Accounts.User u, JsonObject b) {
        List<Map<String, String>> list = new ArrayList<>();
        String reason = state(u).blocked;
        if (reason != null) {
            Map<String, String> one = new LinkedHashMap<>();
            one.put("USER_ID", u.userId);
            one.put("BLACK_TYPE", "1");
            one.put("BLACK_NAME", reason);
            list.add(one);
        }
        return ok("11062", "查询成功", list);
    }

    private Reply getBJHealthInfo(JsonObject b) {
        Accounts.User u = server.accounts.auth(b);
        if (u == null || !s(b, "openId").equals(u.openIds.get("10000001"))) {
            return fail("21057", "未开通北京乘车码");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("healthCode", "0");
        data.put("healthMsg", "健康码：绿码");
        data.put("display", "true");
        data.put("healthMsgColor", "#FFFFFF");
        data.put("backgroundColor", "#2BA245");
        return ok("11057", "查询成功", data);
    }

    // ---- keys ----

    private KeyPair serverKeys;

    /** Base64 of the text, a dot, and Base64 of the server's signature over it. */
    String authorization(String text) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(plain) + "." + Base64.getEncoder().encodeToString(sign(plain));
    }

    /** The server's SHA256withECDSA signature. */
    byte[] sign(byte[] data) {
        try {
            if (serverKeys == null) {
                serverKeys = ecKeyPair();
            }
            Signature sig = Signature.getInstance("SHA256withECDSA");
            sig.initSign(serverKeys.getPrivate());
            sig.update(data);
            return sig.sign();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static KeyPair ecKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(256);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
