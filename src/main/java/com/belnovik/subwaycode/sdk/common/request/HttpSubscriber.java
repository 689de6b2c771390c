/*
 * Adapts an RxJava stream to RPOnHttpCallBack. Each item is checked for being an RPBaseResponse
 * whose macSuccess() holds, then routed to onSuccessful or onFailed. Stream errors also go to
 * onFailed. The Disposable kept from onSubscribe is disposed on error or on completion, so
 * onSubscribe must run before either.
 */
package com.belnovik.subwaycode.sdk.common.request;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HttpSubscriber implements Observer<Object> {

    private Disposable disposable;
    private RPOnHttpCallBack callBack;

    public HttpSubscriber(RPOnHttpCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(Object t) {
        // Items that are not an RPBaseResponse are not cast; they are reported as failures with an
        // empty code and a fixed message.
        if (t instanceof RPBaseResponse) {
            RPBaseResponse baseTResponse = (RPBaseResponse) t;
            if (baseTResponse.macSuccess()) {
                if (callBack != null) {
                    callBack.onSuccessful(baseTResponse);
                }
            } else {
                if (callBack != null) {
                    callBack.onFailed(baseTResponse.getResCode(), baseTResponse.getResMessage());
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFailed("", "数据模型错误");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
           // The code is empty here, and the message may be null when the Throwable carries none.
           callBack.onFailed("", e.getMessage());
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
