/*
 * Contract for the Beijing QR-code ride screen: the presenter offers getData, and the view offers
 * data, ban and finish callbacks plus a Context.
 */
package com.galvovex.hsdt.core.connect.contract;

import android.content.Context;

public interface BjQrCodeGoTrainContract {
    interface View{
        void onGetData();//获取数据
        void getBan();//违规被拦截
        void getFinish();//结束当前页面
        Context getContext();
    }
    interface Presenter{
        void getData();
    }
}
