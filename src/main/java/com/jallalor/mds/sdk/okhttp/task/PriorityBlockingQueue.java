package com.jallalor.mds.sdk.okhttp.task;

import java.util.Comparator;

/**
 * 线程池的任务队列：PriorityRunnable 按优先级（大者先）再按加入顺序取出，普通 Runnable 排在最后
 */
public class PriorityBlockingQueue extends java.util.concurrent.PriorityBlockingQueue<Runnable> {

    private static final int INITIAL_CAPACITY = 11;

    public PriorityBlockingQueue() {
        super(INITIAL_CAPACITY, new Comparator<Runnable>() {
            @Override
            public int compare(Runnable lhs, Runnable rhs) {
                boolean l = lhs instanceof PriorityRunnable;
                boolean r = rhs instanceof PriorityRunnable;
                if (l && r) {
                    PriorityRunnable pl = (PriorityRunnable) lhs;
                    PriorityRunnable pr = (PriorityRunnable) rhs;
                    if (pl.priority != pr.priority) {
                        return pl.priority > pr.priority ? -1 : 1;
                    }
                    return pl.serial < pr.serial ? -1 : (pl.serial == pr.serial ? 0 : 1);
                }
                if (l) return -1;
                if (r) return 1;
                return 0;
            }
        });
    }
}
