/*
 * Defines the MVP contract for the safety-check container, whose view switches among three tabs
 * and whose presenter adds no methods.
 */
package com.jallalor.cly.module.main.safecheck;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 安全检测：实时检测、全车检测、定制检测三个页签
 */
public interface ISafeCheckContract {
    interface IView extends IBaseView {
        void showRealTimeCheck();

        void showAllCheck();

        void showCustomCheck();
    }

    interface IPresenter extends IBasePresenter {

    }
}
