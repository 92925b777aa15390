/*
 * Defines the MVP contract for the full-vehicle check page. The presenter reads check state and
 * starts a check, and the view shows dates and tips or opens the next page.
 */
package com.jallalor.cly.module.main.safecheck.all;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 全车检测
 */
public interface IAllCheckContract {
    interface IView extends IBaseView {
        void showCheckDate(String date);

        void showTipDialog(String content);

        void gotoAllChecking();

        void gotoLoading();

        void gotoCheckRecord();
    }

    interface IPresenter extends IBasePresenter {
        void getCheckState(String id);

        void requestCheckAll();
    }
}
