/*
 * Single-call contract for binding a device by server address, customer type and guid, without a
 * service id.
 */
package com.jallalor.mds.sdk.device.presenter;

public interface IBindDevicePresenter {
    void bindDevice(String serverAddr, String customerType, String guid);
}
