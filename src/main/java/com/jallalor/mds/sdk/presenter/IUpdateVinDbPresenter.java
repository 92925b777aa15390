package com.jallalor.mds.sdk.presenter;

/**
 * 更新VIN激活路径数据库的回调
 */
public interface IUpdateVinDbPresenter {
}
