// Stand-in for the Shijiazhuang metro ride-code SDK (com.bwton.yisdk, a vendor AAR not served by
// any registry): how the host reports the result of opening (dredging) a card back to the
// SDK: the user id, success, a result code ("0000" ok) and a message.
package com.bwton.yisdk.yisdkinterface;

public interface DredgeBackListener {
    void onResult(String userId, boolean success, String code, String msg);
}
