/*
 * Personal-info edit screen: provides an Activity and a progress Dialog, and gets a result or a
 * log-in-again signal.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * 修改个人信息界面
 */
public interface IChangePersonalInforView {
    Activity getActivity();

    Dialog getHttpRequestProgress();

    void changePersonalInforResult();

    void loginAgain();
}
