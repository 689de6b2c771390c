// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// the bidding side of a loaded ad (price, win / loss notices).
package com.jutui.ads.core.modle;

public interface IJuTuiBiddingAdData {
    enum LOSS_REASON {
        PRICE_FILTER
    }

    int getEcpm();

    void notifyWin(int price);

    void notifyLoss(int price, LOSS_REASON reason, String winner);
}
