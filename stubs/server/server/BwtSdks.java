package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.Reply;
import static server.StandInServer.s;

/**
 * The Tianjin (TJMetroSdk, /tjsdk/&lt;call&gt;) and Shijiazhuang (BwtYiiSdk, /sjzsdk/&lt;call&gt;) ride-code
 * servers the com.bwton stand-ins ask; both answer {code ("0000" success), msg, data}. Tianjin knows
 * a user by the open id and token the app server gave for channel 30000001; Shijiazhuang by the app's
 * user id and mobile, its card opened once the app server has opened channel 00000004 and the app's
 * answer (dredge) says so. Tianjin trips and signed pay channels come from the seed ("tjTrips",
 * "tjSigned").
 */
final class BwtSdks {

    private static final String[][] TJ_PAY_WAYS = {{"0", "支付宝", "02"}, {"5", "微信", "01"}};

    /** A Tianjin user. */
    static final class Tj {
        boolean opened;
        List<Map<String, Object>> trips;
        final List<String> signed = new ArrayList<>();
    }

    private final RideCodes rides;

    BwtSdks(RideCodes rides) {
        this.rides = rides;
    }

    void register() {
        tj("qrCodeStatus", (u, t, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", true);
            d.put("msg", t.opened ? rides.state(u).issue("天津市", rides.newCode("TJ", u)) : "");
            return d;
        });
        tj("openQrCodeBusiness", (u, t, b) -> {
            t.opened = true;
            return null;
        });
        tj("payChannelList", (u, t, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : TJ_PAY_WAYS) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("pwId", p[0]);
                one.put("payWayName", p[1]);
                one.put("payWay", p[2]);
                one.put("iconUrl", "");
                one.put("signState", t.signed.contains(p[0]) ? 1 : 0);
                one.put("pwState", 1);
                list.add(one);
            }
            return list;
        });
        tj("tripRecordList", (u, t, b) -> {
            int size = Math.max(1, RideCodes.parse(s(b, "size"))), from = Math.max(0, RideCodes.parse(s(b, "page"))) * size;
            return t.trips.subList(Math.min(from, t.trips.size()), Math.min(t.trips.size(), from + size));
        });
        tj("tripRecordDetail", (u, t, b) -> trip(t, s(b, "tripId")));
        tj("tripPay", (u, t, b) -> {
            Map<String, Object> trip = trip(t, s(b, "tripId"));
            if (trip == null || ((Number) trip.get("state")).intValue() != 5) {
                throw new BjSdk.Refused("2001", "该行程无需支付");
            }
            if (t.signed.isEmpty()) {
                throw new BjSdk.Refused("2002", "请先开通免密支付");
            }
            trip.put("state", 2);
            trip.put("amountPay", trip.get("amountDue"));
            trip.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        });
        tj("invoiceUrl", (u, t, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", rides.server.base + "/tjsdk/invoice?userId=" + u.userId);
            return d;
        });
        rides.server.route("/sjzsdk/cityList", b -> {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardId", "SJZ0001");
            card.put("cardName", "石家庄地铁乘车码");
            card.put("serviceScope", "1");
            List<Map<String, Object>> cards = new ArrayList<>();
            cards.add(card);
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("cityCode", "130100");
            city.put("cityName", "石家庄市");
            city.put("serviceList", cards);
            List<Map<String, Object>> cities = new ArrayList<>();
            cities.add(city);
            return sjzUser(b) == null ? envelope("1001", "用户不存在", null) : envelope("0000", "成功", cities);
        });
        rides.server.route("/sjzsdk/qrCode", b -> {
            Accounts.User u = sjzUser(b);
            if (u == null) {
                return envelope("1001", "用户不存在", null);
            }
            boolean opened = rides.state(u).sdk.containsKey("sjz");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("opened", opened);
            d.put("qrCode", opened ? rides.state(u).issue("石家庄市", rides.newCode("SJZ", u)) : "");
            return envelope("0000", "成功", d);
        });
        rides.server.route("/sjzsdk/dredge", b -> {
            Accounts.User u = sjzUser(b);
            if (u == null) {
                return envelope("1001", "用户不存在", null);
            }
            if (!"true".equals(s(b, "success")) || !u.openIds.containsKey("00000004")) {
                return envelope("0001", "开通失败", null);
            }
            rides.state(u).sdk.put("sjz", s(b, "cardId"));
            return envelope("0000", "开通成功", null);
        });
    }

    interface Call {
        Object handle(Accounts.User u, Tj t, JsonObject b);
    }

    private void tj(String name, Call call) {
        rides.server.route("/tjsdk/" + name, b -> {
            Accounts.User u = rides.byOpenId("30000001", s(b, "userId"));
            if (u == null || s(b, "token").isEmpty()) {
                return envelope("10008", "用户信息已失效", null);
            }
            Tj t = (Tj) rides.state(u).sdk.computeIfAbsent("tj", k -> {
                Tj n = new Tj();
                n.trips = rides.seedList(u, "tjTrips");
                JsonObject seed = rides.seed(u);
                if (seed != null && seed.has("tjSigned")) {
                    seed.getAsJsonArray("tjSigned").forEach(e -> n.signed.add(e.getAsString()));
                }
                return n;
            });
            try {
                return envelope("0000", "成功", call.handle(u, t, b));
            } catch (BjSdk.Refused r) {
                return envelope(r.code, r.getMessage(), null);
            }
        });
    }

    private Map<String, Object> trip(Tj t, String id) {
        for (Map<String, Object> trip : t.trips) {
            if (id.equals(trip.get("travelId"))) {
                return trip;
            }
        }
        throw new BjSdk.Refused("2003", "行程不存在");
    }

    private Accounts.User sjzUser(JsonObject b) {
        Accounts.User u = rides.server.accounts.active(s(b, "mobile"));
        return u != null && u.userId.equals(s(b, "userId")) ? u : null;
    }

    private static Reply envelope(String code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return StandInServer.raw(r);
    }
}
