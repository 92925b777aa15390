/*
 * Base class for the device presenters. It holds the context used for toasts and the OkHttpRequest
 * instance that sends their requests.
 */
package com.jallalor.mds.sdk.device.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

public abstract class BaseDevicePresenter {
    protected Context mContext;
    protected OkHttpRequest mOkHttpRequest;

    public BaseDevicePresenter(Context context) {
        mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();
    }
}
