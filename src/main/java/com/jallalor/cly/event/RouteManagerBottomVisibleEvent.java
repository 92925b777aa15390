/*
 * Immutable event telling listeners whether the route manager's bottom bar should be shown. The
 * flag is set once, in the constructor.
 */
package com.jallalor.cly.event;

/**
 * 行程管理底部栏的显示或隐藏
 */
public class RouteManagerBottomVisibleEvent extends BaseEvent {
    private boolean visible;

    public RouteManagerBottomVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
