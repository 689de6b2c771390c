// Stand-in for the Shijiazhuang metro ride-code SDK (com.bwton.yisdk, a vendor AAR not served by
// any registry): one city the SDK serves, with its ride-code services.
package com.bwton.yisdk.yientity;

import java.util.List;

public class YXCityInfo {
    private String cityCode;
    private String cityName;
    private List<ServiceListInfo> serviceList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public List<ServiceListInfo> getServiceList() {
        return serviceList;
    }
}
