/*
 * Declares the about screen contract. The presenter runs an update check, and the view receives
 * whether a new version exists along with its download URL.
 */
package com.jallalor.cly.module.main.setting.about;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * description：关于
 */
public interface IAboutContract {
    interface IView extends IBaseView {
        /**
         * @param hasUpdate 是否有新版本
         * @param url       新版本下载地址
         */
        void showUpdate(boolean hasUpdate, String url);
    }

    interface IPresenter extends IBasePresenter {
        void checkUpdate();
    }
}
