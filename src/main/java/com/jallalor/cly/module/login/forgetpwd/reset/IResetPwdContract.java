/*
 * Contract for the reset-password screen: the presenter checks the two entered passwords, and the
 * view hands a valid one to its OnResetListener, which performs the actual reset.
 */
package com.jallalor.cly.module.login.forgetpwd.reset;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IResetPwdContract {

    interface IView extends IBaseView{

        public interface OnResetListener{
            void onReset(IView view, String pwd);
        }

        void setOnResetListener(OnResetListener listener);
        OnResetListener getOnResetListener();
    }

    interface IPresenter extends IBasePresenter{
        void onReset(String pwd, String pwd2);
    }
}
