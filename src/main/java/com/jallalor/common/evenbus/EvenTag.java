package com.jallalor.common.evenbus;

/**
 * EventBus 事件，与 bid 的 EvenTag 是同一种事件，订阅 bid EvenTag 的页面也能收到
 */
public class EvenTag extends com.jallalor.bid.helper.evenbus.EvenTag {

    public EvenTag(String tag, Object val) {
        super(tag, val);
    }

    public static EvenTag build(String tag, Object val) {
        return new EvenTag(tag, val);
    }
}
