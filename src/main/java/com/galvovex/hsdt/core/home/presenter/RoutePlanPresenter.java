/*
 * Presenter bound to RoutePlanContract's view, adding no behaviour beyond BasePresenter.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.contract.RoutePlanContract;

public class RoutePlanPresenter extends BasePresenter<RoutePlanContract.View> implements RoutePlanContract.Presenter {
}
