/*
 * A ProxyCallback for vehicle detail, using the same GetVehicleInfoResponse type as
 * GetVehicleInfoCallback. It wraps the app's Callback and keeps the given ClySDKImp, and onNext
 * forwards to the superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.carinfo.GetVehicleInfoResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class GetVehicleInfoDetailCallback extends ProxyCallback<GetVehicleInfoResponse> {

    final ClySDKImp clySDKImp;

    GetVehicleInfoDetailCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(GetVehicleInfoResponse data) {
        super.onNext(data);
    }
}
