/*
 * A ProxyCallback typed to DelVehicleResponse for vehicle deletion. It wraps the app's Callback
 * and keeps the supplied ClySDKImp, and onNext simply delegates each response to the superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class DelVehicleCallback extends ProxyCallback<DelVehicleResponse> {

    final ClySDKImp clySDKImp;

    DelVehicleCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(DelVehicleResponse data) {
        super.onNext(data);
    }
}
