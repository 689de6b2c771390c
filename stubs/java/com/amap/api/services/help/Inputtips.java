// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: input
// tips. The candidates are the app's own station names (the "List" rows of its line files
// line1_zdxx.json and line2_zdxx.json in assets: stationName, stationLine); those whose name holds
// the keyword come back, in file order, each with "<stationLine>" as address and the point the
// platform geocoder gives for "<city><stationName>地铁站" (null when it gives none). The answer comes
// on the main thread with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Inputtips {
    private static final String[] LINE_FILES = {"line1_zdxx.json", "line2_zdxx.json"};

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private List<Tip> search() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (keyword.isEmpty()) {
            return tips;
        }
        String city = query.getCity() == null ? "" : query.getCity();
        Set<String> seen = new LinkedHashSet<>();
        for (String file : LINE_FILES) {
            JSONArray rows = readRows(file);
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                String name = row == null ? "" : row.optString("stationName", "");
                if (name.isEmpty() || !name.contains(keyword) || !seen.add(name)) {
                    continue;
                }
                Tip tip = new Tip();
                tip.setName(name);
                tip.setAddress(row.optString("stationLine", ""));
                tip.setPostion(Geo.locate(context, city + name + "地铁站"));
                tips.add(tip);
            }
        }
        return tips;
    }

    private JSONArray readRows(String file) {
        try (InputStream in = context.getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).optJSONArray("List");
        } catch (Exception e) {
            return null;
        }
    }
}
