/*
 * Success carries UIShowData to display; failure carries no details.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.active.UIShowData;

/**
 * 清除全部故障码的结果
 */
public interface IClearAllDtcPresenterCallback {
    void clearAllDtcSuccess(UIShowData uiShowData);

    void clearAllDtcFailure();
}
