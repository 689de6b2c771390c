/*
 * Keeps each user's trips, orders, invoices, plate and coupons in memory, keyed by user id and
 * filled from the seed when register runs, before the routes are added. Each list handler copies
 * one list, sorts it newest first by a timestamp string, keeps the rows whose state matches the
 * request's op code, and pages the result. The pay handlers turn unpaid rides and bus orders into
 * WeChat or Alipay parameters without ever changing their state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.Reply;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * Trips and orders (group manage): ride (QR) orders, ticket orders, bus orders, unmatched in/out
 * trades, one-sided trades waiting for a supplement, make-up payments (补款), order pay parameters,
 * account pay records, invoices; and in group manage_park the licence plate and the wallet's coupons.
 * All per user; seed.json "trips" holds a seeded user's data keyed on its mobile, a new user has none.
 * Amounts are fen as strings, times yyyyMMddHHmmss. Pay parameters are an Alipay order string or
 * WeChat's app pay parameters: the JPay stand-in never pays them, so orders stay unpaid.
 */
final class Orders {

    /** One user's trips, orders and plate; each record as in seed.json "trips" (state done / unpaid / ...). */
    static final class Trips {
        final List<JsonObject> rides = new ArrayList<>(), tickets = new ArrayList<>(), buses = new ArrayList<>();
        final List<JsonObject> inout = new ArrayList<>(), single = new ArrayList<>(), payRecords = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        /** invoice records, newest first */
        final List<Map<String, String>> bills = new ArrayList<>();
        final Set<String> invoiced = new HashSet<>();
        String plate, supplyId = "", supplyMoney = "";
    }

    /** rtCode of the replies to a user whose login has expired */
    private static final String EXPIRED = "21001";
    private static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}";

    /** user id -> trips */
    final Map<String, Trips> trips = new HashMap<>();

    private final StandInServer server;

    Orders(StandInServer server) {
        this.server = server;
    }

    void register() {
        JsonObject seed = server.seed.getAsJsonObject("trips");
        for (Accounts.User u : server.accounts.users.values()) {
            if (seed.has(u.mobile)) {
                load(u, seed.getAsJsonObject(u.mobile));
            }
        }
        server.route("/manage/AppExternal/order/queryOrder", EXPIRED, this::queryOrder);
        server.route("/manage/AppExternal/order/queryOrderInfo", EXPIRED, this::queryOrderInfo);
        server.route("/manage/AppExternal/user/InOutTradeQuery", EXPIRED, (u, b) -> trades(u, b, true));
        server.route("/manage/AppExternal/user/singleTradeQuery", EXPIRED, (u, b) -> trades(u, b, false));
        server.route("/manage/AppExternal/trade/supplement", EXPIRED, this::supplement);
        server.route("/manage/AppExternal/order/querySupplyOrder", EXPIRED, this::querySupplyOrder);
        server.route("/manage/AppExternal/order/paySupplyOrder", EXPIRED, this::paySupplyOrder);
        server.route("/manage/AppExternal/pay/getPayParams", EXPIRED, this::getPayParams);
        server.route("/manage/AppExternal/pay/accountPayRetry", this::accountPayRetry);
        server.route("/manage/AppExternal/user/queryDrawBillOrder", EXPIRED, this::queryDrawBillOrder);
        server.route("/manage/AppExternal/user/addDrawBillRecords", EXPIRED, this::addDrawBillRecords);
        server.route("/manage/AppExternal/user/queryDrawBillRecords", EXPIRED, this::queryDrawBillRecords);
        server.route("/manage_park/parkingLot/queryLicensePlate", this::queryLicensePlate);
        server.route("/manage_park/parkingLot/bindingLicensePlate", b -> plate(b, false));
        server.route("/manage_park/parkingLot/changeLicensePlate", b -> plate(b, true));
        server.route("/manage_park/parkingLot/relieveLicensePlate", this::relieveLicensePlate);
        server.route("/manage_park/AppExternal/wallet/userQryDct", this::userQryDct);
    }

    /** Gives the user a copy of seeded trip data. */
    void load(Accounts.User u, JsonObject data) {
        Trips t = of(u);
        add(t.rides, data, "rides");
        add(t.tickets, data, "tickets");
        add(t.buses, data, "buses");
        add(t.inout, data, "inout");
        add(t.single, data, "single");
        add(t.payRecords, data, "payRecords");
        add(t.coupons, data, "coupons");
    }

    private static void add(List<JsonObject> to, JsonObject data, String key) {
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                to.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    Trips of(Accounts.User u) {
        return trips.computeIfAbsent(u.userId, k -> new Trips());
    }

    // ---- order lists and details ----

    private Reply queryOrder(Accounts.User u, JsonObject b) {
        String type = s(b, "order_type"), op = s(b, "opType");
        boolean ride = "2".equals(type);
        Trips t = of(u);
        List<Object> all = new ArrayList<>();
        if (ride) {
            String state = "1".equals(op) ? "done" : "2".equals(op) ? "unpaid" : "3".equals(op) ? "refunded" : "";
            for (JsonObject o : newest(t.rides, "out")) {
                if (state.equals(s(o, "state"))) {
                    all.add(rideRow(o));
                }
            }
        } else if ("1".equals(type)) {
            String state = "3".equals(op) ? "done" : "1".equals(op) ? "undone" : "2".equals(op) ? "refunded" : "";
            for (JsonObject o : newest(t.tickets, "time")) {
                if (state.equals(s(o, "state"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("ROW_ID", all.size() + 1);
                    m.put("ORDER_ID", s(o, "id"));
                    m.put("ORI_STATION_NAME", s(o, "ori"));
                    m.put("DES_STATION_NAME", s(o, "des"));
                    m.put("CREATE_TIME", s(o, "time"));
                    m.put("TICKET_PRICE", s(o, "price"));
                    m.put("TOTAL_AMOUNT", ticketAmount(o));
                    m.put("TOTAL_NUM", o.get("num").getAsInt());
                    if (o.has("refund")) {
                        m.put("REFUND_MONEY", s(o, "refund"));
                    }
                    all.add(m);
                }
            }
        } else if ("4".equals(type)) {
            String state = "0".equals(op) ? "failed" : "ok";
            for (JsonObject o : newest(t.payRecords, "time")) {
                if (state.equals(s(o, "state"))) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("order_id", s(o, "id"));
                    m.put("total_fee", s(o, "fee"));
                    m.put("payType", s(o, "pay_type"));
                    m.put("update_time", s(o, "time"));
                    all.add(m);
                }
            }
        } else {
            String state = "1".equals(op) ? "done" : "2".equals(op) ? "unpaid" : "";
            for (JsonObject o : newest(t.buses, "date")) {
                if (state.equals(s(o, "state"))) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("trade_number", s(o, "id"));
                    m.put("trade_amount", s(o, "amount"));
                    m.put("trade_date", s(o, "date"));
                    m.put("line_id", s(o, "line_id"));
                    all.add(m);
                }
            }
        }
        return ride ? page(b, all, "15011", "25102", "暂无订单") : page(b, all, "14001", "24001", "暂无订单");
    }

    private Map<String, String> rideRow(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("order_id", s(o, "id"));
        m.put("ori_station_name", s(o, "ori"));
        m.put("des_station_name", s(o, "des"));
        m.put("order_time", s(o, "out"));
        m.put("tick_price", s(o, "tick"));
        m.put("pay_money", "unpaid".equals(s(o, "state")) ? owed(o) : s(o, "pay"));
        m.put("re_ticket_price", o.has("refund") ? s(o, "refund") : null);
        m.put("fine_flag", fine(o) > 0 ? "1" : "0");
        m.put("fine_price", String.valueOf(fine(o)));
        m.put("order_state", orderState(o));
        m.put("pay_state", payState(o));
        m.put("order_type", s(o, "type"));
        return m;
    }

    private Reply queryOrderInfo(Accounts.User u, JsonObject b) {
        Trips t = of(u);
        String type = s(b, "order_type"), id = s(b, "order_id");
        JsonObject o = find("1".equals(type) ? t.tickets : "2".equals(type) ? t.rides : t.buses, id);
        if (o == null) {
            return fail("24007", "订单不存在");
        }
        Map<String, String> m = new LinkedHashMap<>();
        if ("1".equals(type)) {
            String state = s(o, "state");
            m.put("ORI_STATION", s(o, "ori"));
            m.put("DES_STATION", s(o, "des"));
            m.put("STATION_NAME", s(o, "station"));
            m.put("CREATE_TIME", s(o, "time"));
            m.put("TICKET_PRICE", s(o, "price"));
            m.put("TOTAL_NUM", s(o, "num"));
            m.put("COMPLETE_TKT_NUM", s(o, "done"));
            m.put("TOTAL_AMOUNT", ticketAmount(o));
            m.put("PAY_METHOD", s(o, "pay_method"));
            m.put("PAY_STATE", "refunded".equals(state) ? "PAY_ORF" : "PAY_OP");
            m.put("ORDER_STATE", "done".equals(state) ? "ORDER_IOF" : "refunded".equals(state) ? "ORDER_IOP" : "ORDER_IOV");
            m.put("REFUND_MONEY", o.has("refund") ? s(o, "refund") : null);
            m.put("REFUND_TIME", o.has("refund_time") ? s(o, "refund_time") : null);
            m.put("IN_TRADE_TIME", o.has("in") ? s(o, "in") : null);
            m.put("OUT_TRADE_TIME", o.has("out") ? s(o, "out") : null);
        } else if ("2".equals(type)) {
            boolean unpaid = "unpaid".equals(s(o, "state"));
            m.put("ORI_STATION", s(o, "ori"));
            m.put("DES_STATION", s(o, "des"));
            m.put("ORDER_TIME", s(o, "out"));
            m.put("IN_TRADE_TIME", s(o, "in"));
            m.put("OUT_TRADE_TIME", s(o, "out"));
            m.put("TICK_PRICE", s(o, "tick"));
            m.put("PAY_MONEY", unpaid ? s(o, "tick") : s(o, "pay"));
            m.put("FINE_PRICE", String.valueOf(fine(o)));
            m.put("DISCOUNTABLE_AMOUNT", o.has("discount") ? s(o, "discount") : null);
            m.put("RE_TICKET_PRICE", o.has("refund") ? s(o, "refund") : null);
            m.put("REFUND_TIME", o.has("refund_time") ? s(o, "refund_time") : null);
            m.put("PAY_TYPE", unpaid ? null : s(o, "pay_type"));
            m.put("PAY_STATE", payState(o));
            m.put("ORDER_STATE", orderState(o));
            m.put("ORDER_TYPE", s(o, "type"));
        } else {
            m.put("LINE_NAME", s(o, "line_name"));
            m.put("BUS_ID", s(o, "bus_id"));
            m.put("SHIFT_ID", s(o, "shift_id"));
            m.put("TRADE_DATE", s(o, "date"));
            m.put("TRADE_AMOUNT", s(o, "amount"));
            m.put("ORIGINAL_AMOUNT", s(o, "original"));
            m.put("PAY_STATE", "unpaid".equals(s(o, "state")) ? "5" : "2");
            m.put("PAY_METHOD", o.has("pay_method") ? s(o, "pay_method") : null);
        }
        return ok("14007", "查询成功", m);
    }

    // ---- trades and supplements ----

    /** InOutTradeQuery (unmatched trades, 15014 / 25008) or singleTradeQuery (trades to supplement, 15012 / 25103). */
    private Reply trades(Accounts.User u, JsonObject b, boolean inOut) {
        Trips t = of(u);
        List<Map<String, String>> all = new ArrayList<>();
        for (JsonObject o : newest(inOut ? t.inout : t.single, "time")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("trade_id", s(o, "id"));
            m.put("station_name", s(o, "station"));
            m.put("trade_state", s(o, "state"));
            m.put("trade_time", s(o, "time"));
            m.put("trip_type", s(o, "trip"));
            all.add(m);
        }
        return inOut ? page(b, all, "15014", "25008", "暂无记录") : page(b, all, "15012", "25103", "暂无记录");
    }

    /** The missing entry or exit of a one-sided trade: the trip becomes a ride order (补登, order state 10) to pay. */
    private Reply supplement(Accounts.User u, JsonObject b) {
        Trips t = of(u);
        JsonObject trade = find(t.single, s(b, "trade_id"));
        if (trade == null) {
            return fail("25008", "交易记录不存在或已补登");
        }
        String station = s(b, "station_name").trim(), time = s(b, "trade_time");
        if (station.isEmpty() || s(b, "station_id").isEmpty()) {
            return fail("25008", "请选择车站");
        }
        if (!time.matches("\\d{14}")) {
            return fail("25008", "补登时间有误");
        }
        boolean entered = "进站".equals(s(trade, "state"));
        JsonObject ride = new JsonObject();
        ride.addProperty("id", "R" + s(trade, "id").substring(1));
        ride.addProperty("ori", entered ? s(trade, "station") : station);
        ride.addProperty("des", entered ? station : s(trade, "station"));
        ride.addProperty("in", entered ? s(trade, "time") : time);
        ride.addProperty("out", entered ? time : s(trade, "time"));
        ride.addProperty("tick", s(server.seed.getAsJsonObject("trips"), "fare"));
        ride.addProperty("state", "unpaid");
        ride.addProperty("order_state", "10");
        ride.addProperty("type", s(trade, "trip").isEmpty() ? "01" : s(trade, "trip"));
        ride.addProperty("pay_type", "2001");
        t.single.remove(trade);
        t.rides.add(ride);
        return ok("15008", "补登成功");
    }

    // ---- paying ----

    /** The user's unpaid ride and bus orders as one make-up order (14008; 24008 when nothing is owed). */
    private Reply querySupplyOrder(Accounts.User u, JsonObject b) {
        Trips t = of(u);
        List<Map<String, String>> list = new ArrayList<>();
        int sum = 0;
        for (JsonObject o : newest(t.rides, "out")) {
            if ("unpaid".equals(s(o, "state"))) {
                list.add(unpaid(s(o, "id"), owed(o), "2", s(o, "pay_type"), s(o, "out")));
                sum += Integer.parseInt(owed(o));
            }
        }
        for (JsonObject o : newest(t.buses, "date")) {
            if ("unpaid".equals(s(o, "state"))) {
                list.add(unpaid(s(o, "id"), s(o, "amount"), "3", s(o, "pay_type"), s(o, "date")));
                sum += Integer.parseInt(s(o, "amount"));
            }
        }
        if (list.isEmpty()) {
            return ok("24008", "暂无待补款订单");
        }
        t.supplyId = "SP" + u.userId + now();
        t.supplyMoney = String.valueOf(sum);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("supply_order_id", t.supplyId);
        data.put("need_pay_money", t.supplyMoney);
        data.put("unpay_order_list", list);
        return ok("14008", "查询成功", data);
    }

    private static Map<String, String> unpaid(String id, String money, String type, String payType, String time) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("order_id", id);
        m.put("unpay_money", money);
        m.put("order_type", type);
        m.put("pay_type", payType);
        m.put("order_time", time);
        return m;
    }

    /** Alipay parameters for the make-up order last shown (16201); 25001 when nothing is owed any more. */
    private Reply paySupplyOrder(Accounts.User u, JsonObject b) {
        Trips t = of(u);
        if (!"2001".equals(s(b, "payChannel"))) {
            return fail("26201", "暂不支持该支付方式");
        }
        boolean owing = false;
        for (JsonObject o : t.rides) {
            owing |= "unpaid".equals(s(o, "state"));
        }
        for (JsonObject o : t.buses) {
            owing |= "unpaid".equals(s(o, "state"));
        }
        if (!owing) {
            return ok("25001", "订单已支付");
        }
        if (!t.supplyId.equals(s(b, "supply_order_id")) || !t.supplyMoney.equals(s(b, "need_pay_money"))) {
            return fail("26201", "补款订单已变更，请刷新后重试");
        }
        return ok("16201", "获取支付参数成功", form(t.supplyId, t.supplyMoney, "地铁补款"));
    }

    /** getPayParams for one unpaid ride or bus order: 16201 with the order string (Alipay, place 2001) or WeChat's parameters (place 1001). */
    private Reply getPayParams(Accounts.User u, JsonObject b) {
        if (!"2001".equals(s(b, "place_id")) && !"1001".equals(s(b, "place_id"))) {
            return fail("26201", "暂不支持该支付方式");
        }
        Trips t = of(u);
        String id = s(b, "order_id");
        JsonObject o = find(t.rides, id);
        String owed = o == null ? null : owed(o);
        if (o == null) {
            o = find(t.buses, id);
            owed = o == null ? null : s(o, "amount");
        }
        if (o == null) {
            return fail("26201", "订单不存在");
        }
        if (!"unpaid".equals(s(o, "state"))) {
            return fail("26201", "订单已支付");
        }
        if (!owed.equals(s(b, "total_fee"))) {
            return fail("26201", "支付金额与订单不符");
        }
        return ok("16201", "获取支付参数成功", "1001".equals(s(b, "place_id")) ? wx(id) : form(id, owed, "地铁乘车订单"));
    }

    /** WeChat's app pay parameters for the order (a prepay id of its own); no merchant key here, so unsigned. */
    private static Map<String, String> wx(String outTradeNo) {
        // WeChat's app pay parameters also carry package with the value Sign=WXPay, which this map
        // leaves out.
        Map<String, String> m = new LinkedHashMap<>();
        m.put("appid", "YOUR_WX_APP_ID");
        m.put("partnerid", "YOUR_WX_MCH_ID");
        m.put("prepayid", "wx" + outTradeNo);
        m.put("noncestr", Long.toHexString(System.nanoTime()));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", "");
        return m;
    }

    /** The order string JPay hands to Alipay (alipay.trade.app.pay); no merchant key here, so unsigned. */
    private static Map<String, String> form(String outTradeNo, String fen, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", outTradeNo);
        biz.addProperty("total_amount", String.format("%d.%02d", Integer.parseInt(fen) / 100, Integer.parseInt(fen) % 100));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> m = new LinkedHashMap<>();
        // Alipay's alipay.trade.app.pay order string also needs app_id, sign_type and sign; this
        // one carries only biz_content, charset, method, timestamp and version.
        m.put("form", "biz_content=" + enc(biz.toString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&timestamp=" + enc(ts) + "&version=1.0");
        return m;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Retries an account top-up whose payment failed (pay records, order type 4). */
    private Reply accountPayRetry(JsonObject b) {
        for (Trips t : trips.values()) {
            JsonObject o = find(t.payRecords, s(b, "order_id"));
            if (o != null) {
                if (!"failed".equals(s(o, "state"))) {
                    return fail("26301", "该订单无需重试");
                }
                o.addProperty("state", "ok");
                o.addProperty("time", now());
                return ok("16301", "充值成功");
            }
        }
        return fail("26301", "订单不存在");
    }

    // ---- invoices ----

    private Reply queryDrawBillOrder(Accounts.User u, JsonObject b) {
        Trips t = of(u);
        List<Map<String, String>> all = new ArrayList<>();
        for (JsonObject o : newest(t.rides, "out")) {
            if ("done".equals(s(o, "state")) && !t.invoiced.contains(s(o, "id"))) {
                all.add(billRow(o));
            }
        }
        return page(b, all, "15011", "25102", "暂无可开票订单");
    }

    /** A finished ride as the invoice list shows it (and an invoice record keeps it). */
    private static Map<String, String> billRow(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("order_id", s(o, "id"));
        m.put("ori_station_name", s(o, "ori"));
        m.put("des_station_name", s(o, "des"));
        m.put("order_time", s(o, "out"));
        m.put("pay_money", s(o, "pay"));
        m.put("bill_fee", s(o, "pay"));
        m.put("order_state", orderState(o));
        return m;
    }

    /** Invoices the picked orders; each must be a finished ride of the user not invoiced before, or nothing is stored. */
    private Reply addDrawBillRecords(Accounts.User u, JsonObject b) {
        Trips t = of(u);
        JsonArray records = b.has("records") && b.get("records").isJsonArray() ? b.getAsJsonArray("records") : new JsonArray();
        if (records.size() == 0) {
            return fail("24003", "请选择开票订单");
        }
        List<JsonObject> picked = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (JsonElement e : records) {
            String id = s(e.getAsJsonObject(), "order_id");
            JsonObject o = find(t.rides, id);
            if (o == null || !"done".equals(s(o, "state"))) {
                return fail("24003", "订单" + id + "不可开票");
            }
            if (t.invoiced.contains(id) || !ids.add(id)) {
                return fail("24003", "订单" + id + "已开过发票");
            }
            picked.add(o);
        }
        String created = now();
        for (JsonObject o : picked) {
            Map<String, String> m = billRow(o);
            m.put("create_time", created);
            t.bills.add(0, m);
            t.invoiced.add(s(o, "id"));
        }
        return ok("14003", "开票成功，请到车站服务中心领取纸质发票");
    }

    private Reply queryDrawBillRecords(Accounts.User u, JsonObject b) {
        return page(b, of(u).bills, "14004", "24004", "暂无开票记录");
    }

    // ---- parking (manage_park): one plate per user, no plate bound twice ----

    private Reply queryLicensePlate(JsonObject b) {
        Accounts.User u = server.accounts.activeById(s(b, "user_id"));
        if (u == null) {
            return fail("1001", "用户不存在");
        }
        String plate = of(u).plate;
        if (plate == null) {
            return ok("1001", "未绑定车牌");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("car_number", plate);
        return ok("1000", "查询成功", m);
    }

    /** bindingLicensePlate, or changeLicensePlate when change. */
    private Reply plate(JsonObject b, boolean change) {
        Accounts.User u = server.accounts.activeById(s(b, "user_id"));
        if (u == null) {
            return fail("1001", "用户不存在");
        }
        Trips t = of(u);
        String plate = s(b, "car_number");
        if (change && t.plate == null) {
            return fail("1002", "未绑定车牌");
        }
        if (!change && t.plate != null) {
            return fail("1002", "已绑定车牌，请勿重复绑定");
        }
        if (!plate.matches(PLATE)) {
            return fail("1002", "车牌号格式有误");
        }
        if (plate.equals(t.plate)) {
            return fail("1002", "新车牌与原车牌相同");
        }
        for (Trips o : trips.values()) {
            if (plate.equals(o.plate)) {
                return fail("1002", "该车牌已被其他账号绑定");
            }
        }
        t.plate = plate;
        return ok("1000", change ? "修改成功" : "绑定成功");
    }

    private Reply relieveLicensePlate(JsonObject b) {
        Accounts.User u = server.accounts.activeById(s(b, "user_id"));
        if (u == null) {
            return fail("1001", "用户不存在");
        }
        Trips t = of(u);
        if (t.plate == null) {
            return fail("1002", "未绑定车牌");
        }
        t.plate = null;
        return ok("1000", "解绑成功");
    }

    // ---- wallet coupons (manage_park) ----

    /** The coupons of a wallet account by kind: txn_Fcn_No 1 unused, 3 expired, 4 used (1000; 1201 none, 1202 no such account). */
    private Reply userQryDct(JsonObject b) {
        String account = s(b, "cptl_AccNo");
        Trips t = null;
        for (Map.Entry<String, Cards.Wallet> w : server.cards.wallets.entrySet()) {
            if (account.equals(w.getValue().account)) {
                t = trips.get(w.getKey());
            }
        }
        if (t == null) {
            return ok("1202", "未查询到该钱包账户");
        }
        String want = "1".equals(s(b, "txn_Fcn_No")) ? "0" : "4".equals(s(b, "txn_Fcn_No")) ? "1" : "3";
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List<Map<String, String>> all = new ArrayList<>();
        for (JsonObject c : t.coupons) {
            boolean used = c.has("used") && c.get("used").getAsBoolean();
            String state = used ? "1" : s(c, "ed").compareTo(today) < 0 ? "3" : "0";
            if (state.equals(want)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("stDt", s(c, "st"));
                m.put("edDt", s(c, "ed"));
                m.put("depAcdnCd", state);
                m.put("cycPrefInd", s(c, "cyc"));
                m.put("txnRmrk", s(c, "name"));
                all.add(m);
            }
        }
        List<Map<String, String>> page = StandInServer.page(all, s(b, "currPage"), s(b, "pageSize"));
        if (page.isEmpty()) {
            return ok("1201", "暂无优惠券");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("prjTdnum", String.valueOf(all.size()));
        data.put("countPage", String.valueOf((all.size() + 19) / 20));
        data.put("detailGrp", page);
        return ok("1000", "查询成功", data);
    }

    // ---- helpers ----

    /** The page of the list that currPage and pageSize ask for: code with the page, or noneCode when it is empty. */
    private static Reply page(JsonObject b, List<?> all, String code, String noneCode, String none) {
        List<?> page = StandInServer.page(all, s(b, "currPage"), s(b, "pageSize"));
        return page.isEmpty() ? ok(noneCode, none) : ok(code, "查询成功", page);
    }

    /** Owed on an unpaid ride: the fare and any fine. */
    private static String owed(JsonObject o) {
        return String.valueOf(Integer.parseInt(s(o, "tick")) + fine(o));
    }

    private static int fine(JsonObject o) {
        return o.has("fine") ? Integer.parseInt(s(o, "fine")) : 0;
    }

    /** Ride PAY_STATE: 2 paid, 4 refunded, 5 the automatic deduction failed. */
    private static String payState(JsonObject o) {
        String state = s(o, "state");
        return "done".equals(state) ? "2" : "refunded".equals(state) ? "4" : "5";
    }

    /** Ride ORDER_STATE: as stored (10 for a supplemented trip), else 0, a matched entry and exit. */
    private static String orderState(JsonObject o) {
        return o.has("order_state") ? s(o, "order_state") : "0";
    }

    private static String ticketAmount(JsonObject o) {
        return String.valueOf(Integer.parseInt(s(o, "price")) * o.get("num").getAsInt());
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> newest(List<JsonObject> list, String timeKey) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, timeKey)).reversed());
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
