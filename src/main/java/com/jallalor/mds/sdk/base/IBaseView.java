package com.jallalor.mds.sdk.base;

import android.app.Activity;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * View 基础接口
 */
public interface IBaseView {
    Activity getActivity();

    SharedFileUtils getSharedFileUtils();

    void loginAgain();
}
