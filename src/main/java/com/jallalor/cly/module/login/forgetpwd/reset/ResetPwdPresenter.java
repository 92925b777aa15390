/*
 * Validates a new password and its confirmation and shows a toast on failure. On success it does
 * not call the model; it passes the password to the view's OnResetListener, so the screen that
 * registered the listener performs the reset.
 */
package com.jallalor.cly.module.login.forgetpwd.reset;

import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class ResetPwdPresenter extends AbsPresenter<IResetPwdContract.IView, IModel> implements IResetPwdContract.IPresenter {
    public ResetPwdPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onReset(String pwd, String pwd2) {
        String erro = checkInfo(pwd, pwd2);
        if (!TextUtils.isEmpty(erro)) {
            getIView().showToast(erro);
        } else {
            // With no listener registered, a valid password goes nowhere and no feedback is shown.
            if (getIView().getOnResetListener() != null) {
                getIView().getOnResetListener().onReset(getIView(), pwd);
            }
        }
    }

    /**
     * Returns null when both inputs pass, otherwise the text of a string resource. The
     * confirmation check runs after the length check and overwrites its result, so when both fail
     * the toast_sure message wins: pwd "abc" and pwd2 "abd" give toast_sure. The length range is 6
     * to 15 characters inclusive.
     */
    private String checkInfo(String pwd, String pwd2) {
        String erro = null;
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 15) {
            erro = getContext().getResources().getString(R.string.toast_regeist_password);
        }
        if (TextUtils.isEmpty(pwd2) || !pwd2.equals(pwd)) {
            erro = getContext().getResources().getString(R.string.toast_sure);
        }
        return erro;
    }
}
