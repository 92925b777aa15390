package com.jallalor.mds.sdk.presenter;

/**
 * 由VIN解析车型的回调
 */
public interface IReadVinCodePresenter {
}
