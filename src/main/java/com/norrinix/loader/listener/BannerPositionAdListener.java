/*
 * Declares the callbacks for one banner-slot ad request: a failure keyed by request id, the loaded
 * batch of callbacks, and then per-callback render result, show, click and dislike events.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * banner 位广告的加载、渲染、展示、点击、关闭回调。
 */
public interface BannerPositionAdListener {
    void onFailed(String requestId, String msg);

    void onBannerPositionAdLoaded(List<BannerPositionAdCallBack> list);

    void onRenderSuccess(BannerPositionAdCallBack callBack);

    void onRenderFail(BannerPositionAdCallBack callBack, String msg, int code);

    void onAdShow(BannerPositionAdCallBack callBack);

    void onAdClicked(BannerPositionAdCallBack callBack);

    void onDislike(BannerPositionAdCallBack callBack, String reason);
}
