/*
 * Delivers the pay channels in two lists: those the user has already signed and those still open
 * to signing. Failures come through onFailure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;

/**
 * 全部扣费渠道: the signed and the unsigned channels.
 */
public interface GetAllPayChannelListCallBack extends RPBaseCallBack {
    void onSuccess(ArrayList<RPPayChannelBean> signedPayChannelList, ArrayList<RPPayChannelBean> unSignPayChannelList);
}
