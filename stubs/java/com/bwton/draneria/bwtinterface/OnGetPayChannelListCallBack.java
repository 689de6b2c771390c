// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): the user's pay channels.
package com.bwton.draneria.bwtinterface;

import com.bwton.draneria.entity.PayChannelEntity;

import java.util.List;

public interface OnGetPayChannelListCallBack extends BaseCallBack {
    void success(List<PayChannelEntity> list);
}
