/*
 * Contract for SN recovery. The view calls onNext and then resetPwd, the presenter chains login
 * itself, and it replies through the view's four navigation methods.
 */
package com.jallalor.cly.module.login.forgetpwd.sn;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IForgetPwdBySnContract {

    interface IView extends IBaseView{
        void gotoLogin();
        void gotoMain();
        void gotoResetPwd();
        void finishResetPwd();
    }

    interface IPresenter extends IBasePresenter{
        void onNext(String sn, String code);
        void resetPwd(String sn, String pwd, String code);
        void login(String username, String pwd);
    }
}
