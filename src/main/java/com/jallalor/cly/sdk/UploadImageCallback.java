/*
 * A ProxyCallback typed to UploadImageResp for image uploads. It wraps the app's Callback and
 * keeps the given ClySDKImp, and onNext passes each result straight to the superclass.
 */
package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;

/**
 * 实现应用 ui callback 与 sdk callback 的事件转换
 */
class UploadImageCallback extends ProxyCallback<UploadImageResp> {

    final ClySDKImp clySDKImp;

    UploadImageCallback(ClySDKImp clySDKImp, Callback callback) {
        super(callback);
        this.clySDKImp = clySDKImp;
    }

    @Override
    public void onNext(UploadImageResp data) {
        super.onNext(data);
    }
}
