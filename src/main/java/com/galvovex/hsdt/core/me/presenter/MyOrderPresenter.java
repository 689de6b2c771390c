/*
 * Binds MyOrderContract's view to BasePresenter and adds no behaviour of its own.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.contract.MyOrderContract;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements  MyOrderContract.Presenter {
}
