/*
 * Starts a login with a URL, customer number, service number and hardware code.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface ILoginPresenter {
    void login(String url, String customerno, int serviceno, String hardwareCode);
}
