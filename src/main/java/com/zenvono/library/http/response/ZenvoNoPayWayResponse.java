/*
 * Payment-way list payload; each entry gives a channel, its status and whether it is the default.
 */
package com.zenvono.library.http.response;

import java.util.List;

public class ZenvoNoPayWayResponse {

    public List<ZenvoNoPayWayModel> data;

    public static class ZenvoNoPayWayModel {
        public String payChannel;
        public String status;
        public boolean defaultPay;

    }
}
