/*
 * Contract between the sign-in screens and SignInPresenter: request methods that build and send
 * form data, result callbacks that take a success flag and message (some with LoginInfo), and
 * getContext for the presenter's use.
 */
package com.jallalor.bid.activity.sign.view;

import android.content.Context;

import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.core.base.view.BaseView;

public interface SignInView extends BaseView {
    void getPhoneCode();

    void getPhoneCodeResult(boolean success, String msg);

    void singInByPhone();

    void singInByUserName();

    void phoneBindUserName(String truckOwnerNum);

    void phoneBindUserNameResult(boolean success, String msg, LoginInfo loginInfo);

    void userNameBindPhone(String truckOwnerNum);

    void userNameBindPhoneResult(boolean success, String msg, LoginInfo loginInfo);

    void singInResult(boolean success, String msg, LoginInfo loginInfo);

    void getBoundUserResult(boolean success, String msg, LoginInfo loginInfo);

    void vehicleList();

    void vehicleListResult();

    Context getContext();
}
