/*
 * Device vehicle-authorization screen: supplies an Activity and a SharedFileUtils, and receives a
 * success flag.
 */
package com.jallalor.mds.sdk.user.view;

import android.app.Activity;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 获取设备车型授权的界面
 */
public interface IGetVciVehicleAuthorView {
    Activity getActivity();

    SharedFileUtils getSharedFileUtils();

    void getVciVehicleAuthorResulte(boolean isSuccess);
}
