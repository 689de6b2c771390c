/*
 * Ride-record payload: orderList holds one bean per record, with every field kept as the string
 * received, so amounts and times need parsing by the reader.
 */
package com.zenvono.library.http.response;

import java.util.List;

public class  ZenvoNoRecordResponse {
    public List<ZenvoNoRecordBean> orderList;

    /**
     * Gson fills fields by name, so any field absent from a record stays null.
     */
    public static class ZenvoNoRecordBean {
        public String busiDay;
        public String orderType;
        public String orderTitle;
        public String endStation;
        public String startStation;
        public String payAmount;
        public String payDate;
        public String assetsFlowId;
        public String platformPreferAmount;
        public String metroUid;
        public String tradeState;
        public String endStationTime;
        public String startStationTime;
    }
}
