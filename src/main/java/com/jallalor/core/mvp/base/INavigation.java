/*
 * Navigation contract for pushing views with argument maps, optionally with a request code, and
 * for popping or finishing them.
 */
package com.jallalor.core.mvp.base;

import java.util.Map;

/**
 * 页面导航
 */
public interface INavigation {

    void pushView(IBaseView to, Map<String, Object> args);

    void pushView(IBaseView to, Map<String, Object> args, int requestCode);

    boolean popView();

    IBaseView getCurrentView();

    void finishView(IBaseView view);

    void finishPrevious();
}
