/*
 * Presenter contract the page bases call: view attachment, start, teardown and event bus access.
 */
package com.jallalor.core.mvp.base;

import de.greenrobot.event.EventBus;

/**
 * mvp p层
 */
public interface IBasePresenter {

    void setIView(IBaseView view);

    void onCreate();

    void onDestroy();

    EventBus getEventBus();
}
