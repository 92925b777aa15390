package com.jallalor.cly.event;

/**
 * 显示导航页
 */
public class ShowNaviEvent extends BaseEvent {
}
