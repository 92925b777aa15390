package com.jallalor.cly.event;

/**
 * 显示消息页
 */
public class ShowMessageEvent extends BaseEvent {
}
