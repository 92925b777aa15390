/*
 * Lifecycle steps emitted by the page base classes, in their usual order.
 */
package com.jallalor.core.base;

/**
 * 页面生命周期事件
 */
public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
