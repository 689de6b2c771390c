/*
 * Declares an empty presenter that ties the change-password view contract to the shared base
 * presenter.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.contract.ChangePasswordContract;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {
}
