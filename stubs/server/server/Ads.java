package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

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

    void register(HttpServer http) {
        http.createContext("/ad/", this::serve);
    }

    private JsonObject seed() {
        return server.seed.getAsJsonObject("ads");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (server) {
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
            } else if (path.equals("/ad/banner/click") && banner(params(body).get("bannerId")) != null) {
                bannerClicks.merge(params(body).get("bannerId"), 1, Integer::sum);
                reply = new JsonObject();
            }
            if (reply != null) {
                out = StandInServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/ad/page/") && banner(path.substring(9)) != null) {
                type = "text/html; charset=utf-8";
                out = ("<html><body><h2>" + StandInServer.s(banner(path.substring(9)), "title") + "</h2></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/ad/img/") && path.endsWith(".png")) {
                type = "image/png";
                out = png(path.hashCode());
            } else {
                status = 404;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            }
        }
        System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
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

    /** A banner image: one solid colour, 640x200. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x3070B0 ^ (seed & 0x3F3F3F);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 640; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        return buf.toByteArray();
    }

    private static Map<String, String> params(String text) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString(StandardCharsets.UTF_8.name());
    }
}
