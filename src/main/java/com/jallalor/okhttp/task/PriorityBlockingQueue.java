/*
 * Work queue that orders PriorityRunnable tasks by their own compareTo and ranks any other
 * Runnable as priority 0.
 */
package com.jallalor.okhttp.task;

import java.util.Comparator;

/**
 * 线程池的任务队列：PriorityRunnable 按优先级排序，其它任务排在同优先级(0)的最后
 */
public class PriorityBlockingQueue extends java.util.concurrent.PriorityBlockingQueue<Runnable> {
    private static final long serialVersionUID = 1L;

    public PriorityBlockingQueue() {
        // 11 is the JDK's default initial capacity; the queue grows without bound.
        super(11, new Comparator<Runnable>() {
            @Override
            public int compare(Runnable lhs, Runnable rhs) {
                if (lhs instanceof PriorityRunnable && rhs instanceof PriorityRunnable) {
                    return ((PriorityRunnable) lhs).compareTo((PriorityRunnable) rhs);
                }
                // For a mixed pair at equal priority the PriorityRunnable goes first, so a plain
                // task ranks after a priority-0 task but ahead of a priority -1 one; two plain
                // tasks tie.
                int lp = lhs instanceof PriorityRunnable ? ((PriorityRunnable) lhs).priority : 0;
                int rp = rhs instanceof PriorityRunnable ? ((PriorityRunnable) rhs).priority : 0;
                if (lp == rp) {
                    return lhs instanceof PriorityRunnable ? -1 : (rhs instanceof PriorityRunnable ? 1 : 0);
                }
                return lp > rp ? -1 : 1;
            }
        });
    }
}
