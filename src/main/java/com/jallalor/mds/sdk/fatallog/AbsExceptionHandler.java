/*
 * Crash handler base class extended through handleException; constructing one replaces the default
 * handler for all threads of the process, so a second instance would keep the first as its
 * fallback.
 */
package com.jallalor.mds.sdk.fatallog;

import android.app.Application;

/**
 * 未捕获异常处理基类：创建后成为默认处理器；子类 handleException 返回 false 时交给原来的处理器
 */
public abstract class AbsExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Application mApplication;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public AbsExceptionHandler(Application application) {
        mApplication = application;
        // Reads the previous handler before replacing it; swapping these two lines would store
        // this object as its own fallback and recurse on unhandled crashes.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * @return 已处理时为 true
     */
    public abstract boolean handleException(Throwable ex);

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When no handler existed before, an exception that handleException leaves unhandled ends
        // here with nothing further run.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
