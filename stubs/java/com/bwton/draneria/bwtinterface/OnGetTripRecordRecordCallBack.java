// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): one trip's detail.
package com.bwton.draneria.bwtinterface;

import com.bwton.draneria.entity.TripDetailEntity;

public interface OnGetTripRecordRecordCallBack extends BaseCallBack {
    void success(TripDetailEntity tripDetailEntity);
}
