package com.jallalor.cly.event;

/**
 * 打开左侧菜单
 */
public class ShowMenuEvent extends BaseEvent {
}
