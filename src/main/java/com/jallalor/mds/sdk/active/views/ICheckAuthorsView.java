package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 车型授权检查的界面
 */
public interface ICheckAuthorsView {
    SharedFileUtils getSharedFileUtils();

    void showUnAuthorsDialog();
}
