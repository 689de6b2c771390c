// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): result of opening the ride-code business.
package com.bwton.draneria.bwtinterface;

public interface OnOpenQrCodeBusinessCallBack extends BaseCallBack {
    void success();
}
