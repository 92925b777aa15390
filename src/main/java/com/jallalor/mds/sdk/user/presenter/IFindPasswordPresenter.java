/*
 * Requests password recovery using a URL, customer type, service number and device ID.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IFindPasswordPresenter {
    void findPassword(String url, String customerType, int serviceNo, String deviceID);
}
