/*
 * Keeps one shared XExecutor for download work, created on the first getInstance call with 3 core
 * threads, at most 5 threads, a one-hour keep-alive, a PriorityBlockingQueue and an AbortPolicy
 * rejection handler. Callers queue and withdraw runnables through execute and remove, which both
 * ignore null. setCorePoolSize changes the core size of the live executor at any time.
 */
package com.jallalor.mds.sdk.okhttp.download;

import com.jallalor.mds.sdk.okhttp.task.PriorityBlockingQueue;
import com.jallalor.mds.sdk.okhttp.task.XExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference before the constructor has finished.
     */
    private static volatile DownloadThreadPool mInstance = null;
    //超时时间
    private final static int KEEP_ALIVE_TIME = 1;
    //超时单位
    private final static TimeUnit UNIT = TimeUnit.HOURS;
    //最大线程池数量
    private final static int MAX_POOL_SIZE = 5;
    //核心线程池数量,默认3个，可通过setCorePoolSize修改
    private int corePoolSize = 3;

    private XExecutor executor;

    private DownloadThreadPool() {
        // The field initializer has already run, so the executor always starts with 3 core
        // threads; later changes go through setCorePoolSize.
        executor = new XExecutor(corePoolSize, MAX_POOL_SIZE, KEEP_ALIVE_TIME, UNIT,
                new PriorityBlockingQueue(), Executors.defaultThreadFactory(),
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
     * 修改核心线程数,不能大于MAX_POOL_SIZE
     *
     * @param corePoolSize 需要修改的线程数
     */
    public void setCorePoolSize(int corePoolSize) {
        // Clamps the requested size into 1..MAX_POOL_SIZE before applying it, so 0 or -2 become 1
        // and 8 becomes 5; the core size therefore never exceeds the maximum pool size.
        if (corePoolSize <= 0) {
            corePoolSize = 1;
        }
        this.corePoolSize = corePoolSize > MAX_POOL_SIZE ? MAX_POOL_SIZE : corePoolSize;
        executor.setCorePoolSize(this.corePoolSize);
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            getExecutor().execute(runnable);
        }
    }

    public void remove(Runnable runnable) {
        if (runnable != null) {
            getExecutor().remove(runnable);
        }
    }
}
