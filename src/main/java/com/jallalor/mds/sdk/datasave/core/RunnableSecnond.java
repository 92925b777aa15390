/*
 * Calls secondCallback about once a second on its thread while the inherited closeRunnable flag is
 * true. While the inherited suspended flag is set, each pass first waits on this object until it
 * is woken.
 */
package com.jallalor.mds.sdk.datasave.core;

public class RunnableSecnond extends RunnableBase {
    private IRunnableSecondCallback mRunnableSecondCallback;

    public RunnableSecnond(IRunnableSecondCallback runnableSecondCallback){
        this.mRunnableSecondCallback = runnableSecondCallback;
    }
    @Override
    public synchronized void resume() {
        super.resume();
    }

    @Override
    public void suspend() {
        super.suspend();
    }

    @Override
    public void run() {
        while (closeRunnable) {
            synchronized (this) {
                if (suspended) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The wait comes before the callback, so the first call happens about a second
                    // after the loop starts; a notify on this object shortens it.
                    wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mRunnableSecondCallback.secondCallback();
            }
        }
    }
}
