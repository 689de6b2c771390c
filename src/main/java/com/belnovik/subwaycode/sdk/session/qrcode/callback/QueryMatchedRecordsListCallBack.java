/*
 * Delivers the matched trip records as one list. Failures come through the inherited onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;

import java.util.ArrayList;

/**
 * 已匹配行程记录.
 */
public interface QueryMatchedRecordsListCallBack extends RPBaseCallBack {
    void onSuccess(ArrayList<RPGetMatchedRecordResBean> list);
}
