/*
 * Holds a callback for when the menu has fully opened.
 */
package com.jallalor.ui.slidingmenu.lib;

/**
 * 侧滑菜单
 */
public class SlidingMenu {

    /**
     * 菜单完全打开时回调
     */
    public interface OnOpenedListener {
        void onOpened();
    }
}
