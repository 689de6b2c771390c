// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): how the host hands the SDK its user id and token.
package com.bwton.draneria.bwtinterface;

public interface OnApplyUserInfoCallBack {
    void applyUserInfo(String userId, String token);
}
