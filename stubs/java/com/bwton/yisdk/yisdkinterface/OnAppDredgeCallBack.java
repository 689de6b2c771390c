// Stand-in for the Shijiazhuang metro ride-code SDK (com.bwton.yisdk, a vendor AAR not served by
// any registry): the host's hook for opening a card the user has not opened yet; the
// host opens it on its own server and answers through the listener.
package com.bwton.yisdk.yisdkinterface;

public interface OnAppDredgeCallBack {
    void onAppDredge(String cardId, String cardName, DredgeBackListener dredgeBackListener);
}
