/*
 * Single-call contract for adding a device by server address, customer type, int service id and
 * guid.
 */
package com.jallalor.mds.sdk.device.presenter;

public interface IAddDevicePresenter {
    void addDevice(String serverAddr, String customerType, int serviceId, String guid);
}
