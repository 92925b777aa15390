/*
 * A ProxyCallback typed to GetVehicleInfoResponse for fetching vehicle info. It wraps the app's
 * Callback and stores the given ClySDKImp, and onNext passes each response through to the
 * superclass unchanged.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.carinfo.GetVehicleInfoResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class GetVehicleInfoCallback extends ProxyCallback<GetVehicleInfoResponse> {

    final ClySDKImp clySDKImp;

    GetVehicleInfoCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(GetVehicleInfoResponse data) {
        super.onNext(data);
    }
}
