/*
 * Requests an identify code, and separately cancels and resets the related count.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IGetIdentifyCodePresenter {
    void getIdentifyCode(String url, String customerType, int serviceNo, String deviceID);

    void cancelCountAndReset();
}
