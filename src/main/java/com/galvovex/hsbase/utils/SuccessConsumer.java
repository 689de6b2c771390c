/*
 * Maps a BaseData reply to callbacks on a BaseListener or a BaseTokenListener, whichever the
 * constructor received. A "SUCCESS" status passes code and message, plus the token for the token
 * listener. Other statuses pass the server message, or a fixed fallback when that message is null.
 * A null reply is reported as a failure to the listener that was set.
 */
package com.galvovex.hsbase.utils;

import com.galvovex.hsbase.data.BaseData;
import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.BaseTokenListener;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class SuccessConsumer <T extends BaseData> implements Consumer<T> {
    BaseListener listener;
    BaseTokenListener token_listener;

    public SuccessConsumer(BaseListener listener) {
        this.listener = listener;
    }

    public SuccessConsumer(BaseTokenListener token_listener) {
        this.token_listener = token_listener;
    }

    @Override
    public void accept(T t) throws Exception {
        // Exceptions thrown by the listeners are caught and mapped to fixed messages, except one
        // thrown inside onSuccess, which is only logged.
        try {
            if (t != null) {
                // A null status is not "SUCCESS" and goes to the failure branch.
                if("SUCCESS".equals(t.getRtStatus())){
                    if(listener != null) listener.onSuccess(t.getRtCode(), t.getRtMessage());//服务端处理成功
                    if(token_listener != null) token_listener.onSuccess(t.getRtCode(), t.getRtMessage(), t.getToken());//服务端处理成功

                } else {
                    // A null message is replaced by the fixed "json转换异常" text, so onFialure never
                    // receives null from these branches.
                    if(listener != null && t.getRtMessage() != null){
                        listener.onFialure(t.getRtMessage());
                    } else if(listener != null){
                        listener.onFialure("json转换异常");
                    }
                    if(token_listener != null && t.getRtMessage() != null){
                        token_listener.onFialure(t.getRtMessage());
                    } else if(token_listener != null){
                        token_listener.onFialure("json转换异常");
                    }
                }

            } else {
                if(listener != null) listener.onFialure("json转换异常");
                if(token_listener != null) token_listener.onFialure("json转换异常");
            }

        }catch (Exception e){
            e.printStackTrace();
            // A failure callback that throws makes the listener hear onFialure twice: first the
            // server message, then the text mapped from the exception.
            if (t != null && "SUCCESS".equals(t.getRtStatus())) return;
            if(e instanceof SocketTimeoutException) {
                if(listener != null) listener.onFialure("网络超时");//网络超时
                if(token_listener != null) token_listener.onFialure("网络超时");//网络超时
            } else if(e instanceof JsonSyntaxException) {
                if(listener != null) listener.onFialure("json转换异常");//json转换异常
                if(token_listener != null) token_listener.onFialure("json转换异常");//json转换异常
            } else {
                if(listener != null) listener.onFialure("网络异常");//其他网络异常
                if(token_listener != null) token_listener.onFialure("网络异常");//其他网络异常
            }
        }
    }
}
