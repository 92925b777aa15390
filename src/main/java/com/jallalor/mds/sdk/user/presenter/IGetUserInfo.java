/*
 * Fetches user information for a guid from the given URL and service number.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IGetUserInfo {
    void getUserInfo(String url, String customerType, int serviceNo, String guid);
}
