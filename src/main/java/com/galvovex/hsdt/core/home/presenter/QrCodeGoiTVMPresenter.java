/*
 * Presenter bound to QrCodeGoiTVMContract's view, adding no behaviour beyond BasePresenter.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.contract.QrCodeGoiTVMContract;

public class QrCodeGoiTVMPresenter extends BasePresenter<QrCodeGoiTVMContract.View> implements QrCodeGoiTVMContract.Presenter {
}
