package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StandInServer.Reply;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * The home page's content: the published banners of an ad position (seed "advertisements", keyed
 * on ad_position_code; only those whose startTime..endTime holds now, by sortNum), the detail page
 * of each dynamic-list item (seed "dynamics": /pages/dynamic?type=T&n=I) and the images the seed
 * names (/images/...: a plain placeholder picture per name; 404 for any other name): the banners and
 * news pictures it lists and, for each station of seed "metro", its timetables both ways
 * (X站N号线上行时刻表.jpg, 下行), its facility map (X设施图.png) and one perimeter map per exit.
 */
final class Home {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer server;
    /** the paths of the images the seed names */
    private final Set<String> images = new HashSet<>();

    Home(StandInServer server) {
        this.server = server;
        Matcher named = Pattern.compile(Pattern.quote(server.base) + "(/images/[^\"]+)").matcher(server.seed.toString());
        while (named.find()) {
            images.add(named.group(1));
        }
        for (JsonElement l : server.seed.getAsJsonObject("metro").getAsJsonArray("lines")) {
            String line = s(l.getAsJsonObject(), "name").replace("地铁", "");
            for (JsonElement e : l.getAsJsonObject().getAsJsonArray("stations")) {
                JsonObject st = e.getAsJsonObject();
                images.add("/images/advertising/" + s(st, "name") + "站" + line + "上行时刻表.jpg");
                images.add("/images/advertising/" + s(st, "name") + "站" + line + "下行时刻表.jpg");
                images.add("/images/advertising/" + s(st, "name") + "设施图.png");
                for (char exit : s(st, "exits").toCharArray()) {
                    images.add("/images/perimeter/" + s(st, "id") + "-" + exit + ".png");
                }
            }
        }
    }

    void register() {
        server.route("/manage/AppExternal/Advertising/publishedAdvertisementInfoQuery", this::publishedAdvertisementInfoQuery);
        RawRoute.add(server, "/pages/", this::page);
        RawRoute.add(server, "/images/", this::image);
    }

    private Reply publishedAdvertisementInfoQuery(JsonObject b) {
        String now = LocalDateTime.now(ZoneId.of("Asia/Shanghai")).format(TIME);
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = server.seed.getAsJsonObject("advertisements").get(s(b, "ad_position_code"));
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject ad = e.getAsJsonObject();
                if (s(ad, "startTime").compareTo(now) <= 0 && now.compareTo(s(ad, "endTime")) <= 0) {
                    out.add(ad);
                }
            }
        }
        out.sort(Comparator.comparingInt(ad -> ad.get("sortNum").getAsInt()));
        return ok("19020", "查询成功", out);
    }

    private RawRoute.Answer page(String path, Map<String, String> q, String body) {
        JsonElement list = server.seed.getAsJsonObject("dynamics").get(q.getOrDefault("type", ""));
        int n;
        try {
            n = Integer.parseInt(q.getOrDefault("n", ""));
        } catch (NumberFormatException e) {
            return RawRoute.notFound();
        }
        if (!path.equals("/pages/dynamic") || list == null || n < 0 || n >= ((JsonArray) list).size()) {
            return RawRoute.notFound();
        }
        JsonObject item = ((JsonArray) list).get(n).getAsJsonObject();
        String title = escape(s(item, "title"));
        return RawRoute.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><p>" + escape(s(item, "create_time")) + "</p><p>" + escape(s(item, "content"))
                + "</p></body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An image the seed names: a 320x160 picture of one colour that the name picks (always sent as PNG). */
    private RawRoute.Answer image(String path, Map<String, String> q, String body) throws IOException {
        if (!images.contains(path)) {
            return RawRoute.notFound();
        }
        return RawRoute.png(320, 160, 0x406080 | (path.hashCode() & 0x3f3f3f));
    }
}
