// Stand-in for the vivo ad SDK (com.vivo.mobilead), not served by any registry here:
// a unified splash ad: its price and the bidding notices. No network: the placeholder's price is
// the one it is given (0 by default); the notices are kept.
package com.vivo.mobilead.unified.splash;

public class UnifiedVivoSplashAd {
    private final int price;
    private int winPrice;
    private int lossReason;

    public UnifiedVivoSplashAd() {
        this(0);
    }

    public UnifiedVivoSplashAd(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceLevel() {
        return price > 0 ? "1" : "";
    }

    public void sendWinNotification(int price) {
        this.winPrice = price;
    }

    public void sendLossNotification(int reason, int winPrice) {
        this.lossReason = reason;
        this.winPrice = winPrice;
    }
}
