/*
 * Registration screen: supplies the user name, password, phone number and identify code; receives
 * a result code with a LoginBean, or a log-in-again request.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Activity;

import com.jallalor.mds.sdk.httpbean.LoginBean;

/**
 * 注册界面
 */
public interface IRegisterView {
    Activity getActivity();

    String getUserName();

    String getPassword();

    String getPhoneNum();

    String getIdentifyCode();

    void registerResult(String resultCode, LoginBean loginBean);

    void loginAgain();
}
