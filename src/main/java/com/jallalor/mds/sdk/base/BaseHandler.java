/*
 * Handler that holds its target only weakly; getRef returns null once the target is collected, so
 * subclasses must check it before use.
 */
package com.jallalor.mds.sdk.base;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * @ClassName Handler基类
 * @Description 防止内存泄漏基类 *****使用方法：需继承该内部类，在handler中使用应如：new BaseHandler<Activity>(Activity.this)
 */
public class BaseHandler<T> extends Handler {
    // 弱引用
    protected WeakReference<T> ref;

    public BaseHandler(T a) {
        this.ref = new WeakReference<T>(a);
    }

    protected T getRef() {
        return (this.ref != null ? this.ref.get() : null);
    }


}
