/*
 * Defines the MVP contract for waiting on the device after a full check is requested: one
 * presenter call and three view outcomes.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 发起检测后等待设备开始检测
 */
public interface ICheckLoadingContract {
    interface IView extends IBaseView {
        void startAnim();

        void gotoChecking();

        void showTipDialog(String content);
    }

    interface IPresenter extends IBasePresenter {
        void waitCheckingState();
    }
}
