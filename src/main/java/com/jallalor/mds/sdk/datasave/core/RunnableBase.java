package com.jallalor.mds.sdk.datasave.core;

/**
 * 可暂停、可结束的循环线程体：closeRunnable 为 false 时循环结束，suspended 为 true 时等待 resume
 */
public abstract class RunnableBase implements Runnable {
    protected volatile boolean closeRunnable = true;
    protected volatile boolean suspended = false;

    public void suspend() {
        suspended = true;
    }

    public synchronized void resume() {
        suspended = false;
        notifyAll();
    }

    /**
     * 结束循环，正在等待的线程被唤醒后退出
     */
    public synchronized void close() {
        closeRunnable = false;
        suspended = false;
        notifyAll();
    }
}
