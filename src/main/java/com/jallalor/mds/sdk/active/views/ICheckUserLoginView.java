package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 用户登录检查的界面
 */
public interface ICheckUserLoginView {
    SharedFileUtils getSharedFileUtils();

    void showUnloginDialog();
}
