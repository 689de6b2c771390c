/*
 * Callbacks BaseFragment drives: initPresenter, then initView, with debounced clicks sent to
 * onClick.
 */
package com.galvovex.hsbase.ui;

import android.view.View;

/**
 * Ui层基接口，所有的Activity或Fragment需要实现该接口，方便管理
 */
public interface BaseUi {
    /**
     * 初始化视图的代码写在这里
     */
    void initView();
    void onClick(View v);
    void initPresenter();
}
