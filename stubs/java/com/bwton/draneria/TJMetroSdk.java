// Stand-in for TJMetroSdk of the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not
// served by any registry). Each call POSTs JSON to the server stand-in at
// <R.string.server_url>tjsdk/<call> with the user's userId and token and reads the envelope
// {code ("0000" = success), msg, data}; results come back on the main thread. userId/token come
// from the host's OnUpdateUserInfoCallBack and are kept in the SDK's own preferences
// ("tjmetrosdk") until the host registers a new callback. The tree never initialises the SDK, so
// it works on the host application's context (App.sContext).
package com.bwton.draneria;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bwton.draneria.bwtinterface.BaseCallBack;
import com.bwton.draneria.bwtinterface.OnGetInvoiceUrlCallBack;
import com.bwton.draneria.bwtinterface.OnGetPayChannelListCallBack;
import com.bwton.draneria.bwtinterface.OnGetTripRecordListCallBack;
import com.bwton.draneria.bwtinterface.OnGetTripRecordRecordCallBack;
import com.bwton.draneria.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.bwton.draneria.bwtinterface.OnQrCodeStatusCallBack;
import com.bwton.draneria.bwtinterface.OnTripPayResultCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;
import com.bwton.draneria.entity.PayChannelEntity;
import com.bwton.draneria.entity.TripDetailEntity;
import com.bwton.draneria.entity.TripEntity;
import com.galvovex.hsdt.App;
import com.galvovex.hsdt.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TJMetroSdk {

    private interface OnData {
        void data(JsonElement data);
    }

    private static TJMetroSdk instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private OnUpdateUserInfoCallBack updateUserInfoCallBack;

    public static synchronized TJMetroSdk getInstance() {
        if (instance == null) {
            instance = new TJMetroSdk();
        }
        return instance;
    }

    public Context getContext() {
        return App.sContext;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("tjmetrosdk", Context.MODE_PRIVATE);
    }

    /** A new source of user info: the stored userId/token are dropped and asked for again. */
    public void registerUpdateUserInfoCallBack(OnUpdateUserInfoCallBack callBack) {
        updateUserInfoCallBack = callBack;
        prefs().edit().clear().commit();
    }

    public void queryQrCodeStatus(final OnQrCodeStatusCallBack callBack) {
        call("qrCodeStatus", new HashMap<String, Object>(), callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                JsonObject o = data.getAsJsonObject();
                callBack.success(o.has("status") && o.get("status").getAsBoolean(),
                        o.has("msg") && !o.get("msg").isJsonNull() ? o.get("msg").getAsString() : "");
            }
        });
    }

    public void openQrCodeBusiness(final OnOpenQrCodeBusinessCallBack callBack) {
        call("openQrCodeBusiness", new HashMap<String, Object>(), callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                callBack.success();
            }
        });
    }

    /** The pay channels of the user's Tianjin account (signState 1 = signed). */
    public void getPayChannelList(final OnGetPayChannelListCallBack callBack) {
        call("payChannelList", new HashMap<String, Object>(), callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                Type type = new TypeToken<List<PayChannelEntity>>() {
                }.getType();
                callBack.success(gson.<List<PayChannelEntity>>fromJson(data, type));
            }
        });
    }

    public void getTripRecordList(Integer page, Integer size, final OnGetTripRecordListCallBack callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        call("tripRecordList", body, callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                Type type = new TypeToken<List<TripEntity>>() {
                }.getType();
                callBack.success(gson.<List<TripEntity>>fromJson(data, type));
            }
        });
    }

    public void getTripRecordDetail(String tripId, final OnGetTripRecordRecordCallBack callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("tripId", tripId);
        call("tripRecordDetail", body, callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                callBack.success(gson.fromJson(data, TripDetailEntity.class));
            }
        });
    }

    public void tripPay(String tripId, final OnTripPayResultCallBack callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("tripId", tripId);
        call("tripPay", body, callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                callBack.success();
            }
        });
    }

    public void getInvoiceUrl(final OnGetInvoiceUrlCallBack callBack) {
        call("invoiceUrl", new HashMap<String, Object>(), callBack, new OnData() {
            @Override
            public void data(JsonElement data) {
                callBack.success(data.getAsJsonObject().get("url").getAsString());
            }
        });
    }

    /** Adds the user's userId/token (asking the host first when none are stored) and sends. */
    private void call(final String path, final Map<String, Object> body, final BaseCallBack callBack, final OnData onData) {
        String userId = prefs().getString("userId", "");
        String token = prefs().getString("token", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            send(path, body, userId, token, callBack, onData);
            return;
        }
        if (updateUserInfoCallBack == null) {
            callBack.error("10007", "用户信息未设置");
            return;
        }
        updateUserInfoCallBack.getUserInfo((newUserId, newToken) -> {
            if (TextUtils.isEmpty(newUserId) || TextUtils.isEmpty(newToken)) {
                callBack.error("10007", "用户信息同步返回值不正确");
                return;
            }
            prefs().edit().putString("userId", newUserId).putString("token", newToken).commit();
            send(path, body, newUserId, newToken, callBack, onData);
        });
    }

    private void send(String path, Map<String, Object> body, String userId, String token,
                      final BaseCallBack callBack, final OnData onData) {
        body.put("userId", userId);
        body.put("token", token);
        Request request = new Request.Builder()
                .url(getContext().getString(R.string.server_url) + "tjsdk/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callBack.error("9000", "网络异常 " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    JsonObject envelope;
                    try {
                        envelope = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        callBack.error("9001", "数据格式错误");
                        return;
                    }
                    String code = envelope.has("code") ? envelope.get("code").getAsString() : "";
                    String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                    if (!"0000".equals(code)) {
                        callBack.error(code, msg);
                        return;
                    }
                    onData.data(envelope.has("data") ? envelope.get("data") : new JsonObject());
                });
            }
        });
    }
}
