/*
 * Wraps a ThreadPoolExecutor with a keep-alive time in milliseconds and an unbounded
 * LinkedBlockingQueue. Extra tasks wait in the queue, so the pool never grows past its core size.
 */
package com.lanmevik.media.utils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池代理。
 */
public class YTThreadPoolProxy {
    private final ThreadPoolExecutor mExecutor;

    public YTThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        mExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
