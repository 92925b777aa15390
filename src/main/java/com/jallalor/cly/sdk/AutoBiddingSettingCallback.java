/*
 * A ProxyCallback typed to GetAutoBiddingSettingResponse for auto-bidding settings. It wraps the
 * app's Callback and stores the given ClySDKImp, and onNext forwards each response unchanged to
 * the superclass handler.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class AutoBiddingSettingCallback extends ProxyCallback<GetAutoBiddingSettingResponse> {

    final ClySDKImp clySDKImp;

    AutoBiddingSettingCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(GetAutoBiddingSettingResponse data) {
        super.onNext(data);
    }
}
