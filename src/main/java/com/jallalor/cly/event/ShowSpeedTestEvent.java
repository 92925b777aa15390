package com.jallalor.cly.event;

/**
 * 显示加速测试页
 */
public class ShowSpeedTestEvent extends BaseEvent {
}
