package com.jallalor.cly.event;

/**
 * 显示设置页
 */
public class ShowSettingEvent extends BaseEvent {
}
