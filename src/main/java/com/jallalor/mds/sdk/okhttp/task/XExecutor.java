/*
 * Adds nothing to the inherited executor. The constructor forwards all seven arguments unchanged,
 * so pool sizes, keep-alive, queue, thread factory and rejection policy are entirely the caller's
 * choice.
 */
package com.jallalor.mds.sdk.okhttp.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 下载线程池（同 com.jallalor.okhttp 的 XExecutor）
 */
public class XExecutor extends com.jallalor.okhttp.task.XExecutor {

    public XExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                     BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                     RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
