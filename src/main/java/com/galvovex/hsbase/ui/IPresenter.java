/*
 * Teardown contract; BaseFragment.onDestroy calls destroy on its presenter.
 */
package com.galvovex.hsbase.ui;

public interface IPresenter {
    /**
     * 销毁View是调用的方法
     */
    void destroy();
}
