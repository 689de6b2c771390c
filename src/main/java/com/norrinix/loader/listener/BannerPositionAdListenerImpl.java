/*
 * Forwards each banner-slot event to a wrapped listener until release() clears it. After that,
 * every callback is dropped silently, and this object no longer holds a reference to the wrapped
 * listener.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * 包一层 BannerPositionAdListener；release() 之后不再转发任何回调。
 */
public class BannerPositionAdListenerImpl implements BannerPositionAdListener {
    /**
     * Not final, so release() can null it. Each forwarding method checks it for null first, so
     * passing null to the constructor gives the same result: every event is dropped.
     */
    private BannerPositionAdListener listener;

    public BannerPositionAdListenerImpl(BannerPositionAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calling it twice is harmless. There is no way to attach a listener again afterwards.
     */
    public void release() {
        listener = null;
    }

    @Override
    public void onFailed(String requestId, String msg) {
        if (listener != null) listener.onFailed(requestId, msg);
    }

    @Override
    public void onBannerPositionAdLoaded(List<BannerPositionAdCallBack> list) {
        if (listener != null) listener.onBannerPositionAdLoaded(list);
    }

    @Override
    public void onRenderSuccess(BannerPositionAdCallBack callBack) {
        if (listener != null) listener.onRenderSuccess(callBack);
    }

    @Override
    public void onRenderFail(BannerPositionAdCallBack callBack, String msg, int code) {
        if (listener != null) listener.onRenderFail(callBack, msg, code);
    }

    @Override
    public void onAdShow(BannerPositionAdCallBack callBack) {
        if (listener != null) listener.onAdShow(callBack);
    }

    @Override
    public void onAdClicked(BannerPositionAdCallBack callBack) {
        if (listener != null) listener.onAdClicked(callBack);
    }

    @Override
    public void onDislike(BannerPositionAdCallBack callBack, String reason) {
        if (listener != null) listener.onDislike(callBack, reason);
    }
}
