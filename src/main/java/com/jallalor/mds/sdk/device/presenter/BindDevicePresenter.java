/*
 * Binds a VCI to the account. It uses the same serial and pair code checks as adding a device, but
 * sends the fields under different parameter names together with the "ims.vci.bind" method name.
 * When the result is "10000", the whole response bean goes to the view. A result of "24005"
 * reports a failed bind, and any other result goes to the shared response-code handler with the
 * view's activity. A token error leads the view to log in again.
 */
package com.jallalor.mds.sdk.device.presenter;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.device.views.IBindDeviceView;
import com.jallalor.mds.sdk.httpbean.BindDeviceBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class BindDevicePresenter extends BaseDevicePresenter implements IBindDevicePresenter {
    private IBindDeviceView mView;

    /**
     * Sent as the "method" parameter, which names the server operation.
     */
    private static final String METHOD = "ims.vci.bind";


    public BindDevicePresenter(IBindDeviceView view) {
        super(view.getActivity());
        mView = view;
    }

    @Override
    public void bindDevice(String serverAddr, String customerType, String guid) {

        int masterstatus = mView.getAddVciMastorStatus();
        String vciSN = mView.getAddVciSn();
        String qairCode = mView.getAddVciPairCode();

        // A toast is shown and nothing is sent unless the serial has 12 characters and the pair
        // code has 4.
        if (vciSN.equals("") || vciSN.length() != 12) {
            ToastUtils.show(mContext, R.string.toast_set_SN);
            return;
        }
        if (qairCode.equals("") || qairCode.length() != 4) {
            ToastUtils.show(mContext, R.string.toast_sn_checkNum_please_input);
            return;
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("clientNum", customerType);
        params.put("vciNum", vciSN);
        params.put("vciCode", qairCode);
        params.put("isDefault", masterstatus);
        params.put("method", METHOD);
        mOkHttpRequest.get(serverAddr, params, new DialogOkhttpCallback<BindDeviceBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BindDeviceBean bindDeviceBean) {
                // The base success handling runs before the result is inspected. Because the
                // comparison is written as constant.equals(result), a null result falls through to
                // the response-code handler.
                super.onSuccess(response, bindDeviceBean);
                String result = bindDeviceBean.getResult();
                if ("10000".equals(result)) {
                    //添加成功
                    mView.bindSuccess(bindDeviceBean);
                } else if ("24005".equals(result)) {
                    mView.bindFailed();
                } else {
                    // 其他错误码处理
                    HttpRespondCode.handleRespond(mView.getActivity(), result);

                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                // Runs after the base token handling.
                mView.loginAgain();

            }
        });
    }
}
