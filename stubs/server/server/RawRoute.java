package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers without the envelope, under a path prefix of their own: the map servers the app's search
 * SDKs front (JSON as those servers send it), the ad servers, the bank's gateway and pages, web pages
 * and images. The handler gets the path, the query parameters and the request body.
 */
final class RawRoute implements HttpHandler {

    interface Handler {
        Answer handle(String path, Map<String, String> query, String body) throws IOException;
    }

    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Answer json(Object data) {
        return new Answer(200, "application/json; charset=utf-8", StandInServer.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    static Answer html(String page) {
        return new Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Answer notFound() {
        return new Answer(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A picture of one colour, sent as PNG. */
    static Answer png(int width, int height, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Answer(200, "image/png", out.toByteArray());
    }

    /** Answers every path under the prefix with the handler. */
    static void add(StandInServer server, String prefix, Handler handler) {
        server.http.createContext(prefix, new RawRoute(server, handler));
    }

    private final StandInServer server;
    private final Handler handler;

    private RawRoute(StandInServer server, Handler handler) {
        this.server = server;
        this.handler = handler;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        Map<String, String> query = params(raw);
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        Answer a;
        synchronized (server) {
            try {
                a = handler.handle(path, query, body);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                a = new Answer(500, "text/plain; charset=utf-8", "error".getBytes(StandardCharsets.UTF_8));
            }
        }
        send(ex, path + (raw == null ? "" : "?" + raw) + " -> " + a.status, a);
    }

    /** The pairs of a query string or form body (a=1&b=2), decoded, in their order. */
    static Map<String, String> params(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs "[server] METHOD what" and sends the answer. */
    static void send(HttpExchange ex, String what, Answer a) throws IOException {
        System.out.println("[server] " + ex.getRequestMethod() + " " + what);
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, a.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(a.body);
        }
    }
}
