/*
 * Drives the login screen: on creation it fills the view with the username and password read from
 * the app database, and later logs in with typed credentials or as a visitor. Credential login is
 * checked locally first and only reaches the model when both fields are non-empty. Both requests
 * go through a LoginSubscriber built with the view and the model, and the view moves to the main
 * screen only when the response reports success.
 */
package com.jallalor.cly.module.login;

import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.subscriber.LoginSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 登录 mvp p层
 */
public class LoginPresenter extends AbsPresenter<ILoginContract.IView, IModel> implements ILoginContract.IPresenter {

    public LoginPresenter(IModel model) {
        super(model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
                getIView().setUserName(getIModel().readValue(AppDb.getInstance(), "username", String.class, ""));
                getIView().setPwd(getIModel().readValue(AppDb.getInstance(), "password", String.class, ""));
    }


    @Override
    public void login(String USER, String PWD) {
        // A non-null message means a field is missing; it is shown as a toast and no request is
        // sent.
        String erro = checkInfo(USER, PWD);
        if (erro != null) {
            getIView().showToast(erro);
            return;
        }

        getIModel().login(USER, PWD).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new LoginSubscriber(getIView(), getIModel(), "正在登录...") {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        super.onNext(loginInfo);
                        // A response that is not OK leaves the user on the login screen.
                        if (loginInfo.isOk()) {
                            getIView().gotoMain();
                        }
                    }
                });
    }

    @Override
    public void visitorLogin() {
        getIModel().vistorLogin().compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new LoginSubscriber(getIView(), getIModel(), "正在登录...") {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        super.onNext(loginInfo);
                        if (loginInfo.isOk()) {
                            getIView().gotoMain();
                        }
                    }

                });
    }

    /**
     * Returns the first missing-field message, checking the username before the password, or null
     * when both are filled; with both fields empty only the username message comes back.
     */
    private String checkInfo(String USER, String PWD) {
        String erro = null;
        if (TextUtils.isEmpty(USER)) {
            erro = getContext().getResources().getString(R.string.usernameNOtNull);
        } else if (TextUtils.isEmpty(PWD)) {
            erro = getContext().getResources().getString(R.string.passwordNOtNull);
        }
        return erro;
    }
}
