/*
 * Fetches the current user's real-name record and gives the first entry to the view. The signed
 * string is only "user_id=<id>", Base64-encoded and MD5-hashed, while the access key goes into
 * RealNameQueryb outside the signed string. Both callbacks dismiss the progress dialog before
 * reporting.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeActivePersonTwoContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

/**
 * 个人信息页面第二步
 *
 */
public class HomeActivityPersonTwoPresenter extends BasePresenter<HomeActivePersonTwoContract.View> implements HomeActivePersonTwoContract.Presenter {

    public void realNameQuery() {
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() ));
        HomeModel.realNameQuery(new RealNameQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), md5_kk), new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> result, String code, String errMsg) {
                UtilsComm.dismissProgressDialog();
                // Success needs code 11015 and a non-empty list, and entries after the first are
                // ignored. Any other case, including 11015 with an empty list, reports the server
                // message.
                if (code.equals("11015") && result != null && !result.isEmpty()) {
                    mView.onQuarySuccess(result.get(0));
                } else {
                    mView.onQuaryFariled(errMsg);
                }

            }

            @Override
            public void onFialure(String errorMsg) {
                UtilsComm.dismissProgressDialog();
                mView.onQuaryFariled(errorMsg);
            }
        });


    }


}
