/*
 * Runs the device-management requests for the user's bound VCI devices: fetching the list,
 * deleting one device and setting one as default. Each method builds a query map, sends a GET
 * through mOkHttpRequest from BaseDevicePresenter, and passes a DialogOkhttpCallback bound to the
 * view's activity. In every callback, result code "0000" reports success to the view and any other
 * code goes to HttpRespondCode.handleRespond. A token error runs the callback's own handling first
 * and then asks the view to log in again.
 */
package com.jallalor.mds.sdk.device.presenter;

import com.jallalor.mds.sdk.device.views.IMyDeviceView;
import com.jallalor.mds.sdk.httpbean.MyDeviceBeen;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class MyDevicePresenter extends BaseDevicePresenter {
    private IMyDeviceView mView;

    public MyDevicePresenter(IMyDeviceView view) {
        super(view.getActivity());
        mView = view;
        // mContext is reassigned from the view's activity because the error handling in the
        // request callbacks below passes it to HttpRespondCode.
        mContext = mView.getActivity();
    }

    /**
     * Queries the bound devices. A "0000" result hands the device list to the view; any other
     * code is passed to HttpRespondCode.handleRespond.
     */
    public void getMyDevice(String url, int serviceno, String guid) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("serviceno", serviceno);

        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<MyDeviceBeen>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, MyDeviceBeen myDevices) {
                String resultcode = myDevices.getResultcode();
                // Only "0000" counts as success; the return stops the same response from also
                // reaching the error handler.
                if (resultcode.equals("0000")) {
                    mView.getMyDeviceSuccess(myDevices.getVcilist());
                    return;
                }
                HttpRespondCode.handleRespond(mContext, resultcode);
            }

            @Override
            public void onTokenError(Response response, int tag) {
                // The inherited token handling runs before the view is told to restart login.
                super.onTokenError(response, tag);
                mView.loginAgain();
            }
        });
    }

    /**
     * The device's vcisn identifies what to delete. The same VciDevice object is captured (hence
     * final) and handed back to the view on success, so the view can drop that exact entry.
     */
    public void delectDevice(String url, String customerno, int serviceno, String guid, final VciDevice vciDevice) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("customerno", customerno);
        params.put("serviceno", serviceno);
        params.put("vcisn", vciDevice.getVcisn());

        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond bean) {
                String resultcode = bean.getResultcode();
                // Success and failure are exclusive branches here, so no early return is needed.
                if (resultcode.equals("0000")) {
                    mView.delectSuccess(vciDevice);
                } else {
                    HttpRespondCode.handleRespond(mContext, resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int tag) {
                super.onTokenError(response, tag);
                mView.loginAgain();
            }
        });
    }

    /**
     * 更改默认设备
     */
    public void changeDeviceStatus(String url, String customerno, int serviceno, String guid, final VciDevice vciDevice) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("customerno", customerno);
        params.put("serviceno", serviceno);

        // vcisn selects which device becomes the default; guid, customerno and serviceno identify
        // the caller as in the delete request.
        params.put("vcisn", vciDevice.getVcisn());

        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond bean) {
                String resultcode = bean.getResultcode();
                if (resultcode.equals("0000")) {
                    mView.setDefaultSuccess(vciDevice);
                } else {
                    // mView.getActivity() is the same activity the constructor stored in mContext,
                    // so this matches the error path of the other requests.
                    HttpRespondCode.handleRespond(mView.getActivity(), resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int tag) {
                super.onTokenError(response, tag);
                mView.loginAgain();
            }
        });
    }
}
