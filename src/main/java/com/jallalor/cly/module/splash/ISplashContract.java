/*
 * Declares the splash screen's MVP contract. The presenter checks for an update from a stored date
 * string, and the view navigates or checks permissions.
 */
package com.jallalor.cly.module.splash;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ISplashContract {
    public interface IPresenter extends IBasePresenter{
        void checkUpdate(String oldDt);
    }

    public interface IView extends IBaseView{
        void gotoLogin();

        void gotoLead();

        void gotoMain();

        void checkPermission();
    }
}
