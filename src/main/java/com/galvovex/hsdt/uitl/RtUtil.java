/*
 * Builds a Retrofit service whose OkHttp client can rewrite request paths. An interceptor reads
 * the urlname header and, when it is present, inserts its value between the configured base URL's
 * path and the request's own path. The header is then removed before the request goes out.
 */
package com.galvovex.hsdt.uitl;

import com.galvovex.hsdt.App;
import com.galvovex.hsdt.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 工厂：每次调用新建一个 Gson + RxJava2 的服务。
 * 接口上的 urlname 头指明服务组（manage、manage_jh、manage_park、manage_traintime、map），
 * 请求发往 R.string.server_url 下该组的路径。
 */
public class RtUtil {

    /**
     * A new OkHttpClient and Retrofit instance are built on every call, so callers should keep the
     * returned service rather than call this per request.
     */
    public static <T> T createGsonService(Class<T> service) {
        String baseUrl = App.sContext.getString(R.string.server_url);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String urlname = request.header("urlname");
                // Requests whose interface method sets no urlname header are sent exactly as
                // Retrofit built them.
                if (urlname == null) {
                    return chain.proceed(request);
                }
                // 把 urlname 换成服务组的路径前缀
                HttpUrl base = HttpUrl.parse(baseUrl);
                // For example, a base path of /app/ with urlname manage and a request path of
                // /login becomes /app/manage/login.
                HttpUrl url = request.url().newBuilder()
                        .encodedPath(base.encodedPath() + urlname + request.url().encodedPath())
                        .build();
                // The header only carries routing information, so it is dropped from the request
                // that actually goes out.
                return chain.proceed(request.newBuilder().removeHeader("urlname").url(url).build());
            }
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
