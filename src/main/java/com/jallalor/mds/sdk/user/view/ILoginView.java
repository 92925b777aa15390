/*
 * Login screen: supplies the user name, password, a check state and a progress Dialog; receives
 * the result code with the LoginBean.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Dialog;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.LoginBean;

/**
 * 登录界面
 */
public interface ILoginView extends IBaseView {
    Dialog getHttpRequestProgress();

    String getUserName();

    String getPassword();

    boolean getCheckStatus();

    void loginSuccess(String resultCode, LoginBean loginBean);
}
