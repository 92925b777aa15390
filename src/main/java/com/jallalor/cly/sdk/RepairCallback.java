/*
 * A ProxyCallback typed to RepairResp for repair requests. It wraps the app's Callback and holds
 * the given ClySDKImp, and onNext delegates each response to the superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class RepairCallback extends ProxyCallback<RepairResp> {

    final ClySDKImp clySDKImp;

    RepairCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(RepairResp data) {
        super.onNext(data);
    }
}
