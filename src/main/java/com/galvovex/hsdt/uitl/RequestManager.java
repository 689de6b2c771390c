/*
 * Each overload subscribes the request Observable through RxJavaThreadTf. The success consumer is
 * chosen by the payload type (BackModel<T>, BaseData or a bare T) and by the listener type, and
 * the error side is always an OtherErrorConsumer. Java picks the overload at compile time from the
 * static types of both arguments. The returned Disposable is the caller's handle for cancelling
 * the subscription.
 */
package com.galvovex.hsdt.uitl;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.data.BaseData;
import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.BaseTokenListener;
import com.galvovex.hsbase.listener.OtherListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.listener.ResultTokenListener;
import com.galvovex.hsbase.utils.OtherErrorConsumer;
import com.galvovex.hsbase.utils.OtherSuccessConsumer;
import com.galvovex.hsbase.utils.ResultSuccessConsumer;
import com.galvovex.hsbase.utils.RxJavaThreadTf;
import com.galvovex.hsbase.utils.SuccessConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 发起请求：io 线程订阅、主线程回调，应答交给对应监听器的 Consumer，
 * 网络异常按 OtherErrorConsumer 的规则转成失败提示。
 */
public class RequestManager {

    public static <T> Disposable request(Observable<BackModel<T>> observable, ResultListener<T> listener) {
        return observable.compose(new RxJavaThreadTf<BackModel<T>>())
                .subscribe(new ResultSuccessConsumer<>(listener), error(listener));
    }

    public static <T> Disposable request(Observable<BackModel<T>> observable, ResultTokenListener<T> listener) {
        return observable.compose(new RxJavaThreadTf<BackModel<T>>())
                .subscribe(new ResultSuccessConsumer<>(listener), error(listener));
    }

    public static Disposable request(Observable<BaseData> observable, BaseListener listener) {
        return observable.compose(new RxJavaThreadTf<BaseData>())
                .subscribe(new SuccessConsumer<>(listener), error(listener));
    }

    public static Disposable request(Observable<BaseData> observable, BaseTokenListener listener) {
        return observable.compose(new RxJavaThreadTf<BaseData>())
                .subscribe(new SuccessConsumer<>(listener), error(listener));
    }

    /**
     * This overload is for payloads with no BackModel or BaseData wrapper, and the listener is
     * passed directly as both the success and the error target.
     */
    public static <T> Disposable request(Observable<T> observable, OtherListener<T> listener) {
        return observable.compose(new RxJavaThreadTf<T>())
                .subscribe(new OtherSuccessConsumer<T>(listener), new OtherErrorConsumer(listener));
    }

    /**
     * OtherErrorConsumer only accepts an OtherListener, so this adapter wraps the base listener.
     * Its onSuccess is empty because only the failure path reaches it, and onFialure forwards the
     * message unchanged.
     */
    private static OtherErrorConsumer error(BaseListener listener) {
        return new OtherErrorConsumer(new OtherListener<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFialure(String msg) {
                listener.onFialure(msg);
            }
        });
    }

    /**
     * This is the same adapter for BaseTokenListener callers, so failures reach that listener's
     * own onFialure.
     */
    private static OtherErrorConsumer error(BaseTokenListener listener) {
        return new OtherErrorConsumer(new OtherListener<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFialure(String msg) {
                listener.onFialure(msg);
            }
        });
    }
}
