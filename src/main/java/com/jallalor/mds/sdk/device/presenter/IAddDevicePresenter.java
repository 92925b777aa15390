package com.jallalor.mds.sdk.device.presenter;

/*SKEL*/
public interface IAddDevicePresenter {
}
