/*
 * Logs an RxJava error and reports it to the listener as one of three fixed messages, chosen by
 * exception type: timeout, JSON parse failure, or anything else.
 */
package com.galvovex.hsbase.utils;

import com.galvovex.hsbase.listener.OtherListener;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class OtherErrorConsumer implements Consumer<Throwable> {
    OtherListener listener;

    public OtherErrorConsumer(OtherListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // The timeout check runs first; with a null listener the error is only logged.
        if(throwable instanceof SocketTimeoutException) {
            if(listener != null) listener.onFialure("网络超时");//网络超时
        } else if(throwable instanceof JsonSyntaxException) {
            if(listener != null) listener.onFialure("json转换异常");//json转换异常
        } else {
            if(listener != null) listener.onFialure("网络异常");//其他网络异常
        }
    }
}
