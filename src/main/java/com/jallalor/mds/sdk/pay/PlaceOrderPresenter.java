/*
 * Places an order for a value-added service by POSTing the order fields and reporting the server's
 * reply to the view. getPlaceOrder fills a parameter map tagged with the placeOrder method. The
 * DialogOkhttpCallback is built from the view's activity and progress text, so the view must be
 * able to supply both before the call. The callback routes the parsed PlaceOrderBean back.
 */
package com.jallalor.mds.sdk.pay;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.httpbean.PlaceOrderBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 下单
 */

public class PlaceOrderPresenter extends BasePresenter {

    private IPlaceOrderView mView;

    /**
     * Value of the "method" parameter that tells the server which operation to run.
     */
    private static final String METHOD = "ims.valueAdded.placeOrder";
    public PlaceOrderPresenter(IPlaceOrderView view) {
        mView = view;
    }

    /**
     * Uses POST, unlike the info and verify presenters, which send their maps with GET; each
     * argument becomes a parameter of the same name.
     */
    public void getPlaceOrder(String url, String clientNum, String guid, String orderNumber, String payType,String vciNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", METHOD);
        params.put("clientNum", clientNum);
        params.put("guid", guid);
        params.put("orderNumber", orderNumber);
        params.put("payType", payType);
        params.put("vciNum", vciNum);
        // The view supplies both the activity and the progress text for the dialog callback at the
        // time of the call.
        mOkHttpRequest.post(url, params, new DialogOkhttpCallback<PlaceOrderBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, PlaceOrderBean placeOrderBean) {
                super.onSuccess(response, placeOrderBean);
                String result = placeOrderBean.getResult();
                // Only result "10000" reaches the view through orderResult. Any other code is
                // handed to HttpRespondCode.handleRespond for the view's activity.
                if ("10000".equals(result)) {
                    mView.orderResult(placeOrderBean);
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }
        });
    }
}
