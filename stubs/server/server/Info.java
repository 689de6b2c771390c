package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.Reply;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * Seed-backed answers (group manage): the version record (queryVersion) and the operator's dynamic
 * lists by operateType (queryOperatOrPartDynamicList; 5 = announcements).
 */
final class Info {

    private final StandInServer server;

    Info(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("/manage/AppExternal/app/queryVersion", this::queryVersion);
        server.route("/manage/AppExternal/userApp/queryOperatOrPartDynamicList", this::queryOperatOrPartDynamicList);
    }

    /** The seed version record, with is_update "1" when the app's version is a lower dotted number. */
    private Reply queryVersion(JsonObject b) {
        JsonObject v = server.seed.getAsJsonObject("version").deepCopy();
        v.addProperty("is_update", older(s(b, "appVersion"), s(v, "sys_version")) ? "1" : "0");
        return ok("14005", "查询成功", v);
    }

    private static boolean older(String app, String latest) {
        if (!app.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] a = app.split("\\."), l = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, l.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < l.length ? Integer.parseInt(l[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private Reply queryOperatOrPartDynamicList(JsonObject b) {
        List<JsonElement> all = new ArrayList<>();
        JsonObject lists = server.seed.getAsJsonObject("dynamics");
        if (lists.has(s(b, "operateType"))) {
            lists.getAsJsonArray(s(b, "operateType")).forEach(all::add);
        }
        return ok("101001", "查询成功", StandInServer.page(all, s(b, "currPage"), s(b, "pageSize")));
    }
}
