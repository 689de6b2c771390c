/*
 * Holds the view reference, which BaseFragment.initPresenter sets, and the RxJava subscriptions
 * that destroy disposes.
 */
package com.galvovex.hsbase.ui;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 描述: 访问视图接口及控制接口访问
 */
public class BasePresenter<V> implements IPresenter{
    public V mView;
    private ArrayList<Disposable> subs;
    public BasePresenter() {}
    @Override
    public void destroy() {
        // Disposes pending tasks and drops the list; a later addTask starts a new one.
        if (subs == null)
            return;
        for (Disposable disposable : subs) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        subs.clear();
        subs = null;
    }
    protected void addTask(Disposable disposable) {
        if (subs == null)
            subs = new ArrayList<>();
        if (subs != null && !subs.contains(disposable)) {
            subs.add(disposable);
        }
    }
    protected void clear(Disposable disposable) {
        if (subs != null) {
            // Removes the disposable without disposing it.
            subs.remove(disposable);
        }
    }
}
