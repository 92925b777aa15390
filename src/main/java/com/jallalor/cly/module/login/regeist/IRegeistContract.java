/*
 * Contract for registration: the presenter registers a user and then logs in, sending the view to
 * the main or login screen. EXT_PHONE holds the constant "phone".
 */
package com.jallalor.cly.module.login.regeist;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IRegeistContract {

    interface IView extends IBaseView{
        void gotoMain();
        void gotoLogin();
        String EXT_PHONE = "phone";
    }

    interface IPresenter extends IBasePresenter{
        void regeistUser(String phone, String username, String pwd);
        void login(String username, String pwd);
    }
}
