package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.Reply;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * The metro (seed "metro": the city's lines, each with its stations in order from its first to its
 * last station, their points (GCJ-02), exit letters and bus lines, and its timetable: first and last
 * departure from a terminal, headway and minutes between stations; seed "places": named places of
 * each city) and what is answered from it:
 * group manage: getstation (14010), getStationPerimeterMap (14014, one image per exit);
 * group manage_traintime: timeListQuery (0000, the next two trains each way at the time of the
 * request), firstAndLastQuery (0000, every station's first and last train each way);
 * and, without the envelope, the map servers behind the app's search SDKs:
 * /map/ (Baidu) qt=bsi the lines and stops of a city, qt=bsl one line's direction and first/last
 * departure, qt=nb places near a point (station exits and bus stops, BD-09);
 * /amap/ (AMap) busstop a station's point, inputtips the places of a city whose name holds a keyword.
 */
final class Metro {

    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    private static final double EARTH_RADIUS = 6371000.0;

    /** For tests: the time of day taken as now; null for the clock. */
    LocalTime now;

    private final StandInServer server;
    private final JsonObject metro;

    Metro(StandInServer server) {
        this.server = server;
        this.metro = server.seed.getAsJsonObject("metro");
    }

    void register() {
        server.route("/manage/AppExternal/base/getstation", this::getstation);
        server.route("/manage/AppExternal/base/getStationPerimeterMap", this::getStationPerimeterMap);
        server.route("/manage_traintime/AppExternal/trainTime/timeListQuery", this::timeListQuery);
        server.route("/manage_traintime/AppExternal/trainTime/firstAndLastQuery", this::firstAndLastQuery);
        RawRoute.add(server, "/map/", this::baidu);
        RawRoute.add(server, "/amap/", this::amap);
    }

    private List<JsonObject> lines() {
        List<JsonObject> out = new ArrayList<>();
        metro.getAsJsonArray("lines").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> stations(JsonObject line) {
        List<JsonObject> out = new ArrayList<>();
        line.getAsJsonArray("stations").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** {line, index of the station in it}, or null. */
    private Object[] find(String stationId) {
        for (JsonObject line : lines()) {
            List<JsonObject> st = stations(line);
            for (int i = 0; i < st.size(); i++) {
                if (s(st.get(i), "id").equals(stationId)) {
                    return new Object[]{line, i};
                }
            }
        }
        return null;
    }

    // ---- group manage ----

    private Reply getstation(JsonObject b) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject line : lines()) {
            for (JsonObject st : stations(line)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("LINE_ID", s(line, "id"));
                row.put("STATION_ID", s(st, "id"));
                row.put("STATION_NAME", s(st, "name"));
                out.add(row);
            }
        }
        return ok("14010", "查询成功", out);
    }

    private Reply getStationPerimeterMap(JsonObject b) {
        Object[] found = find(s(b, "station_id"));
        if (found == null) {
            return fail("14015", "未找到该车站");
        }
        JsonObject st = stations((JsonObject) found[0]).get((Integer) found[1]);
        List<Map<String, String>> out = new ArrayList<>();
        for (char exit : s(st, "exits").toCharArray()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("PERIMETER_ID", String.valueOf(exit));
            row.put("PERIMETER_URL", server.base + "/images/perimeter/" + s(st, "id") + "-" + exit + ".png");
            out.add(row);
        }
        return ok("14014", "查询成功", out);
    }

    // ---- group manage_traintime ----

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /**
     * Minutes of the day at which trains leave the station that lies `stops` stations after the
     * terminal they started from: one every headway from the first to the last departure, plus the
     * run time of those stops.
     */
    private static List<Integer> departures(JsonObject line, int stops) {
        List<Integer> out = new ArrayList<>();
        int last = minutes(s(line, "last"));
        int run = line.get("run").getAsInt();
        for (int t = minutes(s(line, "first")); t <= last; t += line.get("headway").getAsInt()) {
            out.add(t + stops * run);
        }
        return out;
    }

    /** The next two departures at or after now, "--" where there is none (after the last train, or none that way). */
    private static String[] nextTwo(JsonObject line, int stops, boolean runs, int now) {
        String[] out = {"--", "--"};
        if (!runs) {
            return out;
        }
        int n = 0;
        for (int t : departures(line, stops)) {
            if (t >= now && n < 2) {
                out[n++] = hhmm(t);
            }
        }
        return out;
    }

    /** Direction 1 runs towards the line's last station, direction 2 towards its first. */
    private Reply timeListQuery(JsonObject b) {
        Object[] found = find(s(b, "stationId"));
        if (found == null) {
            return fail("0001", "未找到该车站");
        }
        JsonObject line = (JsonObject) found[0];
        int i = (Integer) found[1], count = stations(line).size();
        LocalTime t = now != null ? now : LocalTime.now(CHINA);
        int at = t.getHour() * 60 + t.getMinute();
        String[] one = nextTwo(line, i, i < count - 1, at);
        String[] two = nextTwo(line, count - 1 - i, i > 0, at);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("StationId", s(b, "stationId"));
        row.put("FirstTrain1", one[0]);
        row.put("SecondTrain1", one[1]);
        row.put("FirstTrain2", two[0]);
        row.put("SecondTrain2", two[1]);
        return ok("0000", "查询成功", row);
    }

    private Reply firstAndLastQuery(JsonObject b) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject line : lines()) {
            List<JsonObject> st = stations(line);
            for (int i = 0; i < st.size(); i++) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("StationId", s(st.get(i), "id"));
                firstLast(row, "1", line, i, s(st.get(st.size() - 1), "name"), i < st.size() - 1);
                firstLast(row, "2", line, st.size() - 1 - i, s(st.get(0), "name"), i > 0);
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", rows);
        return ok("0000", "查询成功", data);
    }

    private static void firstLast(Map<String, String> row, String n, JsonObject line, int stops, String towards, boolean runs) {
        List<Integer> dep = departures(line, stops);
        row.put("Direction" + n, "开往" + towards);
        row.put("StartTime" + n, runs ? hhmm(dep.get(0)) : "--");
        row.put("EndTime" + n, runs ? hhmm(dep.get(dep.size() - 1)) : "--");
    }

    // ---- the map servers ----

    /** Baidu writes parentheses half-width. */
    private static String baiduName(String name) {
        return name.replace('（', '(').replace('）', ')');
    }

    private RawRoute.Answer baidu(String path, Map<String, String> q, String body) {
        String qt = q.getOrDefault("qt", "");
        if (qt.equals("bsi")) {
            return RawRoute.json(lineStops(q));
        }
        if (qt.equals("bsl")) {
            return RawRoute.json(lineInfo(q.getOrDefault("uid", "")));
        }
        if (qt.equals("nb")) {
            return RawRoute.json(nearby(q));
        }
        return RawRoute.notFound();
    }

    /**
     * The city's lines, one entry per direction: uids[0] runs towards the line's first station,
     * uids[1] towards its last; stops in the order a train calls at them.
     */
    private Map<String, Object> lineStops(Map<String, String> q) {
        List<Map<String, Object>> content = new ArrayList<>();
        if (q.getOrDefault("c", "").equals(s(metro, "c"))) {
            for (JsonObject line : lines()) {
                for (int d = 0; d < 2; d++) {
                    List<JsonObject> st = stations(line);
                    if (d == 0) {
                        java.util.Collections.reverse(st);
                    }
                    List<Map<String, String>> stops = new ArrayList<>();
                    for (JsonObject x : st) {
                        Map<String, String> stop = new LinkedHashMap<>();
                        stop.put("name", baiduName(s(x, "name")));
                        stop.put("name_id", s(x, "id"));
                        stops.add(stop);
                    }
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("line_uid", line.getAsJsonArray("uids").get(d).getAsString());
                    entry.put("line_name", s(line, "name") + "(" + baiduName(s(st.get(0), "name")) + "-" + baiduName(s(st.get(st.size() - 1), "name")) + ")");
                    entry.put("stops", stops);
                    content.add(entry);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", StandInServer.page(content, q.getOrDefault("page", "1"), "10"));
        return out;
    }

    /** One line direction: where it runs to and its first and last departure; empty when the uid is unknown. */
    private Map<String, String> lineInfo(String uid) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonObject line : lines()) {
            JsonArray uids = line.getAsJsonArray("uids");
            for (int d = 0; d < 2; d++) {
                if (uids.get(d).getAsString().equals(uid)) {
                    List<JsonObject> st = stations(line);
                    List<Integer> dep = departures(line, 0);
                    out.put("uid", uid);
                    out.put("line_name", s(line, "name"));
                    out.put("direction", baiduName(s(st.get(d == 0 ? 0 : st.size() - 1), "name")) + "方向");
                    out.put("startTime", hhmm(dep.get(0)));
                    out.put("endTime", hhmm(dep.get(dep.size() - 1)));
                }
            }
        }
        return out;
    }

    /** A place near a station: its exits (tag 出入口) a little way off towards their corners, its bus stop (tag 公交站) to the north. */
    private static final class Poi {
        String name, address, tag;
        double lat, lng, distance;
    }

    private List<Poi> stationPois() {
        Map<String, Poi> out = new LinkedHashMap<>();
        for (JsonObject line : lines()) {
            for (JsonObject st : stations(line)) {
                String name = baiduName(s(st, "name"));
                double lat = st.get("lat").getAsDouble(), lng = st.get("lon").getAsDouble();
                char[] exits = s(st, "exits").toCharArray();
                for (int i = 0; i < exits.length; i++) {
                    double angle = 2 * Math.PI * i / exits.length + Math.PI / 4;
                    Poi p = bd09(name + "地铁站-" + exits[i] + "口", s(line, "name"), "出入口",
                            lat + 0.0006 * Math.cos(angle), lng + 0.0008 * Math.sin(angle));
                    out.putIfAbsent(p.name, p);
                }
                Poi bus = bd09(name + "公交站", s(st, "bus"), "公交站", lat + 0.0015, lng);
                out.putIfAbsent(bus.name, bus);
            }
        }
        return new ArrayList<>(out.values());
    }

    /** A place at a GCJ-02 point, kept at the BD-09 point Baidu uses. */
    private static Poi bd09(String name, String address, String tag, double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * Math.PI * 3000.0 / 180.0);
        Poi p = new Poi();
        p.name = name;
        p.address = address;
        p.tag = tag;
        p.lng = z * Math.cos(theta) + 0.0065;
        p.lat = z * Math.sin(theta) + 0.006;
        return p;
    }

    /**
     * Places within r metres of loc (lat,lng), nearest first, page pn (from 0) of rn. A keyword that
     * ends in a place's tag finds the places of that tag whose name starts with the rest of it
     * ("X地铁站出入口": the exits of X; "公交站": every bus stop); another finds names holding it.
     */
    private Map<String, Object> nearby(Map<String, String> q) {
        String wd = q.getOrDefault("wd", "");
        String[] loc = q.getOrDefault("loc", "0,0").split(",");
        double lat = Double.parseDouble(loc[0]), lng = Double.parseDouble(loc[1]);
        double radius = Double.parseDouble(q.getOrDefault("r", "1000"));
        List<Poi> found = new ArrayList<>();
        for (Poi p : stationPois()) {
            boolean match = wd.endsWith(p.tag) ? p.name.startsWith(wd.substring(0, wd.length() - p.tag.length())) : p.name.contains(wd);
            p.distance = distance(lat, lng, p.lat, p.lng);
            if (match && p.distance <= radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> p.distance));
        int rn = Integer.parseInt(q.getOrDefault("rn", "10"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("results", StandInServer.page(found, String.valueOf(Integer.parseInt(q.getOrDefault("pn", "0")) + 1), String.valueOf(rn)));
        return out;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private RawRoute.Answer amap(String path, Map<String, String> q, String body) {
        String city = q.getOrDefault("city", "");
        String keywords = q.getOrDefault("keywords", "").trim();
        Map<String, Object> out = new LinkedHashMap<>();
        if (path.equals("/amap/busstop")) {
            List<Map<String, String>> stops = new ArrayList<>();
            for (Map<String, String> p : places(city)) {
                if (!keywords.isEmpty() && baiduName(p.get("name")).equals(baiduName(keywords))) {
                    stops.add(p);
                }
            }
            out.put("busstops", stops);
        } else if (path.equals("/amap/inputtips")) {
            List<Map<String, String>> tips = new ArrayList<>();
            for (Map<String, String> p : places(city)) {
                if (!keywords.isEmpty() && p.get("name").contains(keywords) && tips.size() < 10) {
                    tips.add(p);
                }
            }
            out.put("tips", tips);
        } else {
            return RawRoute.notFound();
        }
        return RawRoute.json(out);
    }

    /** A city's places {name, address, location "lon,lat"}: its metro stations ("X地铁站") first, then seed "places". */
    private List<Map<String, String>> places(String city) {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        if (city.equals(s(metro, "city"))) {
            for (JsonObject line : lines()) {
                for (JsonObject st : stations(line)) {
                    String name = s(st, "name") + "地铁站";
                    Map<String, String> p = out.get(name);
                    if (p != null) {
                        p.put("address", p.get("address") + "、" + s(line, "name"));
                    } else {
                        out.put(name, place(name, s(line, "name"), st));
                    }
                }
            }
        }
        JsonElement seeded = server.seed.getAsJsonObject("places").get(city);
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.putIfAbsent(s(o, "name"), place(s(o, "name"), s(o, "address"), o));
            }
        }
        return new ArrayList<>(out.values());
    }

    private static Map<String, String> place(String name, String address, JsonObject point) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("address", address);
        p.put("location", point.get("lon").getAsString() + "," + point.get("lat").getAsString());
        return p;
    }
}
