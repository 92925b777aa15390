package com.jallalor.mds.sdk.assets;

import android.app.Activity;

/**
 * 加载 assets 资源文件的界面
 */
public interface ILoadAssetsFileView {
    Activity getActivity();

    void showAssetsFileLoading();

    void loadAssetsFileResult(boolean result);
}
