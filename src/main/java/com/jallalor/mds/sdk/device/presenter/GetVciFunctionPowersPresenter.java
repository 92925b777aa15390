/*
 * Requests the function permissions of one VCI, sending the client number and the guid read from
 * the shared file. On result "10000" it saves the returned list as JSON. Any other result goes to
 * the shared response-code handler, and a token error leads the view to log in again. The VCI
 * number is sent as given, without any local check.
 */
package com.jallalor.mds.sdk.device.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.GetVciFunctionPowersBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 获得VCI 功能权限
 */

public class GetVciFunctionPowersPresenter extends BasePresenter {

    private IBaseView mView;
    private SharedFileUtils mSharedFileUtils;

    private static final String METHOD = "ims.vci.power.function.get";


    public GetVciFunctionPowersPresenter(IBaseView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * 获得VCI 功能权限
     *
     * @param serverAddress
     * @param customerType
     * @param vciNumber
     */

    public void getVciFunctionPowers(String serverAddress, String customerType, String vciNumber) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        params.put("clientNum", customerType);
        params.put("vciNum", vciNumber);
        // Unlike the bind and add presenters, the guid is read from the stored data when the call
        // is made, not passed in by the caller.
        params.put("guid", mSharedFileUtils.getGuid());
        mOkHttpRequest.get(serverAddress, params, new SimpleOkHttpCallback<GetVciFunctionPowersBean>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, GetVciFunctionPowersBean getVciFunctionPowersBean) {
                // The base success handling runs before the result code is checked.
                super.onSuccess(response, getVciFunctionPowersBean);
                String result = getVciFunctionPowersBean.getResult();
                if ("10000".equals(result)) {
                    getVciFunctionPowersSuccess(getVciFunctionPowersBean);
                } else {
                    // This includes a null result, because the comparison calls equals on the
                    // constant.
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.loginAgain();
            }
        });
    }

    private void getVciFunctionPowersSuccess(GetVciFunctionPowersBean getVciFunctionPowersBean) {
        // Stores only the list part of the response, serialised back to JSON.
        String mJsonStr = GsonUtils.toJsonStr(getVciFunctionPowersBean.getList());
        mSharedFileUtils.saveVciFunctionPowersJsonStr(mJsonStr);

    }
}
