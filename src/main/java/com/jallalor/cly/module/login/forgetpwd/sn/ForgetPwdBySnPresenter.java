/*
 * Drives SN-based password recovery. onNext does no check and simply opens the reset screen.
 * resetPwd sends the SN, new password and code to the model; when the result is OK, it logs in
 * with the account name from the response and the new password. The login outcome decides
 * navigation: main screen on success, login screen on a failed result or an error. On either path
 * the reset fragment is then closed.
 */
package com.jallalor.cly.module.login.forgetpwd.sn;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.ResetPwd;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.subscriber.LoginSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class ForgetPwdBySnPresenter extends AbsPresenter<IForgetPwdBySnContract.IView, IModel> implements IForgetPwdBySnContract.IPresenter {
    public ForgetPwdBySnPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onNext(String sn, String code) {
        // sn and code are not used here; the fragment has already stored them for the later
        // resetPwd call.
        getIView().gotoResetPwd();
    }

    @Override
    public void resetPwd(String sn, final String pwd, final String code) {
        getIModel()
                .resetPwdBySn(sn, pwd, code)
                .compose(bindToLifecycle())
                .compose(RxUtils.<ResetPwd>transformer1())
                .subscribe(new HttpSubscriber<ResetPwd>(getIView(), "正在重置密码...") {
                    @Override
                    public void onNext(ResetPwd resetPwd) {
                        super.onNext(resetPwd);
                        // A result that is not OK triggers no login and no navigation here.
                        if (resetPwd.isOk()) {
                            // 登陆
                            login(resetPwd.getNAME(), pwd);
                        }
                    }
                });
    }

    @Override
    public void login(String username, String pwd) {
        getIModel()
                .login(username, pwd)
                .compose(bindToLifecycle())
                .compose(RxUtils.<LoginInfo>transformer1())
                .subscribe(new LoginSubscriber(getIView(), getIModel(), "正在登录...") {
                    @Override
                    public void onNext(LoginInfo t) {
                        super.onNext(t);
                        if (t.isOk()) {
                            getIView().gotoMain();
                        } else {
                            getIView().gotoLogin();
                        }
                        // Runs after either navigation call, so the reset screen is closed
                        // whatever the login result.
                        getIView().finishResetPwd();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getIView().gotoLogin();
                        // An error is routed like a failed login: to the login screen, then the
                        // reset screen is closed.
                        getIView().finishResetPwd();
                    }
                });
    }
}
