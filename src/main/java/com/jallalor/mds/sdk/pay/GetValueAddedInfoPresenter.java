/*
 * Fetches value-added service information from the server with a GET request and forwards the
 * outcome to the view. getValueAddedInfo builds the query map, and the DialogOkhttpCallback
 * created with the view's activity receives the parsed bean. A result of "10000" hands the bean's
 * data to the view, and any other result goes to HttpRespondCode.handleRespond.
 */
package com.jallalor.mds.sdk.pay;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.httpbean.GetValueAddedInfoBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 查询增值基本信息
 */

public class GetValueAddedInfoPresenter extends BasePresenter implements IGetValueAddedInfoPresenter {

    private IGetValueAddedInfoView mView;
    /**
     * Sent as the "method" parameter to select the server operation.
     */
    private static final String METHOD = "ims.valueAdded.getInfo";

    public GetValueAddedInfoPresenter(IGetValueAddedInfoView view) {
        mView = view;
    }


    @Override
    public void getValueAddedInfo(String url, String guid, String addedType, String countryCode, String brandCode, String functionName, String activityId) {

        // Each argument goes into the map under its own name as given, and null values are kept,
        // since HashMap accepts them.
        Map<String, Object> params = new HashMap<>();
        params.put("method", METHOD);
        params.put("guid", guid);
        params.put("addedType", addedType);
        params.put("countryCode", countryCode);
        params.put("brandCode", brandCode);
        params.put("functionName", functionName);
        params.put("activityId", activityId);

        // The empty string is the dialog text argument, while PlaceOrderPresenter passes the
        // view's progress text in the same place.
        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<GetValueAddedInfoBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetValueAddedInfoBean getValueAddedInfoBean) {
                super.onSuccess(response, getValueAddedInfoBean);
                String result = getValueAddedInfoBean.getResult();
                if ("10000".equals(result)) {
                    mView.getValueAddedInfoSuccess(getValueAddedInfoBean.getData());
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }
        });
    }
}
