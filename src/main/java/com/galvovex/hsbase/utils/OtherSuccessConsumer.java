/*
 * Passes any non-null item to onSuccess and reports a null item as a failure with the fixed "请求失败"
 * text.
 */
package com.galvovex.hsbase.utils;

import com.galvovex.hsbase.listener.OtherListener;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class OtherSuccessConsumer<T>  implements Consumer<T> {
    OtherListener listener;

    public OtherSuccessConsumer(OtherListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(T data) throws Exception {
        // Exceptions thrown inside onSuccess are only logged, so a listener never gets onFialure
        // right after its own onSuccess.
        try {
            // With a null listener nothing is reported, and exceptions are only logged.
            if (data != null) {
                if (listener !=null) listener.onSuccess(data);
            } else {
                if(listener != null) listener.onFialure("请求失败");
            }

        }catch (Exception e){
            e.printStackTrace();
            // With null data the exception came from onFialure itself. The listener then gets a
            // second onFialure with the message mapped from that exception's type.
            if (data != null) return;
            if(e instanceof SocketTimeoutException) {
                if(listener != null) listener.onFialure("网络超时");//网络超时
            } else if(e instanceof JsonSyntaxException) {
                if(listener != null) listener.onFialure("json转换异常");//json转换异常
            } else {
                if(listener != null) listener.onFialure("网络异常");//其他网络异常
            }
        }
    }
}
