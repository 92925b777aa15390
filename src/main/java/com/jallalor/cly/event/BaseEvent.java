package com.jallalor.cly.event;

/**
 * EventBus 事件的基类
 */
public class BaseEvent {
}
