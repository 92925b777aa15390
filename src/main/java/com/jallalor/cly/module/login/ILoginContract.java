/*
 * Declares the login roles: the view shows stored credentials and navigates, and the presenter
 * runs account login and visitor login.
 */
package com.jallalor.cly.module.login;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ILoginContract {
    interface IView extends IBaseView {
        void setUserName(String userName);

        void setPwd(String pwd);

        void gotoMain();

        void gotoRegeist();

        void gotoForgetPwd();
    }

    interface IPresenter extends IBasePresenter {
        void login(String username, String pwd);

        void visitorLogin();
    }
}
