/*
 * Presenter bound to the face-recognition-success view while implementing the face-recognition
 * presenter contract. Its getdata method has an empty body.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.contract.FaceRegonitionContract;
import com.galvovex.hsdt.core.me.contract.FaceRegonitionSuccessContract;
import com.galvovex.hsdt.uitl.MyDialog;

public class FaceRecognitionSuccessPresenter extends BasePresenter<FaceRegonitionSuccessContract.View> implements FaceRegonitionContract.Presenter{
    String is_realname;

    String name;

    String idCard;

    String phone;
    MyDialog materialZhuXiaoDialog;

    public void getdata() {

    }
}
