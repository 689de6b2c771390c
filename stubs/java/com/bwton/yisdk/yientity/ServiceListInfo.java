// Stand-in for the Shijiazhuang metro ride-code SDK (com.bwton.yisdk, a vendor AAR not served by
// any registry): one ride-code service (card) of a city.
package com.bwton.yisdk.yientity;

public class ServiceListInfo {
    private String cardId;
    private String cardName;
    private String serviceScope;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getServiceScope() {
        return serviceScope;
    }
}
