/*
 * A ProxyCallback typed to UpdateVehicleInfoResponse for vehicle updates. It wraps the app's
 * Callback and retains the supplied ClySDKImp, and onNext hands each response unchanged to the
 * superclass implementation.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.carinfo.UpdateVehicleInfoResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class UpdateVehicleInfoCallback extends ProxyCallback<UpdateVehicleInfoResponse> {

    final ClySDKImp clySDKImp;

    UpdateVehicleInfoCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(UpdateVehicleInfoResponse data) {
        super.onNext(data);
    }
}
