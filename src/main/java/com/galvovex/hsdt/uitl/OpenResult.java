/*
 * Callback reporting whether an opening succeeded, along with a message.
 */
package com.galvovex.hsdt.uitl;

/**
 * 开通结果回调 (MyPresenter.openShijiazhuangQrCodeBusiness → SJZUtils).
 */
public interface OpenResult {
    void open(boolean result, String msg);
}
