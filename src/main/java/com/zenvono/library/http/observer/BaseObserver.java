/*
 * Reduces each gateway reply to two subclass hooks. doNext receives the unwrapped content when
 * rtnCode equals "200"; otherwise doError receives subCode and subMessage, not rtnCode. Transport
 * failures also arrive through doError, and completion does nothing.
 */
package com.zenvono.library.http.observer;

import com.zenvono.library.http.response.BaseResponse;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends ResourceObserver<BaseResponse<T>> {

    public abstract void doNext(T t);

    public abstract void doError(String code, String message);

    @Override
    public void onError(Throwable e) {
        // HTTP status errors map to "9000"; anything else, such as a timeout or a Gson parse
        // error, maps to "9001" with the exception message, which may be null.
        if (e instanceof HttpException) {
            doError("9000", "网络异常");
        } else {
            doError("9001", e.getMessage());
        }
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        if (BaseResponse.SUCCESS.equals(tBaseResponse.rtnCode)) {
            doNext(tBaseResponse.content);
        } else {
            doError(tBaseResponse.subCode, tBaseResponse.subMessage);
        }
    }

    @Override
    public void onComplete() {

    }
}
