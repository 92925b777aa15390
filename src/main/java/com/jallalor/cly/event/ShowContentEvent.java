package com.jallalor.cly.event;

/**
 * 关闭左侧菜单，显示内容
 */
public class ShowContentEvent extends BaseEvent {
}
