package server;

import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.Reply;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * My card and the wallet (groups manage and manage_jh): the pay channels a user can sign (seed
 * "payChannels") with their bound / default flags in Accounts.User.payChannels, Alipay / CCB / wallet
 * signing, unsigning and the default channel, the bank cards' password-free signing with an SMS code
 * (signMessageSend, then paySign; CMB's paySign answers its signing page instead), the member wallet
 * (userInfoSearch, supplementUrl, cancelQuery; seed "wallets"), and the face-pay state the face
 * screens read and close.
 */
final class Cards {

    /** place id of the member wallet's password-free pay */
    static final String WALLET = "7001";
    /** place id of China Merchants Bank's password-free pay, signed on the bank's page */
    static final String CMB = "5001";

    static final class Wallet {
        String account, balance, cardNo = "";
    }

    /** An SMS code the bank sent for one card signing, keyed by its orderNo. */
    static final class Signing {
        String placeId, cardNo, mobile, code;
    }

    /** userId -> wallet */
    final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Signing> signings = new HashMap<>();
    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();

    Cards(StandInServer server) {
        this.server = server;
    }

    void register() {
        for (JsonElement e : server.seed.getAsJsonArray("wallets")) {
            JsonObject o = e.getAsJsonObject();
            Accounts.User u = server.accounts.users.get(s(o, "mobile"));
            Wallet w = openWallet(u);
            w.balance = s(o, "balance");
            for (JsonElement p : o.getAsJsonArray("signed")) {
                bind(u, p.getAsString());
            }
        }
        server.route("/manage/AppExternal/pay/queryPayChannelInfo", "21011", this::queryPayChannelInfo);
        server.route("/manage/PayExternal/alipay/aliPaySign", "20201", this::aliPaySign);
        server.route("/manage/PayExternal/ccbPay/ccbPaySign", "20256", this::ccbPaySign);
        server.route("/manage/PayExternal/ccbPay/walletSign", "20258", this::walletSign);
        server.route("/manage/AppExternal/userApp/payChannelUnSign", "21025", this::payChannelUnSign);
        server.route("/manage/AppExternal/user/payChannelChange", "21030", this::payChannelChange);
        server.route("/manage_jh/PayExternal/withHolding/signMessageSend", this::signMessageSend);
        server.route("/manage/PayExternal/withHolding/paySign", "220002", this::paySign);
        server.route("/manage_jh/AppExternal/wallet/userInfoSearch", this::userInfoSearch);
        server.route("/manage_jh/AppExternal/wallet/supplementUrl", this::supplementUrl);
        // as MeApi writes it, with the double slash
        server.route("/manage/PayExternal//wallet/cancelQuery", "210002", this::cancelQuery);
        server.route("/manage/AppExternal/facial/faceVerification", "21064", this::faceVerification);
        server.route("/manage/AppExternal/facial/facialStateSync", "21063", this::facialStateSync);
        server.route("/manage/AppExternal/facial/facialClose", "21058", this::facialClose);
    }

    // ---- pay channels ----

    private Reply queryPayChannelInfo(Accounts.User u, JsonObject b) {
        List<Map<String, String>> data = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("payChannels")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, String> one = new LinkedHashMap<>();
            for (String key : c.keySet()) {
                one.put(key, s(c, key));
            }
            Map<String, String> mine = channel(u, s(c, "ID"));
            one.put("ISBINDING", mine == null ? "0" : "1");
            one.put("ISDEFAULT", mine == null ? "0" : mine.get("ISDEFAULT"));
            data.add(one);
        }
        return ok("11011", "查询成功", data);
    }

    private Reply aliPaySign(Accounts.User u, JsonObject b) {
        if (!u.mobile.equals(s(b, "phonenumber"))) {
            return fail("20201", "手机号与当前账号不一致");
        }
        // the agreement is signed in the Alipay app, which is not here: the channel stays unbound
        return ok("10201", "请在支付宝中完成签约", new JsonObject());
    }

    /** The CCB signing page (Bank) binds 6001 once the user confirms there. */
    private Reply ccbPaySign(Accounts.User u, JsonObject b) {
        if (!u.identified) {
            return fail("20256", "请先完成实名认证");
        }
        return ok("10256", "获取签约地址成功", server.bank.ccbSignUrl(u));
    }

    private Reply walletSign(Accounts.User u, JsonObject b) {
        if (!wallets.containsKey(u.userId)) {
            return fail("20258", "您还未开通会员钱包");
        }
        bind(u, WALLET);
        return ok("10258", "钱包免密支付签约成功");
    }

    private Reply payChannelUnSign(Accounts.User u, JsonObject b) {
        if (!unbind(u, s(b, "place_id"))) {
            return fail("21025", "该支付方式未绑定");
        }
        return ok("11025", "解绑成功");
    }

    private Reply payChannelChange(Accounts.User u, JsonObject b) {
        Map<String, String> next = channel(u, s(b, "new_place_id"));
        if (next == null) {
            return fail("21030", "请先绑定该支付方式");
        }
        for (Map<String, String> c : u.payChannels) {
            c.put("ISDEFAULT", c == next ? "1" : "0");
        }
        return ok("11030", "默认支付方式已更换");
    }

    /** Binds the channel; the first bound channel becomes the default. */
    void bind(Accounts.User u, String placeId) {
        if (channel(u, placeId) != null) {
            return;
        }
        String name = placeId;
        for (JsonElement e : server.seed.getAsJsonArray("payChannels")) {
            if (placeId.equals(s(e.getAsJsonObject(), "ID"))) {
                name = s(e.getAsJsonObject(), "PAYTYPE");
            }
        }
        Map<String, String> c = new LinkedHashMap<>();
        c.put("PLACE_ID", placeId);
        c.put("PLACE_NAME", name);
        c.put("ISBINDING", "1");
        c.put("ISDEFAULT", u.payChannels.isEmpty() ? "1" : "0");
        u.payChannels.add(c);
    }

    /** Unbinds the channel; when it was the default, the first one left becomes the default. */
    private boolean unbind(Accounts.User u, String placeId) {
        Map<String, String> c = channel(u, placeId);
        if (c == null) {
            return false;
        }
        u.payChannels.remove(c);
        if ("1".equals(c.get("ISDEFAULT")) && !u.payChannels.isEmpty()) {
            u.payChannels.get(0).put("ISDEFAULT", "1");
        }
        return true;
    }

    private static Map<String, String> channel(Accounts.User u, String placeId) {
        for (Map<String, String> c : u.payChannels) {
            if (c.get("PLACE_ID").equals(placeId)) {
                return c;
            }
        }
        return null;
    }

    // ---- bank cards: SMS code, then sign ----

    private Reply signMessageSend(JsonObject b) {
        Signing g = new Signing();
        g.placeId = s(b, "placeId");
        g.cardNo = s(b, "cardNo");
        g.mobile = s(b, "mobile");
        g.code = String.format("%06d", random.nextInt(1000000));
        signings.put(s(b, "orderNo"), g);
        // printed and kept like the other SMS codes; the type is the channel's place id
        server.accounts.sent.put(g.mobile + "#" + g.placeId, g.code);
        System.out.println("[server] SMS code for " + g.mobile + " (type " + g.placeId + "): " + g.code);
        return ok("1000", "验证码已发送");
    }

    private Reply paySign(Accounts.User u, JsonObject b) {
        if (CMB.equals(s(b, "placeId"))) {
            return cmbSign(u, b);
        }
        Signing g = signings.get(s(b, "orderNo"));
        if (g == null) {
            return fail("220002", "请先获取验证码");
        }
        if (!g.placeId.equals(s(b, "placeId")) || !g.cardNo.equals(s(b, "cardNo")) || !g.mobile.equals(s(b, "mobile"))) {
            return fail("220002", "银行卡号或手机号与获取验证码时不一致");
        }
        if (!g.code.equals(s(b, "verifyCode"))) {
            return fail("220002", "验证码错误");
        }
        if (!u.identified || !u.name.equals(s(b, "name")) || !u.idNo.equals(idNo(s(b, "idNo")))) {
            return fail("220002", "持卡人与实名信息不一致");
        }
        signings.remove(s(b, "orderNo"));
        bind(u, g.placeId);
        return ok("120001", "免密支付开通成功");
    }

    /** CMB (payZhSign): no SMS code; the bank's signing page (Bank) binds the channel once the user confirms there. */
    private Reply cmbSign(Accounts.User u, JsonObject b) {
        if (!u.identified || !u.name.equals(s(b, "name")) || !u.idNo.equals(idNo(s(b, "idNo")))) {
            return fail("220002", "持卡人与实名信息不一致");
        }
        return ok("120001", "获取签约地址成功", server.bank.cmbPayRequest(u));
    }

    /** The ID number the app sends as realNameQuery's idNoEn (Base64 of TestDemo's 3DES), or "". */
    static String idNo(String idNoEn) {
        try {
            byte[] plain = TestDemo.decryptMode(UtilsComm.YLkeyBytes, Base64.getMimeDecoder().decode(idNoEn));
            return plain == null ? "" : new String(plain, StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    // ---- member wallet ----

    /** A new wallet for the user, as the bank opens one. */
    Wallet openWallet(Accounts.User u) {
        Wallet w = new Wallet();
        w.account = "6630" + String.format("%012d", Long.parseLong(u.userId));
        w.balance = "0.00";
        wallets.put(u.userId, w);
        return w;
    }

    /** user_id comes as "6630@" + user id, with no access key. */
    private Reply userInfoSearch(JsonObject b) {
        Accounts.User u = byId(s(b, "user_id").replaceFirst("^6630@", ""));
        Wallet w = u == null ? null : wallets.get(u.userId);
        if (w == null) {
            return ok("YBLA0431WS02", "您还未开通会员钱包");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("cptlAccNo", w.account);
        data.put("cstAccNoShrtNm", u.name);
        data.put("ccyCd", "156");
        data.put("bookBal", w.balance);
        data.put("avlBal", w.balance);
        data.put("crdtNo", u.idNo);
        data.put("cstMblPhNo", u.mobile);
        data.put("cardNo", w.cardNo);
        return ok("1000", "查询成功", data);
    }

    /** The bank page where the user adds a bank card to the wallet (Bank). */
    private Reply supplementUrl(JsonObject b) {
        Accounts.User u = byId(s(b, "user_id"));
        if (u == null || !wallets.containsKey(u.userId)) {
            return ok("YBLA0431WS02", "您还未开通会员钱包");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("url", server.base + "/bank/wallet/supplement?user_id=" + u.userId);
        return ok("1000", "查询成功", data);
    }

    private Reply cancelQuery(Accounts.User u, JsonObject b) {
        if (wallets.remove(u.userId) == null) {
            return fail("210002", "您还未开通会员钱包");
        }
        unbind(u, WALLET);
        return ok("110002", "会员钱包已注销");
    }

    private Accounts.User byId(String userId) {
        for (Accounts.User u : server.accounts.users.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    // ---- face pay ----

    private Reply faceVerification(Accounts.User u, JsonObject b) {
        if (!u.identified) {
            return fail("21064", "请先完成实名认证");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("name", u.name);
        data.put("idNo", Base64.getEncoder().encodeToString(
                TestDemo.encryptMode(UtilsComm.YLkeyBytes, u.idNo.getBytes(StandardCharsets.UTF_8))));
        data.put("userId", u.userId);
        return ok("11064", "查询成功", data);
    }

    private Reply facialStateSync(Accounts.User u, JsonObject b) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("USER_ID", u.userId);
        data.put("FACIAL_STATE", u.facialState);
        return ok("11063", "查询成功", data);
    }

    /** Ends face pay: the bank drops the face it keeps for the user. */
    private Reply facialClose(Accounts.User u, JsonObject b) {
        if (!"1".equals(u.facialState)) {
            return fail("21058", "您还未开通刷脸乘车");
        }
        u.facialState = "0";
        server.bank.faces.remove(u.userId);
        return ok("11058", "刷脸乘车已关闭");
    }
}
