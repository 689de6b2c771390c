/*
 * Turns a server reply wrapped in BackModel into listener callbacks. Each constructor sets one of
 * two listeners, and every call checks for null, so only the listener given is used. A status of
 * exactly "SUCCESS" delivers data, code and message, plus the token for the token listener. Any
 * other status, including null, becomes onFialure with the server message, or with a fixed text
 * when that message is null. Exceptions from the failure path are logged and turned into one of
 * three fixed messages by type.
 */
package com.galvovex.hsbase.utils;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.listener.ResultTokenListener;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class ResultSuccessConsumer<T> implements Consumer<BackModel<T>> {
    ResultListener<T> listener;
    ResultTokenListener<T> listener_token;

    /**
     * The token listener stays null, so every call on it is skipped.
     */
    public ResultSuccessConsumer(ResultListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The plain listener stays null, so every call on it is skipped.
     */
    public ResultSuccessConsumer(ResultTokenListener<T> listener) {
        this.listener_token = listener;
    }

    @Override
    public void accept(BackModel<T> backModel) throws Exception {
        // Exceptions thrown by the listener callbacks are caught here too. One thrown inside
        // onSuccess is only logged, so onSuccess is never followed by onFialure.
        try {
            if (backModel != null) {
                // Comparing from the constant keeps a null status from throwing; a null status
                // falls into the failure branch.
                if ("SUCCESS".equals(backModel.getRtStatus())) {
                    if (listener != null)
                        listener.onSuccess(backModel.getRtData(), backModel.getRtCode(), backModel.getRtMessage());//服务端处理成功
                    if (listener_token != null)
                        listener_token.onSuccess(backModel.getRtData(), backModel.getRtCode(), backModel.getRtMessage(), backModel.getToken());//服务端处理成功
                } else {
                    if (listener != null) {
                        if (listener != null && backModel.getRtMessage() != null) {
                            listener.onFialure(backModel.getRtMessage());
                        } else {
                            listener.onFialure("json转换异常");
                        }
                    }
                    if (listener_token != null) {
                        if (listener_token != null && backModel.getRtMessage() != null) {
                            listener_token.onFialure(backModel.getRtMessage());
                        } else {
                            listener_token.onFialure("json转换异常");
                        }
                    }

                }
            }else{
                if(listener_token != null ) listener_token.onFialure("json转换异常");
            }

        }catch (Exception e){
            e.printStackTrace();
            // Example: status "FAIL" with message "x" gives onFialure("x"). If that call throws an
            // IllegalStateException, this path sends a second onFialure("网络异常").
            if (backModel != null && "SUCCESS".equals(backModel.getRtStatus())) return;
            if(e instanceof SocketTimeoutException) {
                if(listener != null) listener.onFialure("网络超时");//网络超时
                if(listener_token != null) listener_token.onFialure("网络超时");//网络超时
            } else if(e instanceof JsonSyntaxException) {
                if(listener != null) listener.onFialure("json转换异常");//json转换异常
                if(listener_token != null) listener_token.onFialure("json转换异常");//json转换异常
            } else {
                if(listener != null) listener.onFialure("网络异常");//其他网络异常
                if(listener_token != null) listener_token.onFialure("网络异常");//其他网络异常
            }
        }
    }
}
