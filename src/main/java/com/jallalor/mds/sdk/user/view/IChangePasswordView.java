/*
 * Supplies the old, new and confirm passwords plus the user guid; receives a result code or a
 * request to log in again.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Activity;

/**
 * 修改密码界面
 */
public interface IChangePasswordView {
    Activity getActivity();

    String getOldPassword();

    String getNewPassword();

    String getConfirmPassword();

    String getUserGuid();

    void changePasswordResult(String resultCode);

    void loginAgain();
}
