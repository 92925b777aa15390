package com.jallalor.mds.sdk.datasave.core;

/**
 * 每秒回调一次的线程的回调
 */
public interface IRunnableSecondCallback {
    void secondCallback();
}
