/*
 * One request given a server address and a client type; it returns nothing.
 */
package com.jallalor.mds.sdk.presenter;

public interface IGetNetDeviceDataPresenter {
    void getNetDeviceData(String serverAddr, String clientType);
}
