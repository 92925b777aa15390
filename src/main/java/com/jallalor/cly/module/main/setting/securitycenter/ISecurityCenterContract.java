/*
 * Declares the password change contract. The presenter takes the old, new and confirmed passwords,
 * and the view adds no methods.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 功能：密码修改
 */
public interface ISecurityCenterContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter {
        void changePwd(String oldPwd, String newPwd, String pwdSure);
    }
}
