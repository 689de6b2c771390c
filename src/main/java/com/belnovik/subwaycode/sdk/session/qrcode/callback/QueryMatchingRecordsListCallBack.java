/*
 * Delivers the matching trip records as one list. Failures come through the inherited onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.util.ArrayList;

/**
 * 待匹配行程记录.
 */
public interface QueryMatchingRecordsListCallBack extends RPBaseCallBack {
    void onSuccess(ArrayList<RPGetMatchingRecordResBean> list);
}
