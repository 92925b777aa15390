/*
 * A ProxyCallback typed to VehicleListResponse for the vehicle list. It wraps the app's Callback
 * and keeps the given ClySDKImp, and onNext delegates each response to the superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class VehicleListCallback extends ProxyCallback<VehicleListResponse> {

    final ClySDKImp clySDKImp;

    VehicleListCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(VehicleListResponse data) {
        super.onNext(data);
    }
}
