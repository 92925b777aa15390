/*
 * Wraps a Runnable with a priority and a creation number so a priority queue takes higher
 * priorities first and equal ones in creation order.
 */
package com.jallalor.okhttp.task;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 带优先级的任务，优先级高的先执行，相同优先级先进先出
 */
public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    public final int priority;
    private final long sequence;
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        this.sequence = SEQUENCE.getAndIncrement();
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        // For example, priority 5 beats 1, and two priority-1 tasks numbered 3 and 7 run 3 first.
        if (priority != other.priority) {
            return priority > other.priority ? -1 : 1;
        }
        return sequence < other.sequence ? -1 : (sequence == other.sequence ? 0 : 1);
    }
}
