/*
 * Makes blocking HTTP calls to the app's ad server through one shared OkHttpClient with 10-second
 * connect and read timeouts. Every URL starts with the server_url string resource plus "ad/", read
 * through PandaMediaManager's context, so that context must be set before any call. The two GET
 * helpers return the body text, or a string starting with "Error:" on a non-2xx status or an
 * exception. The click report ignores its outcome.
 */
package com.lanmevik.media.utils;

import com.galvovex.hsdt.R;
import com.lanmevik.media.PandaMediaManager;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自有广告服务接口（同步调用，需在子线程中使用）。地址为应用设置 R.string.server_url 下的 "ad/"：
 * GET  ad/message?appId=xxx       返回广告配置 {"adAppData":{"appList":false}}（PandaMediaManager.YTAdMessageData）
 * GET  ad/banner?showCode=xxx     返回 {"results":{"bannerAds":[{bannerId,imgUrl,clickUrl,width,height}]}}
 * POST ad/banner/click  (bannerId) 上报点击
 */
public class PandaServerUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static String baseUrl() {
        return PandaMediaManager.mContext.getString(R.string.server_url) + "ad/";
    }

    /**
     * 取应用的广告配置；失败时返回以 "Error" 开头的文字。
     */
    public static String getAdMessage(String appId) {
        return get(baseUrl() + "message?appId=" + encode(appId));
    }

    /**
     * 取某个展示位的自有 banner；失败时返回以 "Error" 开头的文字。
     */
    public static String getBannerAd(String showCode) {
        return get(baseUrl() + "banner?showCode=" + encode(showCode));
    }

    private static String encode(String s) {
        try {
            // A null value is sent as an empty parameter. For example, "a b&c" encodes to
            // "a+b%26c".
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static String get(String url) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            Response response = CLIENT.newCall(request).execute();
            try {
                // Any non-2xx status gives "Error:" plus the code, such as "Error:404", so callers
                // must check the prefix before parsing.
                if (!response.isSuccessful() || response.body() == null) {
                    return "Error:" + response.code();
                }
                return response.body().string();
            } finally {
                // Closing in finally releases the connection on both the error path and the
                // success path.
                response.close();
            }
        } catch (Exception e) {
            PandaLog.e("get " + url + " " + e.getMessage());
            return "Error:" + e.getMessage();
        }
    }

    /**
     * 上报 banner 点击，不关心结果。
     */
    public static void upBannerClick(String bannerId) {
        try {
            Request request = new Request.Builder()
                    .url(baseUrl() + "banner/click")
                    .post(new FormBody.Builder().add("bannerId", bannerId == null ? "" : bannerId).build())
                    .build();
            // The response is closed at once without being read, and exceptions are only logged.
            CLIENT.newCall(request).execute().close();
        } catch (Exception e) {
            PandaLog.e("upBannerClick " + e.getMessage());
        }
    }
}
