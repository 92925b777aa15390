/*
 * Content-side check consulted before a pull starts in either direction.
 */
package com.jallalor.ui.pullrefreshandload.view;

/**
 * PullToRefreshLayout 的内容视图：是否可以下拉刷新、上拉加载
 */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
