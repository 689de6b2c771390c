/*
 * Events the app receives while a splash ad runs: shown, skip pressed, ad clicked and dismissed.
 */
package com.norrinix.loader.listener;

/**
 * 开屏广告给 App 的回调。
 */
public interface SplashAdListener {
    void onSplashAdShow();

    void onSplashJumpClicked();

    void onSplashAdClick();

    void onSplashAdDismiss();
}
