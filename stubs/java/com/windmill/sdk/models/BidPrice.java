// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.models.BidPrice), not served by Maven
// Central: the bid price a custom adapter reports in bidding mode.
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
