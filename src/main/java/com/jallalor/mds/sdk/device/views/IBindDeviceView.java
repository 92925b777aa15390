package com.jallalor.mds.sdk.device.views;

/*SKEL*/
public interface IBindDeviceView {
}
