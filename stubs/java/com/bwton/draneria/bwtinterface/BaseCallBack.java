// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): failure half shared by the SDK's result callbacks (error code, message).
package com.bwton.draneria.bwtinterface;

public interface BaseCallBack {
    void error(String errorCode, String errorMsg);
}
