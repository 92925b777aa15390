/*
 * Registers a new account and logs straight in. regeistUser checks the username and password
 * locally, shows a toast for the first failure, and calls the model only when both pass. A
 * successful registration result triggers login with the same credentials. The login result sends
 * the view to the main screen on success, or to the login screen on a failed result or an error.
 * The phone number is passed to the model without any check.
 */
package com.jallalor.cly.module.login.regeist;

import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.RegeistUserResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.subscriber.LoginSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * <p>
 * 注册页面
 * 用户输入用户名，密码，点击注册
 */
public class RegeistPresenter extends AbsPresenter<IRegeistContract.IView, IModel> implements IRegeistContract.IPresenter {
    public RegeistPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void regeistUser(String phone, final String username, final String pwd) {
        // checkInfo returns null when both fields pass, so a null check, not an empty-string
        // check, gates the request.
        String erro = checkInfo(username, pwd);
        if (erro != null) {
            getIView().showToast(erro);
        } else {
            getIModel()
                    .regeistUser(phone, username, pwd)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<RegeistUserResult>transformer1())
                    .subscribe(new HttpSubscriber<RegeistUserResult>(getIView(), "正在注册...") {
                        @Override
                        public void onNext(RegeistUserResult regeistUserResult) {
                            super.onNext(regeistUserResult);
                            // A registration result that is not OK triggers no login and no
                            // navigation.
                            if(regeistUserResult.isOk()) {
                                login(username, pwd);
                            }
                        }
                    });
        }
    }

    /**
     * Stops at the first failure, so the username message wins over the password one: username
     * "abc" (3 chars) yields toast_regeist_username whatever the password. Valid lengths are 6 to
     * 16 for the username and 6 to 15 for the password, both inclusive.
     */
    private String checkInfo(String username, String pwd) {
        String erro = null;
        if (TextUtils.isEmpty(username) || (username.length() < 6 || username.length() > 16)) {
            erro = getContext().getResources().getString(R.string.toast_regeist_username);
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 15) {
            erro = getContext().getResources().getString(R.string.toast_regeist_password);
        }
        return erro;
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
                        // A failed login still navigates, to the login screen. When reached from
                        // regeistUser, the account has already been registered at this point.
                        if (t.isOk()) {
                            getIView().gotoMain();
                        } else {
                            getIView().gotoLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error is routed the same way as a failed login result.
                        getIView().gotoLogin();
                    }
                });
    }
}
