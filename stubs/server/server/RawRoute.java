package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers without the envelope, under a path prefix of their own: the map servers the app's search
 * SDKs front (JSON as those servers send it), web pages and images. The handler gets the path and
 * the query parameters (GET).
 */
final class RawRoute implements HttpHandler {

    interface Handler {
        Answer handle(String path, Map<String, String> query);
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
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String path = ex.getRequestURI().getPath();
        Answer a;
        synchronized (server) {
            try {
                a = handler.handle(path, query);
            } catch (RuntimeException e) {
                e.printStackTrace();
                a = new Answer(500, "text/plain; charset=utf-8", "error".getBytes(StandardCharsets.UTF_8));
            }
        }
        System.out.println("[server] " + ex.getRequestMethod() + " " + path + (raw == null ? "" : "?" + raw) + " -> " + a.status);
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, a.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(a.body);
        }
    }
}
