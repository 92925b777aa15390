/*
 * Declares the contract for custom checks. The presenter loads the list of systems and submits the
 * systems the user picked. The view shows that list and tip dialogs, and moves to the checking,
 * loading or record screens.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 定制检测：选择系统后发起检测
 */
public interface ICustomCheckContract {
    interface IView extends IBaseView {
        void updateSystemList(List<CustomSystemList.SystemInfo> systems);

        void showTipDialog(String content);

        void gotoAllChecking();

        void gotoLoading();

        void gotoCheckRecord();
    }

    interface IPresenter extends IBasePresenter {
        void getCustomSystemList();

        void requestCheckCustom(List<CustomSystemList.SystemInfo> datas);
    }
}
