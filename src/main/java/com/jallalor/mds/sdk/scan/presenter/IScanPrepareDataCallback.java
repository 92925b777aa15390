/*
 * A single callback that reports whether the work directories and resources were prepared before a
 * scan.
 */
package com.jallalor.mds.sdk.scan.presenter;

/**
 * 扫描前准备工作目录与资源的结果
 */
public interface IScanPrepareDataCallback {
    void prepareDataFinish(boolean result);
}
