/*
 * Adds only a serialVersionUID; ordering and blocking come entirely from the inherited queue.
 */
package com.jallalor.mds.sdk.okhttp.task;

/**
 * 线程池的任务队列：PriorityRunnable 按优先级（大者先）再按加入顺序取出（同 com.jallalor.okhttp 的 PriorityBlockingQueue）
 */
public class PriorityBlockingQueue extends com.jallalor.okhttp.task.PriorityBlockingQueue {
    private static final long serialVersionUID = 1L;
}
