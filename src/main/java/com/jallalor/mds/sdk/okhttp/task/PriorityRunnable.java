/*
 * Adds no behavior; the constructor passes the priority and the wrapped Runnable straight to the
 * superclass.
 */
package com.jallalor.mds.sdk.okhttp.task;

/**
 * 带优先级的任务，优先级越大越先执行，同优先级按加入顺序（同 com.jallalor.okhttp 的 PriorityRunnable）
 */
public class PriorityRunnable extends com.jallalor.okhttp.task.PriorityRunnable {

    public PriorityRunnable(int priority, Runnable runnable) {
        super(priority, runnable);
    }
}
