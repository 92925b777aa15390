/*
 * Splash view contract that receives whether the app's working paths were prepared.
 */
package com.jallalor.mds.sdk.splash.view;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 启动时准备工作目录的界面
 */
public interface ISplashView extends IBaseView {
    void getAppPathResult(boolean result);
}
