/*
 * Identify-code screen: supplies the request button, a parameter and its type, and receives the
 * IdentifyCode result or a log-in-again request.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Activity;
import android.widget.Button;

import com.jallalor.mds.sdk.httpbean.IdentifyCode;

/**
 * 获取验证码界面
 */
public interface IGetIdentifyCodeView {
    Activity getActivity();

    Button getIdentifyCodeBtn();

    /**
     * @return 0 按手机号获取，其他按用户名获取
     */
    int getGetIdentifyCodeParamType();

    String getIdentifyCodeParam();

    void getIdentifyCodeResult(IdentifyCode identifyCode);

    void loginAgain();
}
