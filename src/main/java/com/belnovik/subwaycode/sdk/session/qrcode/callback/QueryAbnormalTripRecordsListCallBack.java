/*
 * Delivers the abnormal trip records as one list of beans. Failures come through the inherited
 * onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;

import java.util.ArrayList;

/**
 * 异常行程记录.
 */
public interface QueryAbnormalTripRecordsListCallBack extends RPBaseCallBack {
    void onSuccess(ArrayList<RPAbnormalTripRecordResBean> list);
}
