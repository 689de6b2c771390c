// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): result of paying a trip.
package com.bwton.draneria.bwtinterface;

public interface OnTripPayResultCallBack extends BaseCallBack {
    void success();
}
