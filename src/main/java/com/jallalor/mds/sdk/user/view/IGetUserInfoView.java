/*
 * Gives the user-info presenter a SharedFileUtils instance to work with.
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 获取用户信息界面
 */
public interface IGetUserInfoView {
    SharedFileUtils getSharedFileUtils();
}
