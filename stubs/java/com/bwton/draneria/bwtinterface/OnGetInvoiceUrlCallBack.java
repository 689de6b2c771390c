// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): the invoice web page for the user.
package com.bwton.draneria.bwtinterface;

public interface OnGetInvoiceUrlCallBack extends BaseCallBack {
    void success(String url);
}
