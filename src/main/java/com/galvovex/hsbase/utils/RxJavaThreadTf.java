/*
 * Applied with compose, it makes the upstream subscribe on the io scheduler and delivers every
 * emission, error and completion on the Android main thread.
 */
package com.galvovex.hsbase.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在io线程订阅，在主线程观察
 */
public class RxJavaThreadTf<T> implements ObservableTransformer<T,T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> tObservable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return tObservable;
    }
}
