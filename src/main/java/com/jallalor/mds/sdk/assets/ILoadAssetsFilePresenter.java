package com.jallalor.mds.sdk.assets;

/**
 * 加载 assets 资源文件
 */
public interface ILoadAssetsFilePresenter {
}
