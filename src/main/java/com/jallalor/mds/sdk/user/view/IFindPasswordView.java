/*
 * Password-recovery screen: supplies the user name, identify code and two password entries;
 * receives a result code or a log-in-again request.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Activity;

/**
 * 找回密码界面
 */
public interface IFindPasswordView {
    Activity getActivity();

    String getUserName();

    String getIdentifyCode();

    String getNewPassword();

    String getConfirmPassword();

    void findResult(String resultCode);

    void loginAgain();
}
