/*
 * Submits edited personal details (phone, enterprise name, email, address) for the user identified
 * by guid.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IChangePersonalInforPresenter {
    void changePersonalInfor(String url, String customerType, String guid, int serviceNo, String phoneNum, String enterPriseName, String emaliAdress, String address);
}
