/*
 * Holds one Retrofit client for the gateway, shared across the process, along with the SHApi built
 * from it. Callers get the instance through getInstance, set logging with setLogger, then call
 * initRetrofit. getShApi returns null until initRetrofit has run. A later setLogger has no effect
 * until initRetrofit runs again, which replaces both the Retrofit and the SHApi.
 */
package com.zenvono.library.http;

import com.galvovex.hsdt.App;
import com.galvovex.hsdt.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SHRetrofit {

    private static SHRetrofit shRetrofit;

    private Retrofit retrofit;
    private SHApi shApi;

    private boolean isLogger;
    private boolean isRelease;

    // 网关地址: the app's one server setting (R.string.server_url) under the gateway's own prefix;
    // test and release both go there.
    private static final String GATEWAY_PATH = "shgateway/";

    public static SHRetrofit getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (shRetrofit == null) {
            synchronized (SHRetrofit.class) {
                if (shRetrofit == null) {
                    shRetrofit = new SHRetrofit();
                }
            }
        }
        return shRetrofit;
    }

    public SHApi getShApi() {
        return shApi;
    }

    public void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies; NONE keeps the interceptor
        // attached but silent.
        if (isLogger) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        builder.addInterceptor(httpLoggingInterceptor);
        // Connecting may take up to 30 s, while each read or write waits at most 20 s.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();
        // The URL ends with a slash, which Retrofit needs to resolve gateway.do.
        String baseUrl = App.sContext.getString(R.string.server_url) + GATEWAY_PATH;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The SHApi proxy runs every call through the OkHttp client built above, so logging and
        // timeouts apply to all calls.
        shApi = retrofit.create(SHApi.class);

    }

    public void setLogger(boolean isLogger) {
        this.isLogger = isLogger;
    }

    public void setRelease(boolean release) {
        this.isRelease = release;
    }

}
