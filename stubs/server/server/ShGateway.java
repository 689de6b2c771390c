package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.Reply;
import static server.StandInServer.s;

/**
 * The Shanghai metro gateway (com.zenvono ZenvoNoSDK): /shgateway/gateway.do, parameters as query or
 * form fields, the operation in apiMethod and its arguments in bizContent (JSON). Replies
 * {rtnCode ("200" success), rtnMsg, sign, content, subCode, subMessage}. A user is known to the
 * metro once registered (openForInterConnect) with the real name the app server holds; the orders
 * come from the seed ("shOrders").
 */
final class ShGateway {

    private static final String CITY = "上海市";

    /** A registered metro user. */
    static final class Metro {
        String metroUid;
        final List<Map<String, Object>> payments = new ArrayList<>();
        List<Map<String, Object>> orders;
    }

    private final RideCodes rides;

    ShGateway(RideCodes rides) {
        this.rides = rides;
    }

    void register() {
        rides.server.route("/shgateway/gateway.do", this::gateway);
    }

    private Reply gateway(JsonObject b) {
        JsonObject biz;
        try {
            biz = JsonParser.parseString(s(b, "bizContent")).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("4001", "bizContent有误");
        }
        String method = s(b, "apiMethod");
        if (method.equals("metro.travel.customer.getUidByMobile")) {
            Accounts.User u = rides.server.accounts.active(s(biz, "mobile"));
            if (u == null) {
                return error("2016", "手机号未注册");
            }
            Metro m = metro(u);
            if (m == null) {
                return error("2015", "用户未开通上海地铁乘车码");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("userId", m.metroUid);
            c.put("userMobile", u.mobile);
            return success(c);
        }
        if (method.equals("metro.travel.customer.openForInterConnect")) {
            return open(biz);
        }
        Accounts.User u = null;
        for (Accounts.User x : rides.server.accounts.users.values()) {
            Metro m = metro(x);
            if (m != null && m.metroUid.equals(s(biz, "metroUid"))) {
                u = x;
            }
        }
        if (u == null) {
            return error("5033", "用户未开通");
        }
        Metro m = metro(u);
        if (method.equals("metro.travel.customer.paymentStatuslist")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("data", m.payments);
            return success(c);
        }
        if (method.equals("metro.travel.customer.qrCode")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("mobile", u.mobile);
            c.put("metroUid", m.metroUid);
            c.put("accountCertCode", rides.newCode("SH", u));
            c.put("accountToken", UUID.randomUUID().toString().replace("-", ""));
            c.put("processKey", String.format("%016x", System.nanoTime()));
            c.put("channelMac", BjSdk.hmac(m.metroUid, "channel").substring(0, 8));
            c.put("dataMac", BjSdk.hmac(m.metroUid, c.get("accountCertCode") + "").substring(0, 8));
            c.put("factor", "01");
            c.put("cardType", "1");
            c.put("refreshInterval", "60");
            rides.state(u).issue(CITY, c.get("accountCertCode") + "|" + c.get("accountToken"));
            return success(c);
        }
        if (method.equals("metro.travel.customer.queryOrderDetail")) {
            int from = 0;
            for (int i = 0; i < m.orders.size(); i++) {
                if (m.orders.get(i).get("assetsFlowId").equals(s(biz, "flowId"))) {
                    from = i + 1;
                }
            }
            int size = Math.max(1, RideCodes.parse(s(biz, "fetchSize")));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("orderList", m.orders.subList(from, Math.min(m.orders.size(), from + size)));
            return success(c);
        }
        return error("5007", "不支持的接口");
    }

    /** openForInterConnect: the mobile's user, with the same real name and ID number as the app server holds. */
    private Reply open(JsonObject biz) {
        Accounts.User u = rides.server.accounts.active(s(biz, "mobile"));
        if (u == null) {
            return error("2016", "手机号未注册");
        }
        JsonObject ext;
        try {
            ext = JsonParser.parseString(s(biz, "extendParams")).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("4001", "extendParams有误");
        }
        if (!u.identified || !u.name.equals(s(ext, "realName")) || !u.idNo.equalsIgnoreCase(s(ext, "certNo"))) {
            return error("2017", "实名信息不一致");
        }
        Metro m = metro(u);
        if (m == null) {
            m = new Metro();
            m.metroUid = "SHM" + u.userId + String.format("%06d", rides.state(u).nextCode++);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("payChannel", s(biz, "payChannel").isEmpty() ? "aliPay" : s(biz, "payChannel"));
            pay.put("status", "ACTIVE");
            pay.put("defaultPay", true);
            m.payments.add(pay);
            m.orders = rides.seedList(u, "shOrders");
            for (Map<String, Object> o : m.orders) {
                o.put("metroUid", m.metroUid);
            }
            rides.state(u).sdk.put("sh", m);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("metroUid", m.metroUid);
        return success(c);
    }

    private Metro metro(Accounts.User u) {
        return (Metro) rides.state(u).sdk.get("sh");
    }

    private static Reply success(Object content) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("rtnCode", "200");
        r.put("rtnMsg", "成功");
        r.put("sign", "");
        r.put("content", content);
        return StandInServer.raw(r);
    }

    private static Reply error(String subCode, String subMessage) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("rtnCode", "4001");
        r.put("rtnMsg", "业务处理失败");
        r.put("subCode", subCode);
        r.put("subMessage", subMessage);
        return StandInServer.raw(r);
    }
}
