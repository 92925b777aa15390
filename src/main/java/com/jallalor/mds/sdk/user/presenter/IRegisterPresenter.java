/*
 * Starts a registration with a URL, customer number, service number and hardware code.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IRegisterPresenter {
    void register(String url, String customerno, int serviceno, String hardwareCode);
}
