package com.jallalor.cly.module.login.forgetpwd;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract for switching between password recovery by phone and by serial number.
 */
public interface IForgetPwdContract {
    interface IView extends IBaseView {
        void showFindByPhone();

        void showFindBySn();
    }

    interface IPresenter extends IBasePresenter {

    }
}
