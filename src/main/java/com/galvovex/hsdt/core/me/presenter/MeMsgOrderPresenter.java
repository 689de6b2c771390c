/*
 * Sends one message id, wrapped in a one-element list, to MeModel.updateMessage after telling the
 * view through onLoad. Code "19001" calls onLoadSuccess. Any other code, or a failed request,
 * calls onLoadFailure with the message.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.MeMsgUpdateMessageb;
import com.galvovex.hsdt.core.me.contract.MeMsgOrderDetailContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.ArrayList;
import java.util.List;

public class MeMsgOrderPresenter extends BasePresenter<MeMsgOrderDetailContract.View> implements MeMsgOrderDetailContract.Presenter {
    @Override
    public void load(String sgj) {
        mView.onLoad();
        List<String> strings=new ArrayList<>();
        strings.add(sgj);
        // The signature covers only userId and accessKey, not the message ids in the list.
        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("userId=" + UserUtils.getUserId() + "&accessKey=" + UserUtils.getAccessKey()));
        addTask(MeModel.updateMessage(new MeMsgUpdateMessageb(UserUtils.getUserId(), UserUtils.getAccessKey(), SIGN, strings), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                if (code.equals("19001")) {
                    mView.onLoadSuccess(msg);
                } else {
                    mView.onLoadFailure(msg);
                }
            }
            @Override
            public void onFialure(String error) {
                mView.onLoadFailure(error);
            }
        }));
    }
}
