package com.jallalor.cly.module.login.forgetpwd;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter for the forgot password container; it adds nothing to the base presenter.
 */
public class ForgetPwdPresenter extends AbsPresenter<IForgetPwdContract.IView, IModel> implements IForgetPwdContract.IPresenter {

    public ForgetPwdPresenter(IModel model) {
        super(model);
    }
}
