/*
 * Fetches train timetable data and the station list through MeModel, passing each result or error
 * message straight to mView.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.OtherListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.home.contract.HomeStationTimeContract;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetstationB;
import com.galvovex.hsdt.core.me.bean.GetstationBean;

import java.util.List;

public class HomeStationInfoPresenter  extends BasePresenter<HomeStationTimeContract.View> implements HomeStationTimeContract.Presenter {
    @Override
    public void onLoad() {
        // mView.onGetData is called before the request is sent.
        mView.onGetData();
        addTask(MeModel.searchTrain(new OtherListener<SearchTrain>() {
            @Override
            public void onSuccess(SearchTrain data) {
                // A null result and a result with null content both reach the view as the fixed
                // no-data message instead of onGetateSuccess.
                if (data==null){
                   mView.onGetDataFailure("暂无数据");
                   return;
                }
                if (data.getContent()==null){
                    mView.onGetDataFailure("暂无数据");
                    return;
                }
                mView.onGetateSuccess(data);
            }

            @Override
            public void onFialure(String message) {
                mView. onGetDataFailure(message);

            }
        }));

    }




    // 获取站点列表
    public void getStation() {
        // The station request is built with an empty string, and only code 14010 delivers the list
        // to the view.
        addTask(MeModel.getstation(new GetstationB(""), new ResultListener<List<GetstationBean>>() {
            @Override
            public void onSuccess(List<GetstationBean> data, String messagecode, String message) {
                if (messagecode.equals("14010")){
                    mView.onStatioGetateSuccess(data);
                }else {
                    mView.onStatioGetDataFailure(message);
                }

            }

            @Override
            public void onFialure(String message) {
                mView.onStatioGetDataFailure(message);

            }
        }));
    }



}
