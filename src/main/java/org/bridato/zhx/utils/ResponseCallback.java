/*
 * Turns an OkHttp result into ResultCallback calls, and transport errors become onFailure with
 * empty codes. A body whose error_code equals the fixed success code has its response_info
 * decrypted with Constants.eSafe and handed to onSuccess. Any other parsed body reports its own
 * code and message, or empty ones when the code is missing.
 */
package org.bridato.zhx.utils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.bridato.zhx.bean.OkHttpRespParams;
import org.bridato.zhx.utils.ApiClient.ResultCallback;

final class ResponseCallback implements Callback {
    final ResultCallback callback;
    /**
     * Holds the path ApiClient appended to the URL and is used only as a log prefix.
     */
    final String url;

    ResponseCallback(ResultCallback resultCallback, String str) {
        this.callback = resultCallback;
        this.url = str;
    }

    public void onFailure(Call call, IOException iOException) {
        this.callback.onFailure("", "", iOException);
    }

    public void onResponse(Call call, Response response) throws IOException {
        LogUtil.debug("TAG", this.url + "" + response.protocol() + "" + response.code() + "" + response.message());
        if (response == null) {
            this.callback.onFailure("", "", null);
            return;
        }
        // string() reads the whole body and closes it, so the body can be read only once.
        String body = response.body().string();
        LogUtil.info("TAG", "" + body);
        OkHttpRespParams okHttpRespParams = null;
        try {
            okHttpRespParams = new Gson().fromJson(body, OkHttpRespParams.class);
            if (okHttpRespParams != null) {
                if ("000000000000".equals(okHttpRespParams.getError_code())) {
                    LogUtil.debug("TAG", "");
                    String response_info = okHttpRespParams.getResponse_info();
                    String tranDecrypt = Constants.eSafe.tranDecrypt(response_info);
                    LogUtil.debug("TAG", "" + tranDecrypt);
                    this.callback.onSuccess(tranDecrypt);
                    return;
                }
                LogUtil.debug("TAG", "");
                if (okHttpRespParams.getError_code() == null || "".equals(okHttpRespParams.getError_code())) {
                    this.callback.onFailure("", "", null);
                } else {
                    this.callback.onFailure(okHttpRespParams.getError_code(), okHttpRespParams.getError_message(), null);
                }
            } else {
                this.callback.onFailure("", "", null);
            }
        } catch (Exception e) {
            LogUtil.debug("TAG", "" + e.getMessage());
            if (okHttpRespParams == null) {
                this.callback.onFailure("", "", e);
            } else if (okHttpRespParams.getError_code() == null || "".equals(okHttpRespParams.getError_code())) {
                ResultCallback resultCallback = this.callback;
                resultCallback.onFailure("", "" + e.getLocalizedMessage(), e);
            } else {
                this.callback.onFailure(okHttpRespParams.getError_code(), okHttpRespParams.getError_message(), e);
            }
        }
    }
}
