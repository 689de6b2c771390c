/*
 * Asks the metro SDK for one trip's details by trip id and hands the outcome to the view. On
 * success the view gets the entity. On error both error strings are toasted, joined by a colon,
 * and only the first is passed to onLoadFailure.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnGetTripRecordRecordCallBack;
import com.bwton.draneria.entity.TripDetailEntity;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.me.contract.TIANJINOrderInfoContract;

public class TIANJINOrderInfoPresenter extends BasePresenter<TIANJINOrderInfoContract.View> implements TIANJINOrderInfoContract.Presenter {
    @Override
    public void loadData(String tripId) {
        TJMetroSdk.getInstance().getTripRecordDetail(tripId, new OnGetTripRecordRecordCallBack() {
            @Override
            public void success(TripDetailEntity tripDetailEntity) {
                mView.onLoadSuccess(tripDetailEntity);
            }

            @Override
            public void error(String s, String s1) {
                ToastUtil.show(s+":"+s1);
                mView.onLoadFailure(s);
            }
        });
    }


}
