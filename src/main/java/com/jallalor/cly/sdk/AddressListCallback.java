/*
 * A ProxyCallback typed to GetAddressListResponse for the address list. It wraps the app's
 * Callback and keeps the given ClySDKImp, and onNext passes each response unchanged to the
 * superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class AddressListCallback extends ProxyCallback<GetAddressListResponse> {

    final ClySDKImp clySDKImp;

    AddressListCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(GetAddressListResponse data) {
        super.onNext(data);
    }

}
