package com.jallalor.cly.event;

/**
 * 消息已清空
 */
public class MessageClearEvent extends BaseEvent {
}
