/*
 * Requests a password change using a URL, customer type, service number and device ID.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IChangePasswordPresenter {
    void changePassword(String url, String customerType, int serviceNo, String deviceID);
}
