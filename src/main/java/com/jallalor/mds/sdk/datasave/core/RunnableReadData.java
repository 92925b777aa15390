/*
 * Calls readDataCallback repeatedly on its thread, pausing sleepTime ms after each call, while the
 * inherited closeRunnable flag is true. While the inherited suspended flag is set, each pass first
 * waits on this object until it is woken.
 */
package com.jallalor.mds.sdk.datasave.core;

public class RunnableReadData extends RunnableBase {
    private IRunnableReadDataCallback mRunnableReadDataCallback;
/**
 * Pause in milliseconds after each callback; a change takes effect at the next wait.
 */
private int sleepTime = 500;
    public RunnableReadData(IRunnableReadDataCallback runnableReadDataCallback){
        this.mRunnableReadDataCallback = runnableReadDataCallback;
    }

    @Override
    public synchronized void resume() {
        super.resume();
    }

    @Override
    public void suspend() {
        super.suspend();
    }

    public void setSleepTime(int sleepTime){
        this.sleepTime = sleepTime;
    }

    @Override
    public void run() {
        // The flag is checked once per pass, so the loop ends only after the current callback and
        // pause finish.
        while (closeRunnable) {
            synchronized (this) {
                if (suspended) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mRunnableReadDataCallback.readDataCallback();
                try {
                    // A timed wait releases the lock, so a notify on this object ends the pause
                    // early. A value of 0 waits until notified, and a negative value throws
                    // IllegalArgumentException.
                    wait(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
