/*
 * Checks the serial number and pair code typed into the add-device view, then sends them with the
 * account and service identifiers as a GET request. When the request succeeds, result code "0000"
 * passes the returned VCI list to the view, "0045" reports a failed add, and any other code goes
 * to the shared response-code handler. A token error runs the callback's own handling first and
 * then asks the view to log in again.
 */
package com.jallalor.mds.sdk.device.presenter;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.device.views.IAddDeviceView;
import com.jallalor.mds.sdk.httpbean.MyDeviceBeen;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class AddDevicePresenter extends BaseDevicePresenter implements IAddDevicePresenter {
    private IAddDeviceView mView;

    /**
     * The view's activity serves as the context for toasts and for the base presenter.
     */
    public AddDevicePresenter(IAddDeviceView view) {
        super(view.getActivity());
        mView = view;
    }

    @Override
    public void addDevice(String serverAddr, String customerType, int serviceId, String guid) {

        // The inputs are read fresh from the view on every call.
        int masterstatus = mView.getAddVciMastorStatus();
        String vciSN = mView.getAddVciSn();
        String qairCode = mView.getAddVciPairCode();

        // The serial must be exactly 12 characters and the pair code exactly 4. If either check
        // fails, a toast is shown and no request is sent.
        if (vciSN.equals("") || vciSN.length() != 12) {
            ToastUtils.show(mContext, R.string.toast_set_SN);
            return;
        }
        if (qairCode.equals("") || qairCode.length() != 4) {
            ToastUtils.show(mContext, R.string.toast_sn_checkNum_please_input);
            return;
        }
        // The capacity of 2 is only a sizing hint; the map grows to hold its six entries.
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("customerno", customerType);
        params.put("serviceno", serviceId);
        params.put("vcisn", vciSN);
        params.put("vcicode", qairCode);
        params.put("isdefault", masterstatus);

        // The callback runs after the response arrives, so it uses whatever view this presenter
        // holds at that time.
        mOkHttpRequest.get(serverAddr, params, new DialogOkhttpCallback<MyDeviceBeen>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, MyDeviceBeen myDeviceBeen) {
                String resultCode = myDeviceBeen.getResultcode();
                if (resultCode.equals("0000")) {
                    //添加成功
                    mView.addSuccess(myDeviceBeen.getVcilist());
                } else if (resultCode.equals("0045")) {
                    mView.addFailed();
                } else {
                    // 其他错误码处理
                    HttpRespondCode.handleRespond(mContext, resultCode);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                // The base token handling runs before the view is asked to log in again.
                super.onTokenError(response, code);
                mView.loginAgain();

            }
        });
    }
}
