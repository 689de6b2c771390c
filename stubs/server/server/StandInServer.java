package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in: one small HTTP server (JDK HttpServer + Gson, in memory) for all the app's
 * backends. RtUtil sends each Retrofit call to {@code <server_url><urlname>/<path>}, so a route is
 * "/manage/AppExternal/user/login" and so on. Every reply is the envelope the app reads:
 * {rtStatus, rtCode, rtMessage, rtData, token}. Seed data (stubs/server/seed.json) is read at start;
 * everything else comes from what the app sends. Only for tests: never compiled into the app.
 */
public class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One handler per path: reads the JSON body, answers a reply. */
    interface Handler {
        Reply handle(JsonObject body);
    }

    /** A handler for the logged-in user (Accounts.auth). */
    interface UserHandler {
        Reply handle(Accounts.User u, JsonObject body);
    }

    /** The envelope. Only rtStatus "SUCCESS" reaches the presenters' onSuccess. */
    static final class Reply {
        String rtStatus;
        String rtCode;
        String rtMessage;
        JsonElement rtData;
        String token = "";
        /** when set, sent as it is in place of the envelope (the city SDKs' own envelopes) */
        transient JsonElement raw;
    }

    final String base;
    final JsonObject seed;
    final Accounts accounts;
    final Info info;
    final Ads ads;
    final RideCodes rideCodes;
    final Cards cards;
    final Bank bank;
    final Orders orders;
    final Home home;
    final Metro metro;
    final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private volatile boolean badTokens;
    private String failNext;

    private StandInServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        info = new Info(this);
        accounts.register();
        info.register();
        rideCodes = new RideCodes(this);
        rideCodes.register();
        orders = new Orders(this);
        orders.register();
        ads = new Ads(this);
        ads.register();
        cards = new Cards(this);
        cards.register();
        bank = new Bank(this);
        bank.register();
        home = new Home(this);
        home.register();
        metro = new Metro(this);
        metro.register();
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            System.out.println("[server] stand-in listening on " + s.base + "/");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not start on port " + port, e);
        }
    }

    /** By hand: {@code java ... server.StandInServer 18080} (the port of R.string.server_url). */
    public static void main(String[] args) {
        start(Integer.parseInt(args[0]));
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, without the trailing slash. */
    public String baseUrl() {
        return base;
    }

    // ---- what tests may read or set ----

    /** For tests: while on, every signed reply carries a token that doesn't match its content. */
    public void badTokens(boolean on) {
        badTokens = on;
    }

    /** For tests: the next request to this path (e.g. "/manage/...") is answered with a server error. */
    public synchronized void failNext(String path) {
        failNext = path;
    }

    /** The last SMS code "sent" to this mobile for this mesType (1 register, 2 login, 3 reset, 4 new phone), or null. */
    public synchronized String lastSmsCode(String mobile, String mesType) {
        return accounts.sent.get(mobile + "#" + mesType);
    }

    /** A copy of the stored user, or null. */
    public synchronized UserView user(String mobile) {
        Accounts.User u = accounts.users.get(mobile);
        return u == null ? null : new UserView(u);
    }

    /** Copies of the user's messages, newest first. */
    public synchronized List<MessageView> messages(String mobile) {
        List<MessageView> out = new ArrayList<>();
        Accounts.User u = accounts.users.get(mobile);
        if (u != null) {
            for (Accounts.Msg m : u.messages) {
                out.add(new MessageView(m));
            }
        }
        return out;
    }

    /** Puts a message (unread) in the user's box, as the server does on account events. */
    public synchronized void addMessage(String mobile, String noticeType, String noticeSubType, String content) {
        Accounts.User u = accounts.users.get(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        accounts.message(u, noticeType, noticeSubType, content);
    }

    // ---- pay channels, member wallet, face pay (Cards, Bank) ----

    /** Copies of the user's bound pay channels {PLACE_ID, PLACE_NAME, ISBINDING, ISDEFAULT}. */
    public synchronized List<Map<String, String>> payChannels(String mobile) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : accounts.users.get(mobile).payChannels) {
            out.add(new HashMap<>(c));
        }
        return out;
    }

    /** Opens a member wallet for the user, as the bank does when the user opens one there. */
    public synchronized void openWallet(String mobile) {
        cards.openWallet(accounts.users.get(mobile));
    }

    /** The bank card added to the user's wallet ("" for none), or null when the user has no wallet. */
    public synchronized String walletCard(String mobile) {
        Cards.Wallet w = cards.wallets.get(accounts.users.get(mobile).userId);
        return w == null ? null : w.cardNo;
    }

    /** The user's FACIAL_STATE ("1" face pay on). */
    public synchronized String facialState(String mobile) {
        return accounts.users.get(mobile).facialState;
    }

    /** The face image (Base64) the bank keeps for the user's face pay, or null. */
    public synchronized String bankFace(String mobile) {
        return bank.faces.get(accounts.users.get(mobile).userId);
    }

    /** For tests: the time of day (HH:mm, China time) the train-time answers take as now; null for the clock. */
    public synchronized void trainTime(String hhmm) {
        metro.now = hhmm == null ? null : java.time.LocalTime.parse(hhmm);
    }

    /** What tests see of a user. */
    public static final class UserView {
        public final String userId, mobile, passwordMd5, deviceToken, userName, sex, area, birthday, name, idNo;
        public final boolean identified, locked;
        public final List<String> openedChannels;

        UserView(Accounts.User u) {
            userId = u.userId;
            mobile = u.mobile;
            passwordMd5 = u.pwd;
            deviceToken = u.deviceToken;
            userName = u.userName;
            sex = u.sex;
            area = u.area;
            birthday = u.birthday;
            name = u.name;
            idNo = u.idNo;
            identified = u.identified;
            locked = u.locked;
            openedChannels = new ArrayList<>(u.openIds.keySet());
        }
    }

    /** What tests see of a message. */
    public static final class MessageView {
        public final String noticeId, noticeType, noticeSubType, noticeContent, createTime;
        public final boolean read;

        MessageView(Accounts.Msg m) {
            noticeId = m.noticeId;
            noticeType = m.noticeType;
            noticeSubType = m.noticeSubType;
            noticeContent = m.noticeContent;
            createTime = m.createTime;
            read = m.read;
        }
    }

    // ---- ads: what tests may read ----

    /** The ad events the WindMill stand-in reported, oldest first, as "placementId network event". */
    public synchronized List<String> adEvents() {
        return new ArrayList<>(ads.events);
    }

    /** How often the self banner with this id was clicked. */
    public synchronized int bannerClicks(String bannerId) {
        return ads.bannerClicks.getOrDefault(bannerId, 0);
    }

    // ---- ride codes (RideCodes and the city SDK stand-ins) ----

    /** For tests: binds the Alipay pay channel (PLACE_ID 2001) for this mobile in the shared store (the default when the first). */
    public synchronized void bindPayChannel(String mobile) {
        cards.bind(accounts.users.get(mobile), "2001");
    }

    /** For tests: marks the user's ride codes blocked (reason shown by queryUserUnCode) or clears the mark (null). */
    public synchronized void blockRideCodes(String mobile, String reason) {
        rideCodes.state(accounts.users.get(mobile)).blocked = reason;
    }

    /** For tests: gives the user an unpaid order (or clears it). */
    public synchronized void unpaidOrder(String mobile, boolean unpaid) {
        rideCodes.state(accounts.users.get(mobile)).unpaid = unpaid;
    }

    /** The ride codes issued to this user in a city ("呼和浩特市", "北京市", ...), oldest first. */
    public synchronized List<String> rideCodes(String city, String mobile) {
        return new ArrayList<>(rideCodes.state(accounts.users.get(mobile)).codes(city));
    }

    /** How many authorisations (userAuthorization) the user has been given. */
    public synchronized int rideCodeAuthorizations(String mobile) {
        return rideCodes.state(accounts.users.get(mobile)).authorizations;
    }

    /** The state of one of the user's Tianjin trips, or null. */
    public synchronized String tianjinTripState(String mobile, String travelId) {
        BwtSdks.Tj t = (BwtSdks.Tj) rideCodes.state(accounts.users.get(mobile)).sdk.get("tj");
        for (Map<String, Object> trip : t == null ? new ArrayList<Map<String, Object>>() : t.trips) {
            if (travelId.equals(trip.get("travelId"))) {
                return String.valueOf(((Number) trip.get("state")).intValue());
            }
        }
        return null;
    }

    /** For tests: while on, the Beijing SDK replies carry a mac that doesn't match them. */
    public void badBjMacs(boolean on) {
        rideCodes.bj.badMacs = on;
    }

    // ---- trips and orders (Orders): what tests may read or set ----

    /** Gives the user a copy of the seeded user's trip data (seed.json "trips"), as the seeded user has it at start. */
    public synchronized void giveSeedTrips(String mobile) {
        orders.load(accounts.users.get(mobile), seed.getAsJsonObject("trips").getAsJsonObject("13900000001"));
    }

    /** A copy of what the user's trips hold now. */
    public synchronized TripsView trips(String mobile) {
        return new TripsView(orders.of(accounts.users.get(mobile)));
    }

    /** What tests see of a user's trips: ride order id -> state (done, unpaid, refunded), trades to supplement, invoices, plate. */
    public static final class TripsView {
        public final Map<String, String> rides = new HashMap<>();
        public final List<String> singleTrades = new ArrayList<>(), invoiced = new ArrayList<>();
        public final String plate;

        TripsView(Orders.Trips t) {
            t.rides.forEach(o -> rides.put(s(o, "id"), s(o, "state")));
            t.single.forEach(o -> singleTrades.add(s(o, "id")));
            t.bills.forEach(m -> invoiced.add(m.get("order_id")));
            plate = t.plate;
        }
    }

    // ---- routing and the envelope ----

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Routes the path to h for the logged-in user; anyone else gets expiredCode, "登录已失效，请重新登录". */
    void route(String path, String expiredCode, UserHandler h) {
        route(path, b -> {
            Accounts.User u = accounts.auth(b);
            return u == null ? fail(expiredCode, "登录已失效，请重新登录") : h.handle(u, b);
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        // paths that end in a space in ConnectApi arrive decoded with the space
        String path = ex.getRequestURI().getPath().trim();
        if (path.equals("/download/hsdt.apk")) {
            RawRoute.send(ex, path, new RawRoute.Answer(200, "application/vnd.android.package-archive",
                    "hsdt stand-in: no APK can be had here".getBytes(StandardCharsets.UTF_8)));
            return;
        }
        Handler h = routes.get(path);
        Reply r;
        if (h == null) {
            r = fail("404", "未知接口: " + path);
        } else {
            JsonObject body = readBody(RawRoute.read(ex.getRequestBody()).trim());
            RawRoute.params(ex.getRequestURI().getRawQuery()).forEach(body::addProperty);
            synchronized (this) {
                boolean failing = path.equals(failNext);
                if (failing) {
                    failNext = null;
                }
                try {
                    r = failing ? fail("500", "服务器内部错误") : h.handle(body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = fail("500", "服务器内部错误");
                }
            }
        }
        if (badTokens && !r.token.isEmpty()) {
            r.token = (r.token.charAt(0) == '0' ? "1" : "0") + r.token.substring(1);
        }
        byte[] out = GSON.toJson(r.raw != null ? r.raw : r).getBytes(StandardCharsets.UTF_8);
        RawRoute.send(ex, path + " -> " + (r.raw != null ? "sdk reply" : r.rtStatus + " " + r.rtCode),
                new RawRoute.Answer(h == null ? 404 : 200, "application/json; charset=utf-8", out));
    }

    /** A JSON body, or the pairs of a form body (a=1&b=2). */
    private static JsonObject readBody(String text) {
        if (text.isEmpty() || !text.startsWith("{")) {
            JsonObject form = new JsonObject();
            RawRoute.params(text).forEach(form::addProperty);
            return form;
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A reply in an SDK's own envelope. */
    static Reply raw(Object envelope) {
        Reply r = reply("SUCCESS", "", "");
        r.raw = GSON.toJsonTree(envelope);
        return r;
    }

    /** A success without data, signed the way the presenters check it. */
    static Reply ok(String code, String message) {
        Reply r = reply("SUCCESS", code, message);
        r.token = Tokens.plain(code, message);
        return r;
    }

    /** A success with data; the token also covers rtData as sent. */
    static Reply ok(String code, String message, Object data) {
        Reply r = reply("SUCCESS", code, message);
        r.rtData = GSON.toJsonTree(data);
        r.token = Tokens.withData(code, message, GSON.toJson(r.rtData));
        return r;
    }

    static Reply fail(String code, String message) {
        return reply("FAIL", code, message);
    }

    private static Reply reply(String status, String code, String message) {
        Reply r = new Reply();
        r.rtStatus = status;
        r.rtCode = code;
        r.rtMessage = message;
        return r;
    }

    /** A string field of the body, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, String currPage, String pageSize) {
        int p = parse(currPage, 1), size = parse(pageSize, 10);
        int from = Math.max(0, (p - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int parse(String s, int dflt) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
