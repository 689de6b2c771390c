// Stand-in for the Shijiazhuang metro ride-code SDK (com.bwton.yisdk, a vendor AAR not served by
// any registry): result of the city list query.
package com.bwton.yisdk.yientity;

import java.util.List;

public interface YXOnGetCityCallBack {
    void onSuccess(List<YXCityInfo> data);

    void onFail(String code, String msg);
}
