package com.jallalor.mds.sdk.okhttp.task;

/**
 * 带优先级的任务，优先级越大越先执行，同优先级按加入顺序
 */
public class PriorityRunnable implements Runnable {
    private static long sSequence = 0;

    public int priority;
    public final long serial;
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        synchronized (PriorityRunnable.class) {
            serial = sSequence++;
        }
    }

    @Override
    public void run() {
        runnable.run();
    }
}
