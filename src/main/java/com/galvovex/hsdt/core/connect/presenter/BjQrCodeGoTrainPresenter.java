/*
 * Presenter for the Beijing QR-code ride screen, bound to its contract view through BasePresenter
 * and answering the contract's getData call.
 */
package com.galvovex.hsdt.core.connect.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.connect.contract.BjQrCodeGoTrainContract;
import com.galvovex.hsdt.uitl.MyDialog;

//北京地铁：二维码乘车
public class BjQrCodeGoTrainPresenter extends BasePresenter<BjQrCodeGoTrainContract.View> implements BjQrCodeGoTrainContract.Presenter{
    MyDialog myDialogNotCancel;
    @Override
    public void getData() {
    }
}
