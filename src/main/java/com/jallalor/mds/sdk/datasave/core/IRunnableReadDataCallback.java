package com.jallalor.mds.sdk.datasave.core;

/**
 * 读数据线程的回调
 */
public interface IRunnableReadDataCallback {
    void readDataCallback();
}
