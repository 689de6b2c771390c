/*
 * Lazily creates one shared pool of 3 threads with a 3000 ms keep-alive, using double-checked
 * locking on the class.
 */
package com.lanmevik.media.utils.thread;

/**
 * 线程池工厂：普通任务线程池（网络请求等）。
 */
public class YTThreadPoolProxyFactory {
    private static YTThreadPoolProxy mNormalThreadPoolProxy;

    public static YTThreadPoolProxy getNormalThreadPoolProxy() {
        if (mNormalThreadPoolProxy == null) {
            synchronized (YTThreadPoolProxyFactory.class) {
                if (mNormalThreadPoolProxy == null) {
                    mNormalThreadPoolProxy = new YTThreadPoolProxy(3, 3, 3000);
                }
            }
        }
        return mNormalThreadPoolProxy;
    }
}
