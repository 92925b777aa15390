/*
 * Contract for the left menu: the view exposes one show action per menu destination, and the
 * presenter adds nothing beyond the base presenter.
 */
package com.jallalor.cly.module.main.menuleft;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IMenuleftContract {
    interface IView extends IBaseView {
        void showHome();

        void showNavi();

        void showMessage();

        void showSpeedTest();

        void showSetting();

        void showContent();
    }

    interface IPresenter extends IBasePresenter {

    }
}
