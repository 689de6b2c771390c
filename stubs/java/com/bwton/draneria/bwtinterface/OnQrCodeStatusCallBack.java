// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): ride-code status: whether the code can be opened/used, and the server's message.
package com.bwton.draneria.bwtinterface;

public interface OnQrCodeStatusCallBack extends BaseCallBack {
    void success(boolean status, String msg);
}
