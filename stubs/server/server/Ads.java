package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad servers under /ad/ (seed key "ads"). They answer plain JSON, not the envelope: the app's
 * own ad server as PandaServerUtil calls it (ad/message?appId=, ad/banner?showCode=,
 * ad/banner/click with the form field bannerId, the banners' images and click pages), and the
 * mediation platform as the WindMill stand-in calls it (ad/windmill/strategy?appId= for the
 * app's networks, ad/windmill/placement?placementId= for a placement's channels,
 * ad/windmill/event with {placementId, network, event} for shows and clicks).
 */
final class Ads {

    private final StandInServer server;
    final List<String> events = new ArrayList<>();
    final Map<String, Integer> bannerClicks = new HashMap<>();

    Ads(StandInServer server) {
        this.server = server;
    }

    void register() {
        RawRoute.add(server, "/ad/", this::serve);
    }

    private JsonObject seed() {
        return server.seed.getAsJsonObject("ads");
    }

    private RawRoute.Answer serve(String path, Map<String, String> q, String body) throws IOException {
        JsonElement reply = null;
        JsonObject app = seed().getAsJsonObject("apps").getAsJsonObject(q.getOrDefault("appId", ""));
        if (path.equals("/ad/message") && app != null) {
            JsonObject m = new JsonObject();
            m.add("adAppData", app.get("adAppData"));
            reply = m;
        } else if (path.equals("/ad/windmill/strategy") && app != null) {
            JsonObject s = new JsonObject();
            s.add("networks", app.get("networks"));
            reply = s;
        } else if (path.equals("/ad/windmill/placement") && seed().getAsJsonObject("placements").has(q.getOrDefault("placementId", ""))) {
            JsonObject p = new JsonObject();
            p.addProperty("placementId", q.get("placementId"));
            p.add("channels", seed().getAsJsonObject("placements").get(q.get("placementId")));
            reply = p;
        } else if (path.equals("/ad/windmill/event")) {
            JsonObject e = JsonParser.parseString(body).getAsJsonObject();
            events.add(StandInServer.s(e, "placementId") + " " + StandInServer.s(e, "network") + " " + StandInServer.s(e, "event"));
            reply = new JsonObject();
        } else if (path.equals("/ad/banner")) {
            JsonArray ads = seed().getAsJsonObject("banners").getAsJsonArray(q.getOrDefault("showCode", ""));
            JsonObject results = new JsonObject();
            results.add("bannerAds", ads == null ? new JsonArray() : ads);
            JsonObject r = new JsonObject();
            r.add("results", results);
            reply = r;
        } else if (path.equals("/ad/banner/click") && banner(RawRoute.params(body).get("bannerId")) != null) {
            bannerClicks.merge(RawRoute.params(body).get("bannerId"), 1, Integer::sum);
            reply = new JsonObject();
        }
        if (reply != null) {
            return RawRoute.json(reply);
        }
        if (path.startsWith("/ad/page/") && banner(path.substring(9)) != null) {
            return RawRoute.html("<html><body><h2>" + StandInServer.s(banner(path.substring(9)), "title") + "</h2></body></html>");
        }
        if (path.startsWith("/ad/img/") && path.endsWith(".png")) {
            return RawRoute.png(640, 200, 0x3070B0 ^ (path.hashCode() & 0x3F3F3F));
        }
        return new RawRoute.Answer(404, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
    }

    /** The seeded self banner with this id, or null. */
    private JsonObject banner(String bannerId) {
        for (Map.Entry<String, JsonElement> code : seed().getAsJsonObject("banners").entrySet()) {
            for (JsonElement b : code.getValue().getAsJsonArray()) {
                if (StandInServer.s(b.getAsJsonObject(), "bannerId").equals(bannerId)) {
                    return b.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
