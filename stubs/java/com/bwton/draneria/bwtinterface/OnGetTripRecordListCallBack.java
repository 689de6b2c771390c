// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): one page of trip records.
package com.bwton.draneria.bwtinterface;

import com.bwton.draneria.entity.TripEntity;

import java.util.List;

public interface OnGetTripRecordListCallBack extends BaseCallBack {
    void success(List<TripEntity> data);
}
