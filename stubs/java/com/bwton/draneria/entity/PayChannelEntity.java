// Stand-in for the Tianjin metro SDK's pay channel entity (com.bwton.draneria, not served by
// any registry): the fields the app reads when it stores the user's Tianjin pay channels.
package com.bwton.draneria.entity;

public class PayChannelEntity {

    private String payWayName;
    private String pwId;
    private String payWay;
    private String iconUrl;
    private int signState;
    private int pwState;

    public String getPayWayName() {
        return payWayName;
    }

    public String getPwId() {
        return pwId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSignState() {
        return signState;
    }

    public int getPwState() {
        return pwState;
    }
}
