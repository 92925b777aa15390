/*
 * A ProxyCallback typed to ClyUserPullSettingsResponse for user pull settings. It wraps the app's
 * Callback and stores the given ClySDKImp, and onNext forwards every response unchanged to the
 * superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class UserPullSettingsCallback extends ProxyCallback<ClyUserPullSettingsResponse> {

    final ClySDKImp clySDKImp;

    UserPullSettingsCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(ClyUserPullSettingsResponse data) {
        super.onNext(data);
    }
}
