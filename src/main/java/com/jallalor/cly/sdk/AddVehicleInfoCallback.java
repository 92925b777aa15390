/*
 * A ProxyCallback typed to AddVehicleInfoResponse for adding vehicle info. It wraps the app's
 * Callback and keeps the ClySDKImp passed at construction, and onNext hands each response straight
 * to the superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class AddVehicleInfoCallback extends ProxyCallback<AddVehicleInfoResponse> {

    final ClySDKImp clySDKImp;

    AddVehicleInfoCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(AddVehicleInfoResponse data) {
        super.onNext(data);
    }
}
