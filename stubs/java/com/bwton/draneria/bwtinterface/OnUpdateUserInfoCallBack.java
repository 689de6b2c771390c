// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): the host's source of user id and token, asked whenever the SDK needs them.
package com.bwton.draneria.bwtinterface;

public interface OnUpdateUserInfoCallBack {
    void getUserInfo(OnApplyUserInfoCallBack callBack);
}
