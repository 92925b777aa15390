/*
 * Lazily creates a single shared pool that wraps an XExecutor fed by a PriorityBlockingQueue.
 * Download tasks go in through execute and come out through remove, and both ignore null. The core
 * thread count starts at 3 and can later be moved within 1 to 5.
 */
package com.jallalor.okhttp.download;

import com.jallalor.okhttp.task.PriorityBlockingQueue;
import com.jallalor.okhttp.task.XExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * pool to other threads.
     */
    private static volatile DownloadThreadPool mInstance;
    private XExecutor executor;

    /**
     * Read by the constructor before any setter runs, so the executor always starts with 3 core
     * threads.
     */
    private int corePoolSize = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 1;
    private static final TimeUnit UNIT = TimeUnit.HOURS;

    private DownloadThreadPool() {
        // With AbortPolicy, a task the executor cannot accept makes execute throw instead of being
        // dropped silently.
        executor = new XExecutor(corePoolSize, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                UNIT, new PriorityBlockingQueue(), Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    public static DownloadThreadPool getInstance() {
        if (mInstance == null) {
            synchronized (DownloadThreadPool.class) {
                if (mInstance == null) {
                    mInstance = new DownloadThreadPool();
                }
            }
        }
        return mInstance;
    }

    public XExecutor getExecutor() {
        return executor;
    }

    /**
     * Clamps the value before passing it on; for example 0 becomes 1, 8 becomes 5, and 4 stays 4.
     */
    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) {
            corePoolSize = 1;
        }

        this.corePoolSize = corePoolSize > MAX_POOL_SIZE ? MAX_POOL_SIZE : corePoolSize;
        executor.setCorePoolSize(this.corePoolSize);
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        getExecutor().execute(runnable);
    }

    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        getExecutor().remove(runnable);
    }
}
