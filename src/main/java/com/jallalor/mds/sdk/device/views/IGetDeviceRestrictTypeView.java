/*
 * Adds to IBaseView one callback carrying whether the device is restricted, as a boolean.
 */
package com.jallalor.mds.sdk.device.views;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 查询设备限制类型的界面
 */
public interface IGetDeviceRestrictTypeView extends IBaseView {
    void getDeviceRestrictTypeResult(boolean isRestrict);
}
