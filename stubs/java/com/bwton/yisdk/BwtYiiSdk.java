// Stand-in for BwtYiiSdk of the Shijiazhuang metro ride-code SDK (com.bwton.yisdk, a vendor AAR not
// served by any registry). It asks the server stand-in over HTTP: POST JSON to
// <R.string.server_url>sjzsdk/<call>, envelope {code ("0000" = success), msg, data}; results come
// back on the main thread. loadQRCodePage asks for the user's ride code; a card the user has not
// opened goes through the host's OnAppDredgeCallBack first (its answer is reported to the server),
// and the code is drawn as a QR code (zxing) in a dialog in place of the SDK's own page.
package com.bwton.yisdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bwton.yisdk.yientity.YXCityInfo;
import com.bwton.yisdk.yientity.YXOnGetCityCallBack;
import com.bwton.yisdk.yisdkinterface.OnAppDredgeCallBack;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.view.QrCodeGoTrainFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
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

public class BwtYiiSdk {

    private interface OnData {
        void data(JsonElement data);
    }

    private interface OnFail {
        void fail(String code, String msg);
    }

    private static BwtYiiSdk instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Context context;
    private OnAppDredgeCallBack dredgeCallBack;

    public static synchronized BwtYiiSdk getInstance() {
        if (instance == null) {
            instance = new BwtYiiSdk();
        }
        return instance;
    }

    /** Keeps the application context; every call needs it for the server address. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerYXOnAppDredgeCallBack(OnAppDredgeCallBack callBack) {
        dredgeCallBack = callBack;
    }

    public void getCityList(String userId, String mobile, final YXOnGetCityCallBack callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("mobile", mobile);
        post("cityList", body, data -> callBack.onSuccess(gson.<List<YXCityInfo>>fromJson(data,
                new TypeToken<List<YXCityInfo>>() {
                }.getType())), callBack::onFail);
    }

    /**
     * Starts showing the ride code of one card and returns the page key (cityCode:cardId).
     */
    public String loadQRCodePage(final Context pageContext, final String userId, final String mobile,
                                 final String cityCode, final String cityName, final String cardId,
                                 final String cardName, final String serviceScope, final String extra) {
        final Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("mobile", mobile);
        body.put("cityCode", cityCode);
        body.put("cardId", cardId);
        body.put("serviceScope", serviceScope);
        body.put("extra", extra);
        final String title = cityName + " " + cardName;
        post("qrCode", body, data -> {
            JsonObject o = data.getAsJsonObject();
            if (o.has("opened") && o.get("opened").getAsBoolean()) {
                showCode(pageContext, title, o.get("qrCode").getAsString());
                return;
            }
            if (dredgeCallBack == null) {
                show(pageContext, title, "未开通乘车码");
                return;
            }
            dredgeCallBack.onAppDredge(cardId, cardName, (resultUserId, success, code, msg) -> {
                Map<String, Object> result = new HashMap<>();
                result.put("userId", resultUserId);
                result.put("mobile", mobile);
                result.put("cityCode", cityCode);
                result.put("cardId", cardId);
                result.put("success", success);
                result.put("code", code);
                result.put("msg", msg);
                post("dredge", result, done -> {
                    if (!success) {
                        show(pageContext, title, "开通失败：" + msg);
                        return;
                    }
                    post("qrCode", body, again -> {
                        JsonObject a = again.getAsJsonObject();
                        if (a.has("opened") && a.get("opened").getAsBoolean()) {
                            showCode(pageContext, title, a.get("qrCode").getAsString());
                        } else {
                            show(pageContext, title, "未开通乘车码");
                        }
                    }, (c, m) -> show(pageContext, title, c + " " + m));
                }, (c, m) -> show(pageContext, title, c + " " + m));
            });
        }, (code, msg) -> show(pageContext, title, code + " " + msg));
        return cityCode + ":" + cardId;
    }

    private void show(Context pageContext, String title, String text) {
        new AlertDialog.Builder(pageContext)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("关闭", null)
                .show();
    }

    private void showCode(Context pageContext, String title, String code) {
        ImageView image = new ImageView(pageContext);
        image.setImageBitmap(QrCodeGoTrainFragment.codeBitmap(code));
        new AlertDialog.Builder(pageContext)
                .setTitle(title)
                .setView(image)
                .setPositiveButton("关闭", null)
                .show();
    }

    private void post(String path, Map<String, Object> body, final OnData onData, final OnFail onFail) {
        if (context == null) {
            onFail.fail("-1", "SDK未初始化");
            return;
        }
        Request request = new Request.Builder()
                .url(context.getString(R.string.server_url) + "sjzsdk/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> onFail.fail("9000", "网络异常 " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    JsonObject envelope;
                    try {
                        envelope = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        onFail.fail("9001", "数据格式错误");
                        return;
                    }
                    String code = envelope.has("code") ? envelope.get("code").getAsString() : "";
                    String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                    if (!"0000".equals(code)) {
                        onFail.fail(code, msg);
                        return;
                    }
                    onData.data(envelope.has("data") ? envelope.get("data") : new JsonObject());
                });
            }
        });
    }
}
